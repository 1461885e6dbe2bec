// Stand-in for the com.maximus.n library: written from its callers in this project. CreateVideoThumb decodes the
// first frame of a video, taken with the system's ffmpeg (Android's own thumbnail classes need a device codec).
package com.maximus.n;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

public class n {
	public static Bitmap CreateVideoThumb(String path) throws IOException, InterruptedException {
		Process p = new ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-i", path, "-frames:v", "1", "-f", "image2pipe", "-c:v", "png", "-")
				.redirectError(ProcessBuilder.Redirect.DISCARD).start();
		byte[] png = p.getInputStream().readAllBytes();
		Bitmap b = p.waitFor() == 0 ? BitmapFactory.decodeByteArray(png, 0, png.length) : null;
		if (b == null)
			throw new IOException("No video frame in " + path);
		return b;
	}
}
