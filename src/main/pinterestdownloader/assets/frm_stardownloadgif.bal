{"views": [
  {"name": "img_back", "type": "ImageView", "left": 0, "top": 0, "width": 50, "height": 50, "color": "#FF0E122D"},
  {"name": "lbl_title_downloaditem", "type": "Label", "left": 50, "top": 0, "width": -1, "height": 50, "color": "#FF0E122D", "textColor": "#FFFFFFFF", "textSize": 16},
  {"name": "img_anh", "type": "ImageView", "left": 10, "top": 60, "width": 300, "height": 280},
  {"name": "cmd_download_now", "type": "Button", "left": 60, "top": 355, "width": 200, "height": 50, "text": "DOWNLOAD", "textSize": 16}
]}
