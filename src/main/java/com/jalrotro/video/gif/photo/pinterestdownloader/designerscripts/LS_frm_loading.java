/*
 * Scales all views at a 0.3 rate, then centres activityindicator1 horizontally; for example, width
 * 1080 and a view width of 100 give left 540 - 50 = 490.
 */
package com.jalrotro.video.gif.photo.pinterestdownloader.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frm_loading {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);
        views.get("activityindicator1").vw.setLeft((int) ((0.5d * width) - views.get("activityindicator1").vw.getWidth() / 2));
    }
}
