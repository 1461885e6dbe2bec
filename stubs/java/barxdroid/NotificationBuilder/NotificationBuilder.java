// Stand-in for the barxdroid NotificationBuilder library: written from its callers in this project. It builds a
// real notification with android.app.Notification.Builder (which getObject returns) and posts it through the
// NotificationManager; from API 26 it starts on a default channel, which the caller may replace (setChannelId).
package barxdroid.NotificationBuilder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.BA;

public class NotificationBuilder {
	private Notification.Builder b;
	private int defaults;

	private static NotificationManager manager(BA ba) {
		return (NotificationManager) ba.context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void Initialize(BA ba) {
		if (Build.VERSION.SDK_INT >= 26) {
			manager(ba).createNotificationChannel(new NotificationChannel("default", "Default", NotificationManager.IMPORTANCE_DEFAULT));
			b = new Notification.Builder(ba.context, "default");
		} else
			b = new Notification.Builder(ba.context);
		b.setSmallIcon(ba.context.getApplicationInfo().icon);
	}

	public Object getObject() {
		return b;
	}

	public void setSmallIcon(String name) {
		Context c = BA.applicationContext;
		int id = c.getResources().getIdentifier(name, "drawable", c.getPackageName());
		if (id != 0)
			b.setSmallIcon(id);
	}

	public void setActivity(BA ba, Object activity) {
		Intent in = new Intent(ba.context, (Class<?>) activity).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		b.setContentIntent(PendingIntent.getActivity(ba.context, 0, in, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
	}

	public void setContentTitle(String text) {
		b.setContentTitle(text);
	}

	public void setContentText(String text) {
		b.setContentText(text);
	}

	public void setOnGoingEvent(boolean on) {
		b.setOngoing(on);
	}

	public void setDefaultSound(boolean on) {
		flag(Notification.DEFAULT_SOUND, on);
	}

	public void setDefaultLight(boolean on) {
		flag(Notification.DEFAULT_LIGHTS, on);
	}

	public void setDefaultVibrate(boolean on) {
		flag(Notification.DEFAULT_VIBRATE, on);
	}

	private void flag(int bit, boolean on) {
		defaults = on ? defaults | bit : defaults & ~bit;
		b.setDefaults(defaults);
	}

	public void Notify(BA ba, int id) {
		manager(ba).notify(id, b.build());
	}

	public void Cancel(BA ba, int id) {
		manager(ba).cancel(id);
	}
}
