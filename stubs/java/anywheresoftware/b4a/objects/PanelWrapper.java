// Stand-in for the B4A runtime's PanelWrapper (a BALayout): written from its callers in this project.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class PanelWrapper extends ViewWrapper<BALayout> {
	public void Initialize(BA ba, String eventName) {
		setObject(new BALayout(ba.context));
		innerInitialize(ba, eventName, true);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	/**
	 * Returns the plain child View, where B4A's PanelWrapper returns it wrapped in a
	 * ConcreteViewWrapper.
	 */
	public View GetView(int index) {
		return getObject().getChildAt(index);
	}

	public int getNumberOfViews() {
		return getObject().getChildCount();
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	public void LoadLayout(String name, BA ba) {
		LayoutBuilder.loadLayout(name, ba, getObject(), getWidth(), getHeight());
	}
}
