{"views": [
  {"name": "activityindicator1", "type": "ProgressBar", "left": 130, "top": 205, "width": 60, "height": 60}
]}
