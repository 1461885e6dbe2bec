// Stand-in for the B4A runtime's Gravity constants: written from its callers in this project.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
	public static final int FILL = android.view.Gravity.FILL;
}
