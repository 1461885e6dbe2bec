{"views": [
 {"name": "img_anhloaichuyendoi", "type": "ImageView", "left": 20, "top": 10, "width": -1, "height": 240},
 {"name": "lbl_title_loai_chuyendoi", "type": "Label", "left": 20, "top": 258, "width": -1, "height": 32, "textSize": 18, "textColor": "#FF0E122D"},
 {"name": "lbl_file_support", "type": "Label", "left": 20, "top": 292, "width": -1, "height": 100, "textSize": 13, "textColor": "#FF555555"}
]}
