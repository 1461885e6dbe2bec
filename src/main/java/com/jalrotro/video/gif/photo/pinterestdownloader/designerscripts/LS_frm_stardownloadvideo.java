/*
 * Scales all views at a 0.3 rate, then centres imageview2 both horizontally and vertically and
 * centres cmd_download_now horizontally.
 */
package com.jalrotro.video.gif.photo.pinterestdownloader.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frm_stardownloadvideo {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.scaleAll(views);
        views.get("imageview2").vw.setLeft((int) ((width * 0.5d) - views.get("imageview2").vw.getWidth() / 2));
        // Height 1920 and an image height of 400 give top 960 - 200 = 760, so the image sits
        // mid-screen.
        views.get("imageview2").vw.setTop((int) ((height * 0.5d) - views.get("imageview2").vw.getHeight() / 2));
        views.get("cmd_download_now").vw.setLeft((int) ((width * 0.5d) - views.get("cmd_download_now").vw.getWidth() / 2));
    }
}
