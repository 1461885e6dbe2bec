// The view library's example (README): a JSTouchImageView and a JSTouchImagePager (pages from a bitmap,
// a [dir, file] pair, a file path and an asset) in an activity; it zooms, pans, turns a page, prints the
// events it gets and writes target/screens/widgets/example.png. This class is also the B4A module whose
// subs get the events; the tests build the same screen.
package com.fendetro.widgets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import com.ortiz.touch.TouchImageView;

/**
 * Native graphics mode makes bitmaps really render, so pixels and the PNG screenshot hold real
 * drawing. The class is both the example test and the module whose static event subs B4A calls.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsExample {
	/**
	 * These are static because the static event subs read them.
	 */
	public static JSTouchImageView _img;
	public static JSTouchImagePager _pager;
	/**
	 * Holds every logged event as its name plus arguments, in arrival order. The list is static,
	 * so build(), print() and the tests clear it between steps.
	 */
	static final ArrayList<String> events = new ArrayList<>();
	static int scrolled;
	static Activity activity;

	/**
	 * B4A calls each event sub through the BA made in build(), under the event name passed to
	 * Initialize ("img" or "pager"). Each sub logs its event and returns an empty string.
	 */
	public static String _img_onmove() {
		events.add(String.format("img_OnMove zoom %.2f rect %s", _img.getCurrentZoom(), rect(_img.getZoomedRect())));
		return "";
	}

	public static String _img_onitemclick() {
		events.add("img_OnItemClick");
		return "";
	}

	public static String _pager_onitemclick(int position) {
		events.add("pager_OnItemClick " + position);
		return "";
	}

	public static String _pager_onpageselected(int position) {
		events.add("pager_OnPageSelected " + position);
		return "";
	}

	public static String _pager_onpagescrollstatechanged(int state) {
		events.add("pager_OnPageScrollStateChanged " + state);
		return "";
	}

	public static String _pager_onpagescrolled(int position, float offset, int pixels) {
		scrolled++;
		return "";
	}

	/**
	 * Formats to two decimals, for example (0.18, 0.18, 0.82, 0.82).
	 */
	static String rect(RectF r) {
		return String.format("(%.2f, %.2f, %.2f, %.2f)", r.left, r.top, r.right, r.bottom);
	}

	/** A 300x180 image view over a 300x180 pager of four pages. */
	static void build() throws Exception {
		// The static log and counter outlive a test, so they are reset here before anything new is
		// built.
		events.clear();
		scrolled = 0;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// This BA has this class as its event target. loadHtSubs then registers the _img_... and
		// _pager_... methods as the subs it can call.
		BA ba = new BA(activity, null, null, "com.fendetro.widgets", WidgetsExample.class.getName());
		ba.loadHtSubs(WidgetsExample.class);
		FrameLayout root = new FrameLayout(activity);
		root.setBackgroundColor(Color.WHITE);
		activity.setContentView(root);
		_img = new JSTouchImageView();
		_img.Initialize(ba, "img");
		_img.SetImageBitmap(picture(Color.rgb(0, 150, 136), "image"));
		// Both views are a fixed 300x180 px, so the tests' touch point (150, 90) is their centre.
		root.addView(_img.getObject(), new FrameLayout.LayoutParams(300, 180));
		_pager = new JSTouchImagePager();
		_pager.Initialize(ba, "pager");
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(300, 180);
		// The pager sits below the image. Touches are dispatched straight to each view, so test
		// coordinates are view-local, and the margin does not enter into them.
		lp.topMargin = 200;
		root.addView(_pager.getObject(), lp);
		String dir = File.getDirInternal();
		// Both file pages have to be written to the internal directory before setDataSource reads
		// them.
		for (String name : new String[] { "page1.png", "page2.png" })
			try (FileOutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
				picture(Color.rgb(200, 60, 60), name).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		List pages = new List();
		pages.Initialize();
		pages.Add(picture(Color.rgb(90, 60, 200), "bitmap"));
		// The four sources are a Bitmap, a String[] {dir, file}, a full path and an asset path, at
		// positions 0 to 3 in that order.
		pages.Add(new String[] { dir, "page1.png" });
		pages.Add(File.Combine(dir, "page2.png"));
		pages.Add(File.Combine(File.getDirAssets(), "widgets-example.png"));
		_pager.setDataSource(pages);
		// Gives the pager time to lay out and load its pages before a test touches it.
		idle(100);
	}

	static Bitmap picture(int color, String text) {
		// The 200x120 bitmap has the same 5:3 shape as the 300x180 views.
		Bitmap b = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.drawColor(color);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(Color.WHITE);
		c.drawCircle(100, 60, 40, p);
		p.setColor(Color.BLACK);
		p.setTextSize(20);
		c.drawText(text, 10, 110, p);
		return b;
	}

	/** Runs the main looper for ms; Robolectric draws no frames, so the pager's scrolling is stepped as a frame would. */
	static void idle(int ms) {
		// Steps in 16 ms slices, about one frame each, so idle(100) runs 7 steps (t = 0, 16, ...,
		// 96). computeScroll moves the pager's settling scroll forward, a job drawing would
		// otherwise do.
		for (int t = 0; t < ms; t += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			_pager.getObject().computeScroll();
		}
	}

	/**
	 * Holds the down time of the current gesture. The event at t == 0 sets it, so every later
	 * event in that gesture shares it.
	 */
	private static long t0;

	/** One touch event t ms into the gesture, with pointers at x0, y0, x1, y1... */
	static void touch(View v, long t, int action, float... xy) {
		// xy holds one pair per pointer, and a pointer's id is its pair index.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			pp[i] = new MotionEvent.PointerProperties();
			pp[i].id = i;
			pp[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			pc[i] = new MotionEvent.PointerCoords();
			pc[i].x = xy[2 * i];
			pc[i].y = xy[2 * i + 1];
			pc[i].pressure = 1;
		}
		if (t == 0)
			t0 = SystemClock.uptimeMillis();
		// The event gets downTime t0 and eventTime t0 + t, no meta state, precision 1, device 0,
		// no edge flags and the touchscreen source.
		MotionEvent e = MotionEvent.obtain(t0, t0 + t, action, n, pp, pc, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Two fingers on a horizontal line through (x, y), moving from span `from` to `to` in 20 px steps. */
	static void pinch(View v, float x, float y, float from, float to) {
		touch(v, 0, MotionEvent.ACTION_DOWN, x - from / 2, y);
		// The second finger's index, 1, is packed into the action with the pointer index shift.
		touch(v, 10, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x - from / 2, y, x + from / 2, y);
		float s = from;
		// The span changes by at most 20 px per move, 20 ms apart, until it is within 1 px of
		// `to`. Going from 140 to 280 takes 7 moves and ends exactly at 280. The min() stops any
		// overshoot, and signum() lets a pinch shrink as well.
		for (int t = 30; Math.abs(to - s) > 1; t += 20) {
			s += Math.signum(to - from) * Math.min(20, Math.abs(to - s));
			touch(v, t, MotionEvent.ACTION_MOVE, x - s / 2, y, x + s / 2, y);
		}
		// Lifting at 500 and 510 ms leaves a pause after the last move, which for 140 to 280 comes
		// at 150 ms.
		touch(v, 500, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, x - to / 2, y, x + to / 2, y);
		touch(v, 510, MotionEvent.ACTION_UP, x - to / 2, y);
		idle(500);
	}

	/** One finger from (x, y) by (dx, dy) in ten steps. */
	static void drag(View v, float x, float y, float dx, float dy) {
		// The ten moves come 10 ms apart, so a 200 px swipe travels 20 px per event.
		touch(v, 0, MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= 10; i++)
			touch(v, 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10);
		touch(v, 110, MotionEvent.ACTION_UP, x + dx, y + dy);
		// 1000 ms is enough for the pager to settle on the next page and report state 0.
		idle(1000);
	}

	/**
	 * Each tap is held for 50 ms. With `twice`, the second tap comes 100 ms after the first one
	 * lifts, which makes a double tap.
	 */
	static void tap(View v, float x, float y, boolean twice) {
		touch(v, 0, MotionEvent.ACTION_DOWN, x, y);
		touch(v, 50, MotionEvent.ACTION_UP, x, y);
		if (twice) {
			touch(v, 150, MotionEvent.ACTION_DOWN, x, y);
			touch(v, 200, MotionEvent.ACTION_UP, x, y);
		}
		// The 500 ms wait lets the Android gesture detector's double-tap timeout pass, so a single
		// tap is confirmed.
		idle(500);
	}

	/** The page the pager shows. */
	static TouchImageView page() {
		// The page in view is the child whose left edge equals the pager's scrollX. While no child
		// lines up, for example mid-scroll, the result is null.
		ViewGroup pager = _pager.getObject();
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX())
				return (TouchImageView) pager.getChildAt(i);
		return null;
	}

	private static void print(String step) {
		System.out.println("== " + step);
		// Prints runs of equal consecutive events as one line with a count. Three identical OnMove
		// events print as one line ending " x3".
		for (int i = 0, n; i < events.size(); i += n) {
			for (n = 1; i + n < events.size() && events.get(i + n).equals(events.get(i)); n++)
				;
			System.out.println(events.get(i) + (n > 1 ? " x" + n : ""));
		}
		if (scrolled > 0)
			System.out.println("pager_OnPageScrolled x" + scrolled);
		// Clearing after printing makes each step show only its own events.
		events.clear();
		scrolled = 0;
	}

	@Test
	public void run() throws Exception {
		build();
		print("start: image zoom " + _img.getCurrentZoom() + ", page " + _pager.getCurrentPosition());
		View img = _img.getObject();
		pinch(img, 150, 90, 140, 280);
		print("pinch the image");
		drag(img, 150, 90, 60, 20);
		print("drag the image");
		tap(img, 150, 90, false);
		print("tap the image");
		drag(_pager.getObject(), 250, 90, -200, 0);
		print("swipe the pager");
		tap(_pager.getObject(), 150, 90, false);
		print("tap the page");
		View screen = activity.getWindow().getDecorView();
		// The decor view is laid out by now, so its size is the window's size. In native mode,
		// drawing it into this bitmap captures the real screen.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		java.io.File out = new java.io.File("target/screens/widgets/example.png");
		// mkdirs creates the target/screens/widgets folders when they are missing.
		out.getParentFile().mkdirs();
		try (FileOutputStream fo = new FileOutputStream(out)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, fo);
		}
		System.out.println("png: " + out);
	}
}
