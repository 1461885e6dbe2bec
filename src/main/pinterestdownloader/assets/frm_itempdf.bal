{"views": [
  {"name": "imganhnho", "type": "ImageView", "left": 2, "top": 2, "width": 316, "height": 316},
  {"name": "lbltieudenho", "type": "Label", "left": 2, "top": 318, "width": 316, "height": 42, "textColor": "#FF000000", "textSize": 12},
  {"name": "lbltrongsuot", "type": "Label", "left": 0, "top": 0, "width": -1, "height": -1}
]}
