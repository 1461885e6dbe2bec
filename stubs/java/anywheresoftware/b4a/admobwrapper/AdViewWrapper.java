// Stand-in for the AdMob library's AdViewWrapper: written from its callers in this project.
// There is no ad network here: a banner is an empty view and no ad ever loads.
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AdViewWrapper extends AbsObjectWrapper<View> {
	private BA ba;
	private String eventName;

	public void Initialize(BA ba, String eventName, String adUnitId) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		setObject(new View(ba.context));
	}

	/** Raises <event>_failedtoreceivead: there is never an ad. */
	public void LoadAd() {
		ba.raiseEventFromUI(this, eventName + "_failedtoreceivead", "No ad available");
	}

	public static class InterstitialAdWrapper {
		private BA ba;
		private String eventName;

		public void Initialize(BA ba, String eventName, String adUnitId) {
			this.ba = ba;
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		/** Raises <event>_ready(false), with the reason as LastException: there is never an ad. */
		public void LoadAd() {
			ba.raiseEventFromUI(this, eventName + "_ready", false);
			ba.setLastException(new Exception("No ad available"));
		}

		public boolean getReady() {
			return false;
		}

		/** Without a loaded ad there is nothing to show. */
		public void Show() {
		}
	}
}
