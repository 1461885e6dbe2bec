{"views": [
 {"name": "activityindicator1", "type": "ProgressBar", "left": 60, "top": 230, "width": 200, "height": 20}
]}
