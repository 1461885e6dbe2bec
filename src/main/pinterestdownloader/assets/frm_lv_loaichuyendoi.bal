{"views": [
  {"name": "txt_manual_url_pin", "type": "FloatLabeledEditText", "left": 10, "top": 20, "width": 300, "height": 60, "hint": "Paste Pinterest URL here", "textColor": "#FF000000", "textSize": 16},
  {"name": "cmd_download_now", "type": "Button", "left": 60, "top": 100, "width": 200, "height": 50, "text": "DOWNLOAD", "textSize": 16},
  {"name": "cmd_open_app", "type": "Button", "left": 60, "top": 165, "width": 200, "height": 50, "text": "OPEN PINTEREST APP", "textSize": 14},
  {"name": "switch1", "type": "Switch", "left": 10, "top": 230, "width": 300, "height": 50, "text": "Auto check links on the clipboard", "textColor": "#FF000000", "textSize": 14}
]}
