// Stand-in for the B4A runtime's BA: written from its callers in this project.
// Events are subs found by name: `_<event lower case>` (static for activities, services and code
// modules; on the instance for class modules). Activity BAs pass everything to their process BA.
// Resumable subs parked by Common.WaitFor are resumed instead of the sub when their event comes.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;


public class BA {
	public static Context applicationContext;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static Locale cul = Locale.US;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
	private static WeakReference<Activity> resumedActivity = new WeakReference<>(null);

	public final Context context;
	public Activity activity;
	public Service service;
	public BALayout vg;
	public final String className;
	public final Object eventsTarget;
	public BA processBA;
	public HashMap<String, Method> htSubs;
	public final SharedProcessBA sharedProcessBA;
	/** Activity BAs hand events, waiters and state to their process BA. */
	private final boolean delegates;
	private boolean paused;
	private Exception lastException;
	private final ArrayList<Waiter> waiters = new ArrayList<>();
	private final ArrayList<Runnable> whilePaused = new ArrayList<>();
	private final HashMap<Integer, IOnActivityResult> resultListeners = new HashMap<>();
	private static int lastRequestCode = 100;

	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		this.context = context;
		setApplicationContext(context.getApplicationContext());
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.service = context instanceof Service ? (Service) context : null;
		this.vg = vg;
		this.processBA = processBA;
		this.className = className;
		this.eventsTarget = null;
		this.sharedProcessBA = processBA != null ? processBA.sharedProcessBA : new SharedProcessBA();
		this.delegates = activity != null && processBA != null;
	}

	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.context = parent.context;
		this.activity = parent.activity;
		this.vg = parent.vg;
		this.processBA = parent.processBA != null ? parent.processBA : parent;
		this.sharedProcessBA = parent.sharedProcessBA;
		this.eventsTarget = eventsTarget;
		this.className = className;
		this.delegates = false;
		this.htSubs = htSubs;
		if (htSubs == null)
			loadHtSubs(eventsTarget.getClass());
	}

	private static void setApplicationContext(Context app) {
		if (applicationContext == app)
			return;
		applicationContext = app;
		if (app instanceof Application)
			((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
				public void onActivityResumed(Activity a) { resumedActivity = new WeakReference<>(a); }
				public void onActivityCreated(Activity a, Bundle b) {}
				public void onActivityStarted(Activity a) {}
				public void onActivityPaused(Activity a) {}
				public void onActivityStopped(Activity a) {}
				public void onActivitySaveInstanceState(Activity a, Bundle b) {}
				public void onActivityDestroyed(Activity a) {}
			});
	}

	/** The activity that dialogs and new activities should use: this BA's, else the resumed one. */
	public static Activity currentActivity(BA ba) {
		if (ba != null && ba.activity != null && !ba.activity.isFinishing())
			return ba.activity;
		if (ba != null) {
			BA a = ba.getActivityBA();
			if (a.activity != null && !a.activity.isFinishing())
				return a.activity;
		}
		Activity r = resumedActivity.get();
		return r != null && !r.isFinishing() ? r : null;
	}

	private BA target() {
		return delegates ? processBA : this;
	}

	public void loadHtSubs(Class<?> c) {
		htSubs = new HashMap<>();
		for (Method m : c.getDeclaredMethods())
			if (m.getName().startsWith("_")) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
	}

	public boolean subExists(String sub) {
		BA t = target();
		return t.htSubs != null && t.htSubs.containsKey(sub.toLowerCase(cul));
	}

	public BA getActivityBA() {
		BA p = processBA != null ? processBA : this;
		BA a = p.sharedProcessBA.activityBA == null ? null : p.sharedProcessBA.activityBA.get();
		return a != null ? a : this;
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Resumes a waiter parked on this event, else calls the sub and returns its result. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		BA t = target();
		if (t != this)
			return t.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissing, params);
		String ev = event.toLowerCase(cul);
		Object s = unwrap(sender);
		for (Iterator<Waiter> it = waiters.iterator(); it.hasNext();) {
			Waiter w = it.next();
			if (w.event.equals(ev) && (w.filter == null || w.filter == s)) {
				it.remove();
				resumeSub(w.rs, w.ba, params);
				return null;
			}
		}
		Method m = htSubs == null ? null : htSubs.get(ev);
		if (m == null) {
			if (throwErrorIfMissing)
				throw new RuntimeException("Sub " + ev + " was not found.");
			return null;
		}
		if (paused && !allowDuringPause) {
			whilePaused.add(() -> raiseEvent2(sender, true, event, throwErrorIfMissing, params));
			return null;
		}
		Object prev = senderHolder.get();
		senderHolder.set(sender);
		try {
			return m.invoke(eventsTarget, args(m, params));
		} catch (InvocationTargetException e) {
			return uncaught(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			senderHolder.set(prev);
		}
	}

	private static Object[] args(Method m, Object[] params) {
		Class<?>[] types = m.getParameterTypes();
		Object[] a = new Object[types.length];
		for (int i = 0; i < types.length; i++)
			a[i] = coerce(types[i], params != null && i < params.length ? params[i] : null);
		return a;
	}

	private static Object coerce(Class<?> t, Object v) {
		if (t == String.class)
			return v == null || v instanceof String ? v : ObjectToString(v);
		if (!t.isPrimitive())
			return v;
		if (t == boolean.class)
			return v != null && ObjectToBoolean(v);
		if (t == char.class)
			return v == null ? '\0' : ObjectToChar(v);
		double d = v == null ? 0 : ObjectToNumber(v);
		if (t == int.class) return (int) d;
		if (t == long.class) return v instanceof Long ? v : (long) d;
		if (t == float.class) return (float) d;
		if (t == short.class) return (short) d;
		if (t == byte.class) return (byte) d;
		return d;
	}

	/** Logs an exception that reached the runtime; modules with an application_error sub go on, others stop. */
	Object uncaught(Throwable e) {
		BA t = target();
		e.printStackTrace();
		t.setLastException(e instanceof Exception ? (Exception) e : new RuntimeException(e));
		if (t.htSubs != null && t.htSubs.containsKey("application_error"))
			return null;
		throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
	}

	static Object unwrap(Object o) {
		return o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObjectOrNull() : o;
	}

	/** Parks rs until `event` is raised on this BA (by `sender` when given). */
	public void waitFor(String event, ResumableSub rs, Object sender) {
		BA t = target();
		Object f = unwrap(sender);
		String ev = event.toLowerCase(cul);
		if (f instanceof ResumableSub && ev.equals("complete")) {
			ResumableSub child = (ResumableSub) f;
			if (child.completed) {
				handler.post(() -> resumeSub(rs, this, new Object[] {child.result}));
				return;
			}
			child.waiter = t;
		}
		t.waiters.add(new Waiter(ev, f, rs, this));
	}

	/** Runs rs on; a paused activity module gets it when it resumes. */
	public static void resumeSub(ResumableSub rs, BA ba, Object[] params) {
		BA t = ba.target();
		if (t.paused && t.activityModule()) {
			t.whilePaused.add(() -> resumeSub(rs, ba, params));
			return;
		}
		try {
			rs.resume(ba, params);
		} catch (Throwable e) {
			ba.uncaught(e);
		}
	}

	private boolean activityModule() {
		try {
			return Activity.class.isAssignableFrom(Class.forName(className));
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	public void raiseEventFromUI(Object sender, String event, Object... params) {
		handler.post(() -> raiseEvent(sender, event, params));
	}

	public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrorIfMissing, Object[] params) {
		handler.post(() -> raiseEvent2(sender, false, event, throwErrorIfMissing, params));
	}

	public void setActivityPaused(boolean value) {
		BA t = target();
		t.paused = value;
		if (!value) {
			for (Runnable r : t.whilePaused)
				handler.post(r);
			t.whilePaused.clear();
		}
	}

	public boolean isActivityPaused() {
		return target().paused;
	}

	public void setLastException(Exception e) {
		target().lastException = e;
	}

	public Exception getLastException() {
		return target().lastException;
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	/**
	 * Always false here, so no caller ever takes a shell-mode path; B4A's own check returns true
	 * when the app runs in the rapid debugger's shell mode.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public interface IOnActivityResult {
		void ResultArrived(int resultCode, Intent intent);
	}

	public void startActivityForResult(IOnActivityResult listener, Intent intent) {
		BA t = processBA != null ? processBA : this;
		int code = ++lastRequestCode;
		t.resultListeners.put(code, listener);
		currentActivity(this).startActivityForResult(intent, code);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		BA t = processBA != null ? processBA : this;
		IOnActivityResult l = t.resultListeners.remove(requestCode);
		if (l != null)
			l.ResultArrived(resultCode, intent);
	}

	// ---- calling subs of other modules

	/** Finds the BA that raises `target`'s events: a BA, a class-module instance, or a module class with a processBA. */
	public static BA baOf(Object target) {
		if (target instanceof BA)
			return (BA) target;
		if (target instanceof B4AClass)
			return ((B4AClass) target).getBA();
		if (target instanceof Class) {
			try {
				return (BA) staticField((Class<?>) target, "processBA");
			} catch (ReflectiveOperationException e) {
				return null;
			}
		}
		return null;
	}

	/** A module's static field, also when the module is a subclass of another app's module. */
	public static Object staticField(Class<?> c, String name) throws ReflectiveOperationException {
		for (Class<?> k = c; k != null; k = k.getSuperclass()) {
			try {
				Field f = k.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(null);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	public static Object callSub(Object target, String sub, Object... args) {
		return callSubFrom(null, target, sub, args);
	}

	public static Object callSubFrom(Object sender, Object target, String sub, Object... args) {
		BA ba = baOf(target);
		if (ba != null && ba.htSubs != null)
			return ba.raiseEvent2(sender, true, sub, false, args);
		if (isComponent(target))
			return null;
		Method m = findSub(target, sub);
		if (m == null)
			return null;
		Object prev = senderHolder.get();
		senderHolder.set(sender);
		try {
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, args(m, args));
		} catch (InvocationTargetException e) {
			e.getCause().printStackTrace();
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			senderHolder.set(prev);
		}
	}

	/** An activity or service class: its subs need its process BA, which exists only once it started. */
	public static boolean isComponent(Object target) {
		return target instanceof Class && (Activity.class.isAssignableFrom((Class<?>) target) || Service.class.isAssignableFrom((Class<?>) target));
	}

	private static Method findSub(Object target, String sub) {
		if (target == null)
			return null;
		Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
		String name = "_" + sub.toLowerCase(cul);
		for (Method m : c.getDeclaredMethods())
			if (m.getName().equals(name)) {
				m.setAccessible(true);
				return m;
			}
		return null;
	}

	public static boolean subExists(Object target, String sub) {
		BA ba = baOf(target);
		if (ba != null && ba.htSubs != null)
			return ba.subExists(sub);
		return findSub(target, sub) != null;
	}

	// ---- conversions used by the generated code

	public static String NumberToString(double d) {
		if (d == Math.rint(d) && Math.abs(d) < 1e15)
			return Long.toString((long) d);
		return Double.toString(d);
	}

	public static String NumberToString(int i) {
		return Integer.toString(i);
	}

	public static String NumberToString(long l) {
		return Long.toString(l);
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Character)
			return (Character) o;
		if (o instanceof Boolean)
			throw new NumberFormatException("Not a number: " + o);
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return "true".equalsIgnoreCase(String.valueOf(o));
	}

	public static char ObjectToChar(Object o) {
		if (o instanceof Character)
			return (Character) o;
		if (o instanceof Number)
			return (char) ((Number) o).intValue();
		return String.valueOf(o).charAt(0);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static Object getEnumFromString(Class<?> c, String name) {
		return Enum.valueOf((Class) c, name);
	}

	/** Index of the first option equal to o (numbers by value), or -1. */
	public static int switchObjectToInt(Object o, Object... options) {
		for (int i = 0; i < options.length; i++) {
			Object x = options[i];
			if (o instanceof Number && x instanceof Number ? ((Number) o).doubleValue() == ((Number) x).doubleValue() : o != null && o.equals(x))
				return i;
		}
		return -1;
	}

	/** The text of a B4A Type: its fields as [name=value, ...]. */
	public static String TypeToString(Object o, boolean unused) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			try {
				f.setAccessible(true);
				if (sb.length() > 1)
					sb.append(", ");
				sb.append(f.getName().startsWith("_") ? f.getName().substring(1) : f.getName()).append('=').append(ObjectToString(f.get(o)));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append(']').toString();
	}

	public static float density() {
		return applicationContext.getResources().getDisplayMetrics().density;
	}

	/**
	 * Prints to standard output, and LogInfo does the same; LogError prints to standard error.
	 * B4A's BA logging methods write to the Android log instead.
	 */
	public static void Log(String s) {
		System.out.println(s);
	}

	public static void LogInfo(String s) {
		System.out.println(s);
	}

	public static void LogError(String s) {
		System.err.println(s);
	}

	// ---- nested types

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	public abstract static class ResumableSub {
		public int state;
		public int catchState;
		boolean completed;
		Object result;
		/** The BA where a parent waits for this sub's `complete`. */
		BA waiter;

		public abstract void resume(BA ba, Object[] result) throws Exception;

		/** Ends the sub with a value: the parent waiting on it resumes with it. */
		public void complete(Object value) {
			completed = true;
			result = value;
			BA w = waiter;
			if (w != null)
				handler.post(() -> w.raiseEvent(this, "complete", value));
		}
	}

	private static final class Waiter {
		final String event;
		final Object filter;
		final ResumableSub rs;
		final BA ba;

		Waiter(String event, Object filter, ResumableSub rs, BA ba) {
			this.event = event;
			this.filter = filter;
			this.rs = rs;
			this.ba = ba;
		}
	}

	public interface IterableList {
		Object Get(int index);

		int getSize();
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface ActivityObject {
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface Author {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD})
	public @interface Hide {
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface ShortName {
		String value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.TYPE)
	public @interface Version {
		float value();
	}
}
