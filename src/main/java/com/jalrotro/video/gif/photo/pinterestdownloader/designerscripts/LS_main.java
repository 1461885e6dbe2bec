/*
 * Scales all views at a 0.3 rate, then gives pnl_convert and pnl_filemanage the same top and
 * height, using larger offsets when the screen size is above 6.5.
 */
package com.jalrotro.video.gif.photo.pinterestdownloader.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_main {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);
        // For larger screens with scale 2 and height 2000, top is 130 * 2 = 260 and height is 2000
        // - 210 * 2 = 1580; the return skips the smaller-screen settings.
        if (LayoutBuilder.getScreenSize() > 6.5d) {
            views.get("pnl_convert").vw.setTop((int) ((40.0d * scale) + (90.0d * scale)));
            views.get("pnl_filemanage").vw.setTop((int) ((40.0d * scale) + (90.0d * scale)));
            views.get("pnl_convert").vw.setHeight((int) ((((1.0d * height) - (90.0d * scale)) - (80.0d * scale)) - (40.0d * scale)));
            views.get("pnl_filemanage").vw.setHeight((int) ((((1.0d * height) - (90.0d * scale)) - (80.0d * scale)) - (40.0d * scale)));
            return;
        }
        // For other screens with scale 2 and height 2000, top is 90 * 2 = 180 and height is 2000 -
        // 170 * 2 = 1660.
        views.get("pnl_convert").vw.setTop((int) ((50.0d * scale) + (40.0d * scale)));
        views.get("pnl_filemanage").vw.setTop((int) ((50.0d * scale) + (40.0d * scale)));
        views.get("pnl_filemanage").vw.setHeight((int) ((((1.0d * height) - (40.0d * scale)) - (80.0d * scale)) - (50.0d * scale)));
        views.get("pnl_convert").vw.setHeight((int) ((((1.0d * height) - (40.0d * scale)) - (80.0d * scale)) - (50.0d * scale)));
    }
}
