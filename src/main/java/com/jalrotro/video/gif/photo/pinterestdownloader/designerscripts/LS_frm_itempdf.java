/*
 * Scales all views at a 0.3 rate, then turns imganhnho into a square filling the width minus a
 * 2-unit margin each side, with lbltieudenho placed directly below it.
 */
package com.jalrotro.video.gif.photo.pinterestdownloader.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frm_itempdf {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);
        // With width 1080 and scale 2, the width is 1080 - 8 = 1072 and the left is 4.
        views.get("imganhnho").vw.setWidth((int) (1.0d * width - 4.0d * scale));
        views.get("imganhnho").vw.setLeft((int) (2.0d * scale));
        // This must follow setWidth so that the height copies the new width.
        views.get("imganhnho").vw.setHeight(views.get("imganhnho").vw.getWidth());
        views.get("lbltieudenho").vw.setTop(views.get("imganhnho").vw.getTop() + views.get("imganhnho").vw.getHeight());
    }
}
