{"views": [
 {"name": "img_back", "type": "ImageView", "left": 0, "top": 0, "width": 50, "height": 50, "color": "#FF2B3A67"},
 {"name": "lbl_title_loaichuyendoi", "type": "Label", "left": 50, "top": 0, "width": -1, "height": 50, "textSize": 20, "textColor": "#FFFFFFFF", "color": "#FF0E122D"},
 {"name": "lblguide", "type": "Label", "left": 10, "top": 60, "width": -1, "height": 90, "textSize": 15, "textColor": "#FFFFFFFF"},
 {"name": "cmdmanual", "type": "Button", "left": 10, "top": 160, "width": 145, "height": 50, "text": "Manual"},
 {"name": "cmdweb", "type": "Button", "left": 165, "top": 160, "width": 145, "height": 50, "text": "Web / other apps", "textSize": 12},
 {"name": "lbltenfile", "type": "autotextsizelabel", "left": 10, "top": 220, "width": -1, "height": 40, "textSize": 14, "textColor": "#FFFFFFFF"},
 {"name": "txtpassword", "type": "FloatLabeledEditText", "left": 10, "top": 270, "width": -1, "height": 55, "hint": "Password (if the file has one)", "textColor": "#FFFFFFFF"},
 {"name": "cmdconvert", "type": "Button", "left": 10, "top": 335, "width": 300, "height": 50, "text": "CONVERT TO PDF", "visible": false},
 {"name": "pro_giatri", "type": "ProgressBar", "left": 10, "top": 395, "width": -1, "height": 20}
]}
