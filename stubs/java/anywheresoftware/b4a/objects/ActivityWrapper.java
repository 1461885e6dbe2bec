// Stand-in for the B4A runtime's ActivityWrapper (the Activity object of an activity module): written from its callers in this project.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/** Wraps the activity's root layout (ba.vg). */
public class ActivityWrapper extends ViewWrapper<BALayout> {
	public ActivityWrapper(BA ba, String name) {
		setObject(ba.vg);
		innerInitialize(ba, name, true);
	}

	public void LoadLayout(String name, BA ba) {
		LayoutBuilder.loadLayout(name, ba, getObject(), getWidth(), getHeight());
	}

	public void Finish() {
		ba.activity.finish();
	}

	/** Shell mode is never on here (BA.isShellModeRuntimeCheck is false), so this is never reached. */
	public void reinitializeForShell(BA ba, String name) {
	}
}
