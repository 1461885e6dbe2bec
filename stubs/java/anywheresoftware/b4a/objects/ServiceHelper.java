// Stand-in for the B4A runtime's ServiceHelper: written from its callers in this project.
//
// The starter protocol: an app may have a `starter` service module, which must be created before
// any other module runs. Activities call StarterHelper.startFromActivity from onCreate: while the
// starter has not been created, it starts the starter (Context.startService) and keeps the
// activity's layout runnable, returning false. Other services do the same through
// startFromServiceCreate (false: do not raise service_create yet) and onStartCommand (false: the
// service queues its create+start runnable with addWaitForLayout). The starter's own onCreate
// calls startFromServiceCreate, which marks it created and posts every queued runnable to the
// main looper, so they run after the starter's service_create. Apps without a starter run at once.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public ServiceHelper(Service service) {
	}

	/** Nothing to set up before the first service of the process. */
	public static void init() {
	}

	public static class StarterHelper {
		private static boolean starterCreated, starterStarting;
		private static final ArrayList<Runnable> waiting = new ArrayList<>();

		/** The app's starter class, or null when the app has none. */
		private static Class<?> starter(BA ba) {
			String c = ba.className;
			try {
				return Class.forName(c.substring(0, c.lastIndexOf('.')) + ".starter");
			} catch (ClassNotFoundException e) {
				return null;
			}
		}

		private static boolean ready(BA ba) {
			return starterCreated || starter(ba) == null;
		}

		private static void startStarter(BA ba) {
			if (!starterStarting) {
				starterStarting = true;
				BA.applicationContext.startService(new Intent(BA.applicationContext, starter(ba)));
			}
		}

		public static boolean startFromActivity(Activity activity, BA processBA, Runnable wl, boolean unused) {
			if (ready(processBA))
				return true;
			waiting.add(wl);
			startStarter(processBA);
			return false;
		}

		/** True when the service may raise service_create now. */
		public static boolean startFromServiceCreate(BA processBA, boolean unused) {
			if (processBA.className.endsWith(".starter")) {
				starterCreated = true;
				for (Runnable r : waiting)
					BA.handler.post(r);
				waiting.clear();
				return true;
			}
			if (ready(processBA))
				return true;
			startStarter(processBA);
			return false;
		}

		/** Runs the start now when the starter is ready; else the caller queues it with addWaitForLayout. */
		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			if (!ready(processBA))
				return false;
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			waiting.add(r);
		}

		/** Queued runnables leave the queue when they are posted, so there is nothing left to remove. */
		public static void removeWaitForLayout() {
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
			IntentWrapper w = new IntentWrapper();
			Intent inner = intent == null ? null : intent.getParcelableExtra("b4a_internal_intent");
			w.setObject(inner != null ? inner : intent);
			return w;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> unused) {
			// The foreground flag is ignored in this stub, which always calls startService, unlike
			// B4A, which starts the service in the foreground when the flag is true.
			context.startService(intent);
		}
	}
}
