{"views": [
  {"name": "lvdownload", "type": "customlistview", "left": 0, "top": 0, "width": -1, "height": -1}
]}
