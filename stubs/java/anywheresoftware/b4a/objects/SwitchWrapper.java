// Stand-in for the B4A runtime's SwitchWrapper: written from its callers in this project.
package anywheresoftware.b4a.objects;

import android.widget.Switch;

import anywheresoftware.b4a.BA;

public class SwitchWrapper extends ViewWrapper<Switch> {
	public void Initialize(final BA ba, String eventName) {
		setObject(new Switch(ba.context));
		innerInitialize(ba, eventName, true);
		final String ev = this.eventName + "_checkedchange";
		getObject().setOnCheckedChangeListener((b, checked) -> ba.raiseEventFromUI(b, ev, checked));
	}

	public boolean getChecked() {
		return getObject().isChecked();
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}
}
