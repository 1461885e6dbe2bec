{"views": [
  {"name": "img_back", "type": "ImageView", "left": 0, "top": 0, "width": 50, "height": 50, "color": "#FF0E122D"},
  {"name": "lbl_title_downloaditem", "type": "Label", "left": 50, "top": 0, "width": -1, "height": 50, "color": "#FF0E122D", "textColor": "#FFFFFFFF", "textSize": 16},
  {"name": "img_anh", "type": "ImageView", "left": 10, "top": 60, "width": 300, "height": 240},
  {"name": "imageview2", "type": "ImageView", "left": 130, "top": 205, "width": 60, "height": 60, "visible": false},
  {"name": "spn_chatluong", "type": "Spinner", "left": 10, "top": 310, "width": 300, "height": 45},
  {"name": "cmd_download_now", "type": "Button", "left": 60, "top": 365, "width": 200, "height": 50, "text": "DOWNLOAD", "textSize": 16}
]}
