// Stand-in for the Dialogs library's InputDialog: written from its callers in this project.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

/** A modal dialog with one text field. */
public class InputDialog {
	private String input = "", hint = "";

	public String getInput() {
		return input;
	}

	public void setInput(String input) {
		this.input = input;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	/** Shows the dialog and returns the DialogResponse of the button pressed; getInput then holds the text. */
	public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
		Activity a = BA.currentActivity(ba);
		if (a == null)
			return DialogResponse.CANCEL;
		EditText et = new EditText(a);
		et.setSingleLine();
		et.setText(input);
		et.setHint(hint);
		AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setMessage(message).setView(et);
		if (icon != null)
			b.setIcon(new BitmapDrawable(a.getResources(), icon));
		int res = Msgbox.showModal(b, positive, cancel, negative);
		input = et.getText().toString();
		return res;
	}
}
