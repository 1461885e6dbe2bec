/*
 * Scales all views at a 0.3 rate, then centres cmd_download_now and cmd_open_app horizontally,
 * each at half the width minus half its own scaled width.
 */
package com.jalrotro.video.gif.photo.pinterestdownloader.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frm_lv_loaichuyendoi {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);
        views.get("cmd_download_now").vw.setLeft((int) ((width * 0.5d) - views.get("cmd_download_now").vw.getWidth() / 2));
        // Width 1080 and a button width of 301 give left 540 - 150 = 390, because the halving uses
        // integer division.
        views.get("cmd_open_app").vw.setLeft((int) ((width * 0.5d) - views.get("cmd_open_app").vw.getWidth() / 2));
    }
}
