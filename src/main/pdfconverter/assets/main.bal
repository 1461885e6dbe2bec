{"views": [
 {"name": "pnl_convert", "type": "Panel", "left": 0, "top": 90, "width": -1, "height": -1, "bottom": 80, "color": "#FFFFFFFF"},
 {"name": "pnl_filemanage", "type": "Panel", "left": 0, "top": 90, "width": -1, "height": -1, "bottom": 80, "color": "#FFFFFFFF", "visible": false},
 {"name": "imgmenuchinh", "type": "ImageView", "left": 0, "top": 0, "width": 40, "height": 40, "color": "#FF2B3A67"},
 {"name": "lbltieudechinh", "type": "Label", "left": 40, "top": 0, "width": -1, "height": 40, "textSize": 18, "textColor": "#FFFFFFFF", "color": "#FF0E122D"},
 {"name": "menu_bottom1", "type": "bottomenu", "left": 0, "top": 0, "width": -1, "height": 80, "props": {"BackGroundColor": "#FFFFFFFF"}}
]}
