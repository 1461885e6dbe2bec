// Stand-in for the B4A RuntimePermissions library: written from its callers in this project.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

	public boolean Check(String permission) {
		return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/** Granted: raises activity_permissionresult(permission, true) from the queue. Else asks Android; the
	 * activity's onRequestPermissionsResult raises the event with the answer. With no activity to ask
	 * from (it is closing), nothing happens. */
	public void CheckAndRequest(BA ba, String permission) {
		Activity a = BA.currentActivity(ba);
		if (Check(permission))
			ba.raiseEventFromUI(null, "activity_permissionresult", permission, true);
		else if (a != null)
			a.requestPermissions(new String[] {permission}, 1);
	}
}
