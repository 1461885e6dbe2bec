{"views": [
  {"name": "imgmenuchinh", "type": "ImageView", "left": 0, "top": 0, "width": 50, "height": 40, "color": "#FF0E122D"},
  {"name": "lbltieudechinh", "type": "Label", "left": 50, "top": 0, "width": -1, "height": 40, "color": "#FF0E122D", "textColor": "#FFFFFFFF", "textSize": 18},
  {"name": "pnl_convert", "type": "Panel", "left": 0, "top": 90, "width": -1, "height": 300, "color": "#FFFFFFFF"},
  {"name": "pnl_filemanage", "type": "Panel", "left": 0, "top": 90, "width": -1, "height": 300, "color": "#FFFFFFFF", "visible": false},
  {"name": "menu_bottom1", "type": "com.sytatix.pdfconverter.bottomenu", "left": 0, "top": 390, "width": -1, "height": 80, "props": {"BackGroundColor": "#FFFFFFFF"}}
]}
