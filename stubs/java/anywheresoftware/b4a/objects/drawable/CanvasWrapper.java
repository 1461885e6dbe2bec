// Stand-in for the B4A runtime's CanvasWrapper (only its BitmapWrapper and RectWrapper are used): written from their callers in this project.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize(String dir, String name) throws IOException {
			setObject(decode(dir, name, null));
		}

		/** Loads the file scaled down by a power of two while it stays at least width x height. */
		public void InitializeSample(String dir, String name, int width, int height) throws IOException {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			try (InputStream in = File.OpenInput(dir, name).getObject()) {
				BitmapFactory.decodeStream(in, null, o);
			}
			int s = 1;
			while (o.outWidth / (s * 2) >= width && o.outHeight / (s * 2) >= height)
				s *= 2;
			o = new BitmapFactory.Options();
			o.inSampleSize = s;
			setObject(decode(dir, name, o));
		}

		private static Bitmap decode(String dir, String name, BitmapFactory.Options o) throws IOException {
			Bitmap b;
			try (InputStream in = File.OpenInput(dir, name).getObject()) {
				b = BitmapFactory.decodeStream(in, null, o);
			}
			if (b == null)
				throw new IOException("Error loading bitmap: " + name);
			return b;
		}

		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}
	}

	public static class RectWrapper extends AbsObjectWrapper<Rect> {
	}
}
