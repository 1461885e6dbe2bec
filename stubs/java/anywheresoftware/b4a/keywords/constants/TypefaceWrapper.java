// Stand-in for the B4A runtime's TypefaceWrapper (the Typeface keyword): written from its callers in this project.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.BA;

public class TypefaceWrapper {
	public static final Typeface DEFAULT = Typeface.DEFAULT;
	public static final Typeface DEFAULT_BOLD = Typeface.DEFAULT_BOLD;
	private static Typeface materialIcons, fontAwesome;

	/** The icon fonts come from the app's assets. */
	public static Typeface getMATERIALICONS() {
		if (materialIcons == null)
			materialIcons = LoadFromAssets("b4x_materialicons.ttf");
		return materialIcons;
	}

	public static Typeface getFONTAWESOME() {
		if (fontAwesome == null)
			fontAwesome = LoadFromAssets("b4x_fontawesome.otf");
		return fontAwesome;
	}

	public static Typeface LoadFromAssets(String name) {
		return Typeface.createFromAsset(BA.applicationContext.getAssets(), name);
	}
}
