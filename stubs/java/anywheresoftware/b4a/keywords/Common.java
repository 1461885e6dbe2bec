// Stand-in for the B4A runtime's Common keywords: written from its callers in this project.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static float Density = Resources.getSystem().getDisplayMetrics().density;
	public static final File File = new File();
	public static final Colors Colors = new Colors();
	public static final DateTime DateTime = new DateTime();
	public static final Regex Regex = new Regex();
	public static final B4AApplication Application = new B4AApplication();
	public static final TypefaceWrapper Typeface = new TypefaceWrapper();
	public static final KeyCodes KeyCodes = new KeyCodes();
	public static final Gravity Gravity = new Gravity();
	public static final DialogResponse DialogResponse = new DialogResponse();
	private static final Random random = new Random();
	private static ProgressDialog progress;
	/** When each activity module was last started: a delayed call does not start it a second time. */
	private static final HashMap<String, Long> lastStarted = new HashMap<>();

	public interface DesignerCustomView {
		void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props);
	}

	/** What a sub that waits returns: the running sub, which its caller can Wait For ("complete"). */
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	// ---- resumable subs

	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		ba.waitFor(event, rs, senderFilter);
	}

	public static void Sleep(BA ba, BA.ResumableSub rs, int ms) {
		BA.handler.postDelayed(() -> BA.resumeSub(rs, ba, null), Math.max(0, ms));
	}

	public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
		rs.complete(value);
	}

	// ---- calling subs of other modules

	public static Object CallSubNew(BA ba, Object component, String sub) {
		return callNow(ba, component, sub);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
		return callNow(ba, component, sub, arg);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		return callNow(ba, component, sub, arg1, arg2);
	}

	/** Calls at once; an activity or service that is not running is skipped. */
	private static Object callNow(BA ba, Object component, String sub, Object... args) {
		// A module that is paused or not running gives null here, while B4A's CallSub gives an
		// empty string in that case.
		if (BA.isComponent(component) && IsPaused(ba, component))
			return null;
		return BA.callSubFrom(ba.eventsTarget, component, sub, args);
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		callLater(ba, component, sub);
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
		callLater(ba, component, sub, arg);
	}

	public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		callLater(ba, component, sub, arg1, arg2);
	}

	/** Calls from the message queue; an activity or service that is not running is started first and called once it is. */
	private static void callLater(BA ba, Object component, String sub, Object... args) {
		Object sender = ba.eventsTarget;
		BA.handler.post(new Runnable() {
			int tries;

			public void run() {
				if (BA.isComponent(component) && IsPaused(ba, component)) {
					if (tries == 0) {
						if (!Activity.class.isAssignableFrom((Class<?>) component))
							StartService(ba, component);
						else if (SystemClock.uptimeMillis() - lastStarted.getOrDefault(((Class<?>) component).getName(), -10000L) > 1000)
							StartActivity(ba, component);
					}
					if (++tries < 200)
						BA.handler.postDelayed(this, 50);
					else
						BA.LogError("CallSubDelayed: " + ((Class<?>) component).getSimpleName() + " did not start; " + sub + " not called.");
					return;
				}
				BA.callSubFrom(sender, component, sub, args);
			}
		});
	}

	/** True when the activity or service module is not running (an activity also while paused). */
	public static boolean IsPaused(BA ba, Object component) {
		Class<?> c = (Class<?>) component;
		try {
			if (BA.staticField(c, "mostCurrent") == null)
				return true;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		BA p = BA.baOf(c);
		return p == null || (Activity.class.isAssignableFrom(c) && p.isActivityPaused());
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	// ---- activities and services

	private static Intent intentOf(Object o) {
		Context ctx = BA.applicationContext;
		if (o instanceof Class)
			return new Intent(ctx, (Class<?>) o);
		if (o instanceof IntentWrapper)
			return ((IntentWrapper) o).getObject();
		if (o instanceof Intent)
			return (Intent) o;
		try {
			return new Intent(ctx, Class.forName(ctx.getPackageName() + "." + String.valueOf(o).toLowerCase(BA.cul)));
		} catch (ClassNotFoundException e) {
			throw new RuntimeException("Module not found: " + o);
		}
	}

	public static void StartActivity(BA ba, Object activity) {
		Intent i = intentOf(activity);
		if (i.getComponent() != null)
			lastStarted.put(i.getComponent().getClassName(), SystemClock.uptimeMillis());
		Context c = BA.currentActivity(ba);
		if (c == null) {
			c = BA.applicationContext;
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		c.startActivity(i);
	}

	public static void StartService(BA ba, Object service) {
		BA.applicationContext.startService(intentOf(service));
	}

	public static void StopService(BA ba, Object service) {
		BA.applicationContext.stopService(intentOf(service));
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(ba.getLastException());
		return e;
	}

	// ---- dialogs and messages

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		Activity a = BA.currentActivity(ba);
		if (a == null) {
			BA.LogError("Msgbox without an activity: " + message);
			return DialogResponse.CANCEL;
		}
		AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setMessage(message);
		if (icon != null)
			b.setIcon(new BitmapDrawable(a.getResources(), icon));
		return Msgbox.showModal(b, positive, cancel, negative);
	}

	/** Shows the dialog and goes on; the answer comes as the msgbox_result event. */
	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative, CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
		Activity a = BA.currentActivity(ba);
		AlertDialog.Builder b = new AlertDialog.Builder(a).setTitle(title).setMessage(message).setCancelable(cancelable);
		if (icon != null && icon.getObjectOrNull() != null)
			b.setIcon(new BitmapDrawable(a.getResources(), icon.getObjectOrNull()));
		AlertDialog[] d = {null};
		android.content.DialogInterface.OnClickListener l = (x, which) -> ba.raiseEventFromUI(d[0], "msgbox_result", which);
		if (positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative.length() > 0)
			b.setNegativeButton(negative, l);
		b.setOnCancelListener(x -> ba.raiseEventFromUI(d[0], "msgbox_result", DialogResponse.CANCEL));
		d[0] = b.show();
		return d[0];
	}

	/** Shows a list and goes on; the chosen index (or DialogResponse.CANCEL) comes as the inputlist_result event. */
	public static Object InputListAsync(List items, CharSequence title, int checkedItem, BA ba, boolean cancelable) {
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = BA.ObjectToCharSequence(items.Get(i));
		AlertDialog[] d = {null};
		android.content.DialogInterface.OnClickListener l = (x, which) -> {
			x.dismiss();
			ba.raiseEventFromUI(d[0], "inputlist_result", which);
		};
		AlertDialog.Builder b = new AlertDialog.Builder(BA.currentActivity(ba)).setTitle(title).setCancelable(cancelable)
				.setOnCancelListener(x -> ba.raiseEventFromUI(d[0], "inputlist_result", DialogResponse.CANCEL));
		if (checkedItem >= 0)
			b.setSingleChoiceItems(texts, checkedItem, l);
		else
			b.setItems(texts, l);
		d[0] = b.show();
		return d[0];
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogHide();
		Activity a = BA.currentActivity(ba);
		if (a == null)
			return;
		progress = new ProgressDialog(a);
		progress.setMessage(text);
		progress.setIndeterminate(true);
		progress.setCancelable(true);
		progress.show();
	}

	public static void ProgressDialogHide() {
		if (progress != null && progress.isShowing())
			progress.dismiss();
		progress = null;
	}

	/** Runs the messages that are due now, then returns. */
	public static void DoEvents() {
		Msgbox.runModal(() -> false);
	}

	/**
	 * Prints to standard output; B4A's Log writes to the Android log instead.
	 */
	public static void Log(String s) {
		System.out.println(s);
	}

	/**
	 * Prints only the text and ignores the id and color arguments; B4A's LogImpl sends the line to
	 * the Android log.
	 */
	public static void LogImpl(String id, String s, int color) {
		System.out.println(s);
	}

	// ---- screen

	public static int DipToCurrent(int dip) {
		return Math.round(dip * Density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * layoutSize(ba, true));
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (percent / 100 * layoutSize(ba, false));
	}

	private static int layoutSize(BA ba, boolean width) {
		for (BA b : new BA[] {ba, ba.getActivityBA()})
			if (b.vg != null && b.vg.getWidth() > 0)
				return width ? b.vg.getWidth() : b.vg.getHeight();
		DisplayMetrics m = BA.applicationContext.getResources().getDisplayMetrics();
		return width ? m.widthPixels : m.heightPixels;
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics m = BA.applicationContext.getResources().getDisplayMetrics();
		LayoutValues v = new LayoutValues();
		v.Width = m.widthPixels;
		v.Height = m.heightPixels;
		v.Scale = m.density;
		return v;
	}

	public static class LayoutValues {
		public int Width, Height;
		public float Scale;

		/** The diagonal in inches, taking 160 dpi per unit of scale. */
		public double getApproximateScreenSize() {
			return Math.sqrt((double) Width * Width + (double) Height * Height) / 160 / Scale;
		}
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String name) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, name);
		return b;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String name, int width, int height) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.InitializeSample(dir, name, width, height);
		return b;
	}

	// ---- values

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(new ArrayList<>(Arrays.asList(array)));
		return l;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static int Asc(char c) {
		return c;
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static double Abs(double a) {
		return Math.abs(a);
	}

	public static double Power(double base, double exponent) {
		return Math.pow(base, exponent);
	}

	public static long Round(double d) {
		return Math.round(d);
	}

	/** A random int from min (included) to max (excluded). */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	/** The number with at least minInts integer digits, at most maxFractions decimals, and grouping. */
	public static String NumberFormat(double number, int minInts, int maxFractions) {
		java.text.NumberFormat f = java.text.NumberFormat.getInstance(BA.cul);
		f.setMinimumIntegerDigits(minInts);
		f.setMaximumFractionDigits(maxFractions);
		return f.format(number);
	}

	/**
	 * The format argument is ignored, and the value is rendered as ObjectToString does. B4A's
	 * smart string formatter applies the format, such as a number, date or time format.
	 */
	public static String SmartStringFormatter(String format, Object value) {
		return BA.ObjectToString(value);
	}
}
