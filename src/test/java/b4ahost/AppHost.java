// The Android host's part under Robolectric: Robolectric only records the activities and services an
// app starts, so this drives them (create, start, resume, pause, finish), runs the main looper and the
// background work, answers dialogs and permission requests, and shows the screen as text and PNG.
package b4ahost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.github.angads25.filepicker.model.FileListItem;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AppHost {
	public final String pkg;
	/**
	 * The last entry is the foreground activity; current() and settle() depend on that order.
	 */
	public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	/**
	 * Keyed by service class name, one controller per class.
	 */
	public final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
	/** Intents for other apps (browser, store, mail, viewers, share targets): recorded, not opened. */
	public final List<Intent> outside = new ArrayList<>();
	/** The answers the host gave to dialogs. */
	private final Map<Dialog, String> answers = new IdentityHashMap<>();
	private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

	public AppHost() {
		pkg = RuntimeEnvironment.getApplication().getPackageName();
	}

	/** Starts the app from its launcher activity `main` and runs until it settles. */
	@SuppressWarnings("unchecked")
	public AppHost start() throws Exception {
		// The launcher activity is taken to be the class named main in the app's package.
		Intent i = new Intent(Intent.ACTION_MAIN).setClassName(pkg, pkg + ".main");
		return startIntent(i);
	}

	public AppHost startIntent(Intent i) throws Exception {
		open(i);
		settle();
		return this;
	}

	public Activity current() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Runs the looper and the started components until nothing more happens now. */
	public void settle() throws Exception {
		// A round that starts, stops or finishes nothing ends the call. After 200 rounds it
		// returns anyway, so an app that keeps starting components cannot hang the run.
		for (int round = 0; round < 200; round++) {
			// pump() runs before idle, so a dialog opened by a queued message finds the answer
			// pump queued behind that message.
			pump();
			shadowOf(Looper.getMainLooper()).idle();
			boolean changed = false;
			Intent s;
			while ((s = app.getNextStartedService()) != null) {
				startService(s);
				changed = true;
			}
			while ((s = app.getNextStoppedService()) != null) {
				// Stopping a service this host never started still counts as a change.
				ServiceController<? extends Service> c = services.remove(s.getComponent().getClassName());
				if (c != null)
					c.destroy();
				changed = true;
			}
			Intent a;
			while ((a = app.getNextStartedActivity()) != null) {
				open(a);
				changed = true;
			}
			// Walks from the top down, so removing entry k leaves the indexes still to be visited
			// valid.
			for (int k = stack.size() - 1; k >= 0; k--) {
				ActivityController<? extends Activity> c = stack.get(k);
				if (c.get().isFinishing()) {
					boolean top = k == stack.size() - 1;
					stack.remove(k);
					// Only the top activity was resumed, so only it is paused. The one below is
					// then restarted and resumed.
					if (top)
						c.pause();
					c.stop().destroy();
					if (top && !stack.isEmpty())
						stack.get(stack.size() - 1).restart().resume();
					changed = true;
				}
			}
			if (!changed)
				return;
		}
	}

	/** Lets `seconds` of time pass: the clock, delayed messages and real background threads. */
	public void waitSeconds(double seconds) throws Exception {
		// The end is set by the wall clock. Each turn sleeps 20 ms for real threads and advances
		// the looper clock 50 ms. The do-while runs at least one turn, even for zero seconds.
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		do {
			settle();
			Thread.sleep(20);
			pump();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		} while (System.currentTimeMillis() < end);
		settle();
	}

	/** Waits (up to `seconds`) until the condition holds. */
	public boolean waitFor(double seconds, java.util.function.BooleanSupplier cond) throws Exception {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		// The condition is checked after each settle. With zero seconds it is still checked once,
		// after a final settle.
		while (System.currentTimeMillis() < end) {
			settle();
			if (cond.getAsBoolean())
				return true;
			Thread.sleep(20);
			pump();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		settle();
		return cond.getAsBoolean();
	}

	private void open(Intent i) throws Exception {
		// The permission request is shown by the platform, not by an activity of the app, so it is
		// not opened here.
		if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()))
			return; // the host's own dialog: answered by permissions()
		ComponentName cn = i.getComponent();
		// An implicit intent, or one aimed at another package, is recorded in outside and nothing
		// is opened.
		if (cn == null || !cn.getPackageName().equals(pkg)) {
			outside.add(i);
			return;
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
		Activity top = current();
		// The same class on top gets the intent as a new intent (pause, newIntent, resume), not as
		// a new instance.
		if (top != null && top.getClass() == cls && !top.isFinishing()) {
			top.setIntent(i);
			ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
			c.pause();
			c.newIntent(i);
			c.resume();
			return;
		}
		for (int k = 0; k < stack.size(); k++) {
			// An activity already on the stack comes to the front, as one task's single instance.
			if (stack.get(k).get().getClass() == cls) {
				if (top != null)
					stack.get(stack.size() - 1).pause().stop();
				ActivityController<? extends Activity> c = stack.remove(k);
				stack.add(c);
				c.newIntent(i);
				c.restart().resume();
				return;
			}
		}
		// Opening a new activity pauses and stops the previous top. setup() then takes the new
		// activity through to resumed and visible.
		if (top != null)
			stack.get(stack.size() - 1).pause().stop();
		stack.add(Robolectric.buildActivity(cls, i).setup());
	}

	private void startService(Intent i) throws Exception {
		ComponentName cn = i.getComponent();
		if (cn == null || !cn.getPackageName().equals(pkg)) {
			outside.add(i);
			return;
		}
		// A second start of a running service only calls startCommand again; startId is the number
		// of live services.
		ServiceController<? extends Service> c = services.get(cn.getClassName());
		if (c == null) {
			@SuppressWarnings("unchecked")
			Class<? extends Service> cls = (Class<? extends Service>) Class.forName(cn.getClassName());
			c = Robolectric.buildService(cls, i).create();
			services.put(cn.getClassName(), c);
		}
		c.withIntent(i).startCommand(0, services.size());
	}

	// ---- the user's part ----

	/** The view bound to module field `_name` of the current activity (or of its modules). */
	public View view(String name) throws Exception {
		// Names are compared in lower case, without the leading underscore. A shown view is
		// preferred, and a hidden one with that name is the fallback.
		View v = names().entrySet().stream().filter(e -> e.getValue().equals(name.toLowerCase())).map(Map.Entry::getKey)
				.filter(View::isShown).findFirst().orElse(null);
		if (v == null)
			v = names().entrySet().stream().filter(e -> e.getValue().equals(name.toLowerCase())).map(Map.Entry::getKey).findFirst().orElse(null);
		if (v == null)
			throw new IllegalArgumentException("no view named " + name + " on " + current());
		return v;
	}

	public void tap(String name) throws Exception {
		View v = view(name);
		// Checkboxes and switches are toggled directly instead of clicked.
		if (v instanceof CompoundButton)
			((CompoundButton) v).toggle();
		else
			v.performClick();
		settle();
	}

	public void type(String name, String text) throws Exception {
		View v = view(name);
		// A named container is searched for its first EditText.
		EditText e = v instanceof EditText ? (EditText) v : find(v, EditText.class);
		e.setText(text);
		settle();
	}

	/** Selects entry `index` of the Spinner bound to `_name`, or scrolls to item `index` of the custom
	 * list bound to it and taps the middle of that item as a finger does (the topmost clickable view there),
	 * with `answers` to the dialogs the tap opens posted just before it. */
	public void item(String name, int index, String... answers) throws Exception {
		// The list is read from the activity field "_" plus the lower-cased name.
		Object list = moduleField(current(), "_" + name.toLowerCase());
		if (asView(list) instanceof Spinner) {
			((Spinner) asView(list)).setSelection(index);
			settle();
			return;
		}
		// Jumps to the item and settles first, so the panel's window position is read after the
		// scroll.
		list.getClass().getMethod("_jumptoitem", int.class).invoke(list, index);
		settle();
		Object panel = list.getClass().getMethod("_getpanel", int.class).invoke(list, index);
		View p = (View) panel.getClass().getMethod("getObject").invoke(panel);
		int[] at = new int[2];
		p.getLocationInWindow(at);
		View clickable = topClickable(p, at[0] + p.getWidth() / 2, at[1] + p.getHeight() / 2);
		// With no clickable view at the centre, the nearest ancestor with a click listener is
		// used, and otherwise the panel itself.
		for (View c = p; clickable == null && c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null)
			if (c.hasOnClickListeners())
				clickable = c;
		// Answers are posted before the click, so they wait in the queue behind whatever opens the
		// dialog.
		for (String a : answers)
			answer(a);
		(clickable == null ? p : clickable).performClick();
		settle();
	}

	/** The last drawn (topmost) shown view under `v` that has a click listener and covers window point x, y. */
	private static View topClickable(View v, int x, int y) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		// A view that is not shown, or does not cover the point, excludes its whole subtree.
		if (!v.isShown() || x < at[0] || x >= at[0] + v.getWidth() || y < at[1] || y >= at[1] + v.getHeight())
			return null;
		View top = v.hasOnClickListeners() ? v : null;
		// Children of AdapterViews are skipped. Later children draw over earlier ones, so the last
		// match wins.
		if (v instanceof ViewGroup && !(v instanceof AdapterView))
			for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
				View c = topClickable(((ViewGroup) v).getChildAt(k), x, y);
				if (c != null)
					top = c;
			}
		return top;
	}

	public void back() throws Exception {
		Activity a = current();
		KeyEvent.DispatcherState state = new KeyEvent.DispatcherState(); // tracks the press, so the release goes back
		new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK).dispatch(a, state, a);
		new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK).dispatch(a, state, a);
		settle();
	}

	/** Posts, before the action that opens it, the answer to the next dialog: a button's text, a
	 * list item's text, or text to type followed by OK. */
	public void answer(String text) {
		// The dialog showing now is remembered, so only a newer one gets this answer.
		Dialog before = ShadowDialog.getLatestDialog();
		android.os.Handler h = new android.os.Handler(Looper.getMainLooper());
		h.post(new Runnable() {
			int tries;
			public void run() {
				Dialog d = ShadowDialog.getLatestDialog();
				if (d == null || d == before || !d.isShowing()) {
					// Retries for 200 looper passes, then gives up without a trace.
					if (++tries < 200)
						h.post(this);
					return;
				}
				answerDialog(d, text);
			}
		});
	}

	/** Answers, in turn, the next dialogs that open, however long they take (the user's part in ./start). */
	public void answerNext(String text) {
		nextAnswers.add(text);
	}

	private final List<String> nextAnswers = new ArrayList<>();
	private boolean pumping;

	/** Posts the answer pump while answers wait, before each run of the looper, so that a dialog that a
	 * message opens finds it behind that message, also inside a modal dialog's own loop. */
	private void pump() {
		// The flag keeps at most one pump posted at a time.
		if (!nextAnswers.isEmpty() && !pumping) {
			pumping = true;
			new android.os.Handler(Looper.getMainLooper()).post(answerPump);
		}
	}
	/** Gives the first waiting answer to a new dialog; posted again within one looper pass (a modal dialog
	 * runs the looper itself), and by pump() while answers wait. */
	private final Runnable answerPump = new Runnable() {
		int tries;
		public void run() {
			Dialog d = ShadowDialog.getLatestDialog();
			// Dialogs in answers have had their answer, so each dialog takes one queued text.
			if (d != null && d.isShowing() && !answers.containsKey(d)) {
				String text = nextAnswers.remove(0);
				try {
					answerDialog(d, text);
				} catch (IllegalStateException e) { // dropped; the dialog waits for another answer
					// The text is used up even on failure. Unmarking the dialog lets the next
					// queued text try it.
					answers.remove(d);
					System.out.println("answer " + text + ": " + e.getMessage());
				}
				tries = 0;
			}
			// The pump stops when no answers wait, or after 200 passes with no dialog to answer;
			// answering a dialog resets the count.
			pumping = !nextAnswers.isEmpty() && ++tries < 200;
			if (pumping)
				new android.os.Handler(Looper.getMainLooper()).post(this);
			else
				tries = 0;
		}
	};

	/** Answers the dialog that is showing now. */
	public void answerNow(String text) throws Exception {
		Dialog d = ShadowDialog.getLatestDialog();
		if (d == null || !d.isShowing())
			throw new IllegalStateException("no dialog is showing");
		answerDialog(d, text);
		settle();
	}

	private void answerDialog(Dialog d, String text) {
		// Recorded before the click, so describe() shows the answer even when the click closes the
		// dialog.
		answers.put(d, text);
		View root = d.getWindow().getDecorView();
		if (d instanceof AlertDialog) {
			AlertDialog ad = (AlertDialog) d;
			// The order of matching is: buttons, then list items, then clickable texts and lists
			// anywhere in the window, then typing into the first EditText and pressing OK. All
			// matches ignore case.
			for (int b : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL }) {
				Button btn = ad.getButton(b);
				if (btn != null && btn.getVisibility() == View.VISIBLE && btn.getText().toString().equalsIgnoreCase(text)) {
					btn.performClick();
					return;
				}
			}
			ListView lv = ad.getListView();
			if (lv != null) {
				for (int k = 0; k < lv.getCount(); k++) {
					if (String.valueOf(lv.getItemAtPosition(k)).equalsIgnoreCase(text)) {
						shadowOf(lv).performItemClick(k);
						return;
					}
				}
			}
		}
		for (View v : all(root)) {
			// EditTexts are left out so typed contents never match as a button.
			if (v instanceof TextView && !(v instanceof EditText) && v.isClickable() && ((TextView) v).getText().toString().equalsIgnoreCase(text)) {
				v.performClick();
				return;
			}
			if (v instanceof ListView) {
				ListView lv = (ListView) v;
				for (int k = 0; k < lv.getCount(); k++) {
					Object item = lv.getItemAtPosition(k);
					if ((item instanceof FileListItem ? ((FileListItem) item).getFilename() : String.valueOf(item)).equalsIgnoreCase(text)) {
						shadowOf(lv).performItemClick(k);
						if (item instanceof FileListItem) // the file picker: the file is checked, then Select
							for (View b : all(root))
								if (b instanceof Button && ((Button) b).getText().toString().startsWith("Select"))
									b.performClick();
						return;
					}
				}
			}
		}
		EditText e = find(root, EditText.class);
		if (e != null) {
			e.setText(text);
			// Without a positive button, the typed text stays in the field but the call still
			// throws.
			if (d instanceof AlertDialog && ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE) != null) {
				((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
				return;
			}
		}
		throw new IllegalStateException("the dialog has no answer " + text);
	}

	/** "title | message -> answer" of a dialog that was shown; the answer is the host's, or "(showing)" or
	 * "(closed)" when it got none. */
	public String describe(Dialog d) {
		CharSequence title = null, message = null;
		if (d instanceof SweetAlertDialog) {
			title = ((SweetAlertDialog) d).getTitleText();
			message = ((SweetAlertDialog) d).getContentText();
		} else if (d instanceof AlertDialog) {
			title = shadowOf((AlertDialog) d).getTitle();
			message = shadowOf((AlertDialog) d).getMessage();
			ListView lv = ((AlertDialog) d).getListView();
			// A list dialog with no message is described by its items, joined by ", ".
			if ((message == null || message.length() == 0) && lv != null && lv.getCount() > 0) { // a list: its items
				StringBuilder items = new StringBuilder();
				for (int k = 0; k < lv.getCount(); k++)
					items.append(k == 0 ? "" : ", ").append(lv.getItemAtPosition(k));
				message = items;
			}
		}
		StringBuilder sb = new StringBuilder();
		// Dialogs of other types are described by their visible texts, joined by " | ".
		if (title == null && message == null) {
			for (View v : all(d.getWindow().getDecorView())) {
				View p = v;
				// Climbs while ancestors are visible; p ends null only when every ancestor up to
				// the root is visible.
				while (p != null && p.getVisibility() == View.VISIBLE)
					p = p.getParent() instanceof View ? (View) p.getParent() : null;
				if (p == null && v instanceof TextView && !(v instanceof EditText) && ((TextView) v).length() > 0)
					sb.append(sb.length() > 0 ? " | " : "").append(((TextView) v).getText());
			}
		} else
			sb.append(title == null ? "" : title).append(" | ").append(message == null ? "" : message);
		String a = answers.get(d);
		// Newlines are escaped so each dialog stays on one output line.
		return sb.toString().replace("\n", "\\n") + " -> " + (a != null ? a : d.isShowing() ? "(showing)" : "(closed)");
	}

	/** Answers the app's pending permission request. */
	public void permissions(boolean grant) throws Exception {
		Activity a = current();
		org.robolectric.shadows.ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
		// Granting with no pending request grants nothing. The activity is called back only when a
		// request exists.
		if (grant)
			app.grantPermissions(r == null ? new String[0] : r.requestedPermissions);
		else if (r != null)
			app.denyPermissions(r.requestedPermissions);
		if (r != null) {
			int[] res = new int[r.requestedPermissions.length];
			// 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED.
			java.util.Arrays.fill(res, grant ? 0 : -1);
			a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, res);
		}
		settle();
	}

	/** The texts of every toast shown so far. */
	public List<String> toasts() throws Exception {
		List<String> out = new ArrayList<>();
		// The toast text is read from ShadowToast's private field.
		Field f = ShadowToast.class.getDeclaredField("text");
		f.setAccessible(true);
		for (Toast t : app.getShownToasts())
			out.add(String.valueOf(f.get(org.robolectric.shadow.api.Shadow.extract(t))));
		return out;
	}

	public Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/** The text of every visible TextView of the showing dialog. */
	public String dialogText() {
		Dialog d = dialog();
		if (d == null)
			return null;
		StringBuilder sb = new StringBuilder();
		for (View v : all(d.getWindow().getDecorView()))
			if (v instanceof TextView && v.isShown())
				sb.append(((TextView) v).getText()).append('\n');
		return sb.toString();
	}

	// ---- seeing the screen ----

	/** Maps the views of the current activity to the names of the module fields that hold them. */
	public Map<View, String> names() throws Exception {
		Map<View, String> m = new IdentityHashMap<>();
		Activity a = current();
		if (a == null)
			return m;
		collect(a, m, new IdentityHashMap<>(), 0);
		return m;
	}

	private static void collect(Object owner, Map<View, String> m, Map<Object, Boolean> seen, int depth) throws Exception {
		// seen stops cycles, and depth limits nesting to three module objects below the activity.
		if (owner == null || seen.put(owner, true) != null || depth > 3)
			return;
		// Superclasses are followed up to the first android.* class, so framework fields are never
		// read.
		for (Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass(); c != null && c != Object.class && !c.getName().startsWith("android."); c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (!f.getName().startsWith("_") || (owner instanceof Class && !Modifier.isStatic(f.getModifiers())))
					continue;
				f.setAccessible(true);
				Object v = f.get(Modifier.isStatic(f.getModifiers()) ? null : owner);
				if (v == null)
					continue;
				View view = asView(v);
				if (view != null)
					m.putIfAbsent(view, f.getName().substring(1));
				else if (v instanceof anywheresoftware.b4a.B4AClass.ImplB4AClass)
					collect(v, m, seen, depth + 1);
			}
		}
	}

	private static View asView(Object v) {
		if (v instanceof View)
			return (View) v;
		if (v instanceof anywheresoftware.b4a.AbsObjectWrapper) {
			Object o = ((anywheresoftware.b4a.AbsObjectWrapper<?>) v).getObjectOrNull();
			return o instanceof View ? (View) o : null;
		}
		return null;
	}

	public static Object moduleField(Object owner, String name) throws Exception {
		// Searches the superclasses too, and throws when no class declares the field.
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				// next
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** The visible views of the current screen (and the dialog over it), one a line: type, name, text. */
	public String screen() throws Exception {
		Activity a = current();
		StringBuilder sb = new StringBuilder("== " + (a == null ? "(no activity)" : a.getClass().getSimpleName()) + "\n");
		Map<View, String> names = names();
		if (a != null)
			for (View v : all(a.getWindow().getDecorView()))
				line(sb, v, names);
		Dialog d = dialog();
		if (d != null) {
			sb.append("-- dialog\n");
			for (View v : all(d.getWindow().getDecorView()))
				line(sb, v, names);
		}
		return sb.toString();
	}

	private static void line(StringBuilder sb, View v, Map<View, String> names) {
		if (!v.isShown())
			return;
		String name = names.get(v);
		String text = v instanceof TextView ? ((TextView) v).getText().toString().replace("\n", "\\n") : "";
		// Views with neither a name nor text are left out of the listing.
		if (name == null && text.isEmpty())
			return;
		sb.append(v.getClass().getSimpleName()).append(' ').append(name == null ? "-" : name);
		if (v instanceof CompoundButton)
			sb.append(((CompoundButton) v).isChecked() ? " [on]" : " [off]");
		if (v instanceof Spinner) { // its entries, the selected one marked
			Spinner sp = (Spinner) v;
			for (int k = 0; k < sp.getCount(); k++)
				sb.append(k == 0 ? " [" : ", ").append(k == sp.getSelectedItemPosition() ? "*" : "").append(sp.getItemAtPosition(k)).append(k == sp.getCount() - 1 ? "]" : "");
		}
		if (!text.isEmpty())
			sb.append(" \"").append(text).append('"');
		sb.append('\n');
	}

	/** Writes the current screen (with a showing dialog drawn below it) as a PNG. */
	public File png(File out) throws Exception {
		View root = current().getWindow().getDecorView();
		Dialog d = dialog();
		View dv = d == null ? null : d.getWindow().getDecorView();
		// At least 1×1. A showing dialog is drawn below the screen, starting at y = h, so the
		// bitmap is h plus the dialog's height tall.
		int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
		int dh = dv == null ? 0 : Math.max(0, dv.getHeight());
		Bitmap b = Bitmap.createBitmap(w, h + dh, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		root.draw(c);
		if (dv != null && dv.getWidth() > 0) {
			c.translate(0, h);
			dv.draw(c);
		}
		out.getParentFile().mkdirs();
		try (FileOutputStream fo = new FileOutputStream(out)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, fo);
		}
		return out;
	}

	/**
	 * Breadth-first and starting with the root. Children of AdapterViews are not listed, matching
	 * topClickable.
	 */
	public static List<View> all(View root) {
		List<View> out = new ArrayList<>();
		out.add(root);
		for (int k = 0; k < out.size(); k++)
			if (out.get(k) instanceof ViewGroup && !(out.get(k) instanceof AdapterView)) {
				ViewGroup g = (ViewGroup) out.get(k);
				for (int j = 0; j < g.getChildCount(); j++)
					out.add(g.getChildAt(j));
			}
		return out;
	}

	@SuppressWarnings("unchecked")
	public static <T> T find(View root, Class<T> cls) {
		for (View v : all(root))
			if (cls.isInstance(v))
				return (T) v;
		return null;
	}
}
