{"views": [
  {"name": "cmd_download_now", "type": "Button", "left": 60, "top": 355, "width": 200, "height": 50, "text": "DOWNLOAD", "textSize": 16}
]}
