package com.jalrotro.video.gif.photo.pinterestdownloader;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import b4ahost.AppHost;
import standin.WebStandIn;

/** The downloaded-files tab as its tests use it: the app started with storage granted, files put into its folder. */
class DownloadedFiles {
	static AppHost start() throws Exception {
		WebStandIn.start(new File("src/test/resources/web"));
		AppHost host = new AppHost().start();
		// Start counts as done once the clipboard_checker service runs; storage is granted after
		// that.
		host.waitFor(10, () -> host.services.containsKey(host.pkg + ".clipboard_checker"));
		host.permissions(true);
		return host;
	}

	static File put(String name, byte[] data, long time) throws Exception {
		File f = new File(main._fulllinkfolder_app, name);
		Files.write(f.toPath(), data);
		// The modification time sets the list order, newest first.
		f.setLastModified(time);
		return f;
	}

	static byte[] png(int color) {
		Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** A one-frame file of `color` made by ffmpeg, its type by the name's extension (gif, mp4). */
	static File ffmpeg(String name, String color, long time) throws Exception {
		File f = new File(main._fulllinkfolder_app, name);
		// Needs ffmpeg on the PATH. It makes a single 64x48 frame: GIF output uses the rgb8 pixel
		// format, anything else yuv420p.
		if (new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=" + color + ":s=64x48", "-frames:v", "1", "-pix_fmt", name.endsWith(".gif") ? "rgb8" : "yuv420p", f.getPath())
				.start().waitFor() != 0)
			throw new IllegalStateException("ffmpeg failed for " + name);
		f.setLastModified(time);
		return f;
	}

	/** Opens the tab from the drawer and waits until it lists `rows` files. */
	static customlistview open(AppHost host, int rows) throws Exception {
		// Item 1 of the drawer menu opens the downloaded-files tab.
		host.item("lvmenu", 1);
		// The waitFor result is ignored, so callers must check the rows themselves.
		host.waitFor(5, () -> main.mostCurrent._lvdownload._values.size() == rows && host.dialog() == null);
		return main.mostCurrent._lvdownload;
	}

	static View row(int i) {
		// Row i's content is the first child of its holder in the list.
		return ((ViewGroup) main.mostCurrent._lvdownload._itemsholder.getChildAt(i)).getChildAt(0);
	}

	static String title(int i) {
		TextView t = AppHost.find(row(i), TextView.class);
		// Null while the row has not been filled yet.
		return t == null ? null : t.getText().toString();
	}

	static ImageView image(int i) {
		return AppHost.find(row(i), ImageView.class);
	}

	static String[] names() {
		String[] n = new File(main._fulllinkfolder_app).list();
		// File.list() has no set order, so the names are sorted.
		java.util.Arrays.sort(n);
		return n;
	}
}
