// Stand-in for the B4A runtime's ProgressBarWrapper (a horizontal bar, 0 to 100): written from its callers in this project.
package anywheresoftware.b4a.objects;

import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
	public void Initialize(BA ba, String eventName) {
		setObject(new ProgressBar(ba.context, null, android.R.attr.progressBarStyleHorizontal));
		getObject().setMax(100);
		innerInitialize(ba, eventName, true);
	}

	public int getProgress() {
		return getObject().getProgress();
	}

	public void setProgress(int progress) {
		getObject().setProgress(progress);
	}
}
