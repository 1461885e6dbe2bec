// Stand-in for the B4A runtime's CustomViewWrapper (designer custom views): written from its callers in this project.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

public class CustomViewWrapper {
	/** Puts view where the designer's base panel was, with the base's position and size. */
	public static void replaceBaseWithView2(PanelWrapper base, View view) {
		View b = base.getObject();
		ViewGroup.LayoutParams p = b.getLayoutParams();
		if (b.getParent() instanceof ViewGroup parent) {
			int i = parent.indexOfChild(b);
			parent.removeView(b);
			parent.addView(view, i, p);
		}
	}
}
