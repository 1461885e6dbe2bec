// Stand-in for the B4A library's FloatLabeledEditTextWrapper (a text field whose hint labels it), on a plain EditText: written from its callers in this project.
package anywheresoftware.b4a.objects;

import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class FloatLabeledEditTextWrapper extends TextViewWrapper<EditText> {
	public void Initialize(BA ba, String eventName) {
		setObject(new EditText(ba.context));
		innerInitialize(ba, eventName, true);
	}

	public void setHint(String hint) {
		getObject().setHint(hint);
	}
}
