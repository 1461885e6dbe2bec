// Stand-in for the B4A runtime's LayoutBuilder (loads designer layouts): written from its callers in this project.
package anywheresoftware.b4a.keywords;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.FloatLabeledEditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.SwitchWrapper;
import anywheresoftware.b4a.objects.TextViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * A layout is the asset {@code <name lower case>.bal}, holding plain JSON (not the designer's binary format):
 * <pre>
 * {"views": [
 *   {"name": "pnl_convert", "type": "Panel", "parent": "", "left": 0, "top": 90, "width": -1, "height": 500,
 *    "text": "", "textSize": 14, "textColor": "#FFFFFFFF", "color": "#FF000000", "visible": true,
 *    "eventName": "pnl_convert", "hint": "", "props": {"BackGroundColor": "#FF0E122D"}},
 *   ...]}
 * </pre>
 * <ul>
 * <li>name: the view's name; the module field {@code _<name lower case>} gets the view, and the designer
 * script finds it under that key.</li>
 * <li>type: Label, Button, Panel, ImageView, EditText or FloatLabeledEditText, Spinner, Switch, ProgressBar; any
 * other type is a custom view class (a full class name, or a simple one in the module's package) with
 * {@code _initialize(BA, Object callback, String eventName)} and
 * {@code _designercreateview(Object base, LabelWrapper label, Map props)}; it gets a base panel at its place,
 * a label holding text/textSize/textColor, and props as the Map.</li>
 * <li>parent: the name of an earlier Panel, or "" for the panel the layout loads into.</li>
 * <li>left, top, width, height: in dip; width or height -1 fills the parent from left/top to its edge, less
 * the optional right or bottom margin (dip).</li>
 * <li>text, textSize (sp), textColor, hint: for text views; color: the background; colours are "#AARRGGBB" or
 * "#RRGGBB", "" or absent keeps the default. visible defaults to true; eventName defaults to name.</li>
 * </ul>
 * Then {@code <module package>.designerscripts.LS_<name lower case>.LS_general(views, width, height, density)}
 * runs when it exists, and last the custom views' designer-create subs.
 */
public class LayoutBuilder {
	private static double scaleRate;

	public static class ViewWrapperAndAnchor {
		public ViewWrapper<?> vw;
		final boolean fillWidth, fillHeight;

		ViewWrapperAndAnchor(ViewWrapper<?> vw, boolean fillWidth, boolean fillHeight) {
			this.vw = vw;
			this.fillWidth = fillWidth;
			this.fillHeight = fillHeight;
		}
	}

	public static LinkedHashMap<String, ViewWrapperAndAnchor> loadLayout(String name, BA ba, ViewGroup parent, int width, int height) {
		String file = name.toLowerCase(Locale.ROOT);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
		ArrayList<Object[]> customs = new ArrayList<>();
		try {
			JSONArray list;
			try (InputStream in = ba.context.getAssets().open(file + ".bal")) {
				list = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("views");
			}
			float d = ba.context.getResources().getDisplayMetrics().density;
			String pkg = ba.className.substring(0, ba.className.lastIndexOf('.'));
			Object target = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
			Class<?> module = target != null ? target.getClass() : Class.forName(ba.className);
			for (int i = 0; i < list.length(); i++) {
				JSONObject j = list.getJSONObject(i);
				String vname = j.getString("name").toLowerCase(Locale.ROOT), type = j.getString("type");
				String pname = j.optString("parent", "").toLowerCase(Locale.ROOT);
				ViewGroup p = pname.isEmpty() ? parent : (ViewGroup) views.get(pname).vw.getObject();
				int pw = pname.isEmpty() ? width : ViewWrapper.width(p), ph = pname.isEmpty() ? height : ViewWrapper.height(p);
				int l = Math.round(j.optInt("left") * d), t = Math.round(j.optInt("top") * d);
				int w = j.optInt("width"), h = j.optInt("height");
				w = w == -1 ? pw - l - Math.round(j.optInt("right") * d) : Math.round(w * d);
				h = h == -1 ? ph - t - Math.round(j.optInt("bottom") * d) : Math.round(h * d);
				String ev = j.optString("eventName", j.getString("name"));
				ViewWrapper<?> vw = create(type, ba, ev);
				Object fieldValue = vw;
				if (vw == null) {
					Class<?> c = Class.forName(type.contains(".") ? type : pkg + "." + type);
					Object cv = c.getDeclaredConstructor().newInstance();
					Object callback = ba.eventsTarget != null ? ba.eventsTarget : Class.forName(ba.className);
					c.getMethod("_initialize", BA.class, Object.class, String.class).invoke(cv, ba, callback, ev);
					PanelWrapper base = new PanelWrapper();
					base.Initialize(ba, "");
					LabelWrapper lbl = new LabelWrapper();
					lbl.Initialize(ba, "");
					apply(lbl, j);
					Map props = new Map();
					props.Initialize();
					JSONObject jp = j.optJSONObject("props");
					if (jp != null)
						for (Iterator<String> k = jp.keys(); k.hasNext(); ) {
							String key = k.next();
							props.Put(key, jp.get(key));
						}
					customs.add(new Object[] {cv, base, lbl, props});
					vw = base;
					fieldValue = cv;
				} else
					apply(vw, j);
				p.addView(vw.getObject(), new BALayout.LayoutParams(l, t, w, h));
				views.put(vname, new ViewWrapperAndAnchor(vw, j.optInt("width") == -1, j.optInt("height") == -1));
				setField(module, target, "_" + vname, fieldValue, vw.getObject());
			}
			try {
				Class.forName(pkg + ".designerscripts.LS_" + file)
						.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
						.invoke(null, views, width, height, d);
			} catch (ClassNotFoundException e) {
				// no designer script for this layout
			}
			for (Object[] c : customs) {
				Object cv = c[0];
				PanelWrapper base = (PanelWrapper) c[1];
				Method m = find(cv.getClass(), "_designercreateview");
				if (m != null)
					m.invoke(cv, base.getObject(), c[2], c[3]);
				else
					cv.getClass().getMethod("DesignerCreateView", PanelWrapper.class, LabelWrapper.class, Map.class).invoke(cv, base, c[2], c[3]);
			}
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException("LoadLayout " + name + ": " + e, e);
		}
		return views;
	}

	private static ViewWrapper<?> create(String type, BA ba, String ev) {
		switch (type) {
			case "Label": LabelWrapper l = new LabelWrapper(); l.Initialize(ba, ev); return l;
			case "Button": ButtonWrapper b = new ButtonWrapper(); b.Initialize(ba, ev); return b;
			case "Panel": PanelWrapper p = new PanelWrapper(); p.Initialize(ba, ev); return p;
			case "ImageView": ImageViewWrapper i = new ImageViewWrapper(); i.Initialize(ba, ev); return i;
			case "EditText", "FloatLabeledEditText": FloatLabeledEditTextWrapper e = new FloatLabeledEditTextWrapper(); e.Initialize(ba, ev); return e;
			case "Spinner": SpinnerWrapper s = new SpinnerWrapper(); s.Initialize(ba, ev); return s;
			case "Switch": SwitchWrapper w = new SwitchWrapper(); w.Initialize(ba, ev); return w;
			case "ProgressBar": ProgressBarWrapper r = new ProgressBarWrapper(); r.Initialize(ba, ev); return r;
			default: return null;
		}
	}

	private static void apply(ViewWrapper<?> vw, JSONObject j) {
		View v = vw.getObject();
		v.setVisibility(j.optBoolean("visible", true) ? View.VISIBLE : View.GONE);
		String c = j.optString("color", "");
		if (!c.isEmpty())
			v.setBackgroundColor(Color.parseColor(c));
		if (v instanceof android.widget.Switch sw) {
			sw.setText(j.optString("text", ""));
			if (!j.optString("textColor", "").isEmpty())
				sw.setTextColor(Color.parseColor(j.optString("textColor")));
		}
		if (vw instanceof TextViewWrapper<?> tw) {
			tw.setText(j.optString("text", ""));
			if (j.has("textSize"))
				tw.setTextSize((float) j.optDouble("textSize"));
			c = j.optString("textColor", "");
			if (!c.isEmpty())
				tw.setTextColor(Color.parseColor(c));
			tw.getObject().setHint(j.optString("hint", ""));
			if (!c.isEmpty())
				tw.getObject().setHintTextColor(Color.parseColor(c) & 0x80FFFFFF);
		}
	}

	/** Sets the module's field when it has one: to the wrapper, or to a new wrapper of the field's type around view. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void setField(Class<?> module, Object target, String name, Object value, View view) throws Exception {
		Field f;
		try {
			f = module.getField(name);
		} catch (NoSuchFieldException e) {
			return;
		}
		Object owner = Modifier.isStatic(f.getModifiers()) ? null : target;
		if (!f.getType().isInstance(value) && AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
			AbsObjectWrapper w = (AbsObjectWrapper) f.getType().getDeclaredConstructor().newInstance();
			w.setObject(view);
			value = w;
		}
		f.set(owner, value);
	}

	private static Method find(Class<?> c, String name) {
		for (Method m : c.getMethods())
			if (m.getName().equals(name))
				return m;
		return null;
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** Diagonal of the screen in inches. */
	public static double getScreenSize() {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		return Math.hypot(dm.widthPixels, dm.heightPixels) / dm.densityDpi;
	}

	/**
	 * Scales each view's place, size and text by 1 + rate * (screen diagonal in dip / 320x480 diagonal - 1);
	 * a dimension that fills its parent keeps its size.
	 */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		double f = 1 + scaleRate * (Math.hypot(dm.widthPixels, dm.heightPixels) / dm.density / Math.hypot(320, 480) - 1);
		for (ViewWrapperAndAnchor a : views.values()) {
			ViewWrapper<?> vw = a.vw;
			vw.SetLayout((int) Math.round(vw.getLeft() * f), (int) Math.round(vw.getTop() * f),
					a.fillWidth ? vw.getWidth() : (int) Math.round(vw.getWidth() * f),
					a.fillHeight ? vw.getHeight() : (int) Math.round(vw.getHeight() * f));
			if (vw instanceof TextViewWrapper<?> tw)
				tw.setTextSize((float) (tw.getTextSize() * f));
		}
	}
}
