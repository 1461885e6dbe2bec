{"views": [
 {"name": "lbltieudenho", "type": "Label", "left": 6, "top": 0, "width": -1, "height": 43, "textSize": 13, "textColor": "#FF000000"},
 {"name": "imganhnho", "type": "ImageView", "left": 2, "top": 43, "width": -1, "height": -1},
 {"name": "lbltrongsuot", "type": "Label", "left": 0, "top": 0, "width": -1, "height": -1}
]}
