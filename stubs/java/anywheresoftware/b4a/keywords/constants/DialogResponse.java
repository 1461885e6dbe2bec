// Stand-in for the B4A runtime's DialogResponse constants: written from its callers in this project.
package anywheresoftware.b4a.keywords.constants;

/** The button a dialog was closed with; the values are Android's DialogInterface.BUTTON_* . */
public class DialogResponse {
	public static final int POSITIVE = -1, NEGATIVE = -2, CANCEL = -3;
}
