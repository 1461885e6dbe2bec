/*
 * Scales all views at a 0.3 rate, then centres cmd_download_now horizontally at half the width
 * minus half its scaled width.
 */
package com.jalrotro.video.gif.photo.pinterestdownloader.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frm_stardownload {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);
        // The scaling runs first, so this centring uses the button's scaled width.
        views.get("cmd_download_now").vw.setLeft((int) ((width * 0.5d) - views.get("cmd_download_now").vw.getWidth() / 2));
    }
}
