// Stand-in for the B4A runtime's NotificationWrapper: written from its callers in this project.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class NotificationWrapper extends anywheresoftware.b4a.AbsObjectWrapper<Notification.Builder> {
	private static final String CHANNEL = "default";

	public void Initialize() {
		NotificationManager nm = manager();
		// The channel is created with low importance, so these notifications make no sound, unlike
		// B4A's Initialize, which uses the default importance level.
		if (nm.getNotificationChannel(CHANNEL) == null)
			nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Notifications", NotificationManager.IMPORTANCE_LOW));
		setObject(new Notification.Builder(BA.applicationContext, CHANNEL));
	}

	/** The small icon: a drawable resource of the app, by name. */
	public void setIcon(String name) {
		Context c = BA.applicationContext;
		int id = c.getResources().getIdentifier(name, "drawable", c.getPackageName());
		getObject().setSmallIcon(id != 0 ? id : c.getApplicationInfo().icon);
	}

	public void setSound(boolean on) {
		if (!on)
			getObject().setSound(null);
	}

	public void setVibrate(boolean on) {
		if (!on)
			getObject().setVibrate(null);
	}

	/** Title, body, and the activity module (class) that a tap opens. */
	public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
		Intent i = activity instanceof Class ? new Intent(BA.applicationContext, (Class<?>) activity) : new Intent();
		getObject().setContentTitle(title).setContentText(body)
				.setContentIntent(PendingIntent.getActivity(BA.applicationContext, 0, i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
	}

	public void Cancel(int id) {
		manager().cancel(id);
	}

	private static NotificationManager manager() {
		return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
