// Stand-in for the de.donmanfred file picker wrapper: written from its callers in this project, over the served
// file picker library. A pick raises <event>_onselectedfilepaths(String[] paths).
package de.donmanfred;

import android.content.Context;

import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class FilePickerDialogWrapper extends AbsObjectWrapper<FilePickerDialog> {
	public void Initialize(BA ba, String eventName) {
		String ev = eventName.toLowerCase(BA.cul) + "_onselectedfilepaths";
		Context c = BA.currentActivity(ba);
		FilePickerDialog d = new FilePickerDialog(c != null ? c : ba.context);
		d.setDialogSelectionListener(paths -> ba.raiseEvent(this, ev, new Object[] {paths}));
		setObject(d);
	}

	public void setProperties(DialogProperties properties) {
		getObject().setProperties(properties);
	}

	public void show() {
		getObject().show();
	}

	public void dismiss() {
		getObject().dismiss();
	}
}
