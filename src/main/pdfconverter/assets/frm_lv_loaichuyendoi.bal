{"views": [
 {"name": "pnl_show_download", "type": "Panel", "left": 0, "top": 0, "width": -1, "height": 100, "color": "#FFF2F2F2"},
 {"name": "txt_manual_url_pin", "type": "FloatLabeledEditText", "parent": "pnl_show_download", "left": 10, "top": 2, "width": -1, "height": 48, "hint": "Paste a Pinterest link", "textColor": "#FF000000"},
 {"name": "cmd_download_now", "type": "Button", "parent": "pnl_show_download", "left": 10, "top": 54, "width": 95, "height": 42, "text": "DOWNLOAD", "textSize": 12},
 {"name": "cmd_open_app", "type": "Button", "parent": "pnl_show_download", "left": 110, "top": 54, "width": 100, "height": 42, "text": "PINTEREST", "textSize": 12},
 {"name": "switch1", "type": "Switch", "parent": "pnl_show_download", "left": 215, "top": 54, "width": 100, "height": 42, "text": "Clipboard", "textSize": 12, "textColor": "#FF000000"},
 {"name": "lv_loaichuyendoi", "type": "customlistview", "left": 0, "top": 100, "width": -1, "height": -1}
]}
