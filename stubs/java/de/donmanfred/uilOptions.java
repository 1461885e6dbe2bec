// Stand-in for the de.donmanfred display options of the image loader: written from its callers in this project,
// over the served Universal Image Loader.
package de.donmanfred;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import anywheresoftware.b4a.BA;

public class uilOptions {
	private DisplayImageOptions.Builder b;

	public void Initialize(BA ba) {
		b = new DisplayImageOptions.Builder();
	}

	public uilOptions bitmapConfig565() {
		b.bitmapConfig(Bitmap.Config.RGB_565);
		return this;
	}

	public uilOptions cacheInMemory(boolean on) {
		b.cacheInMemory(on);
		return this;
	}

	public uilOptions cacheOnDisc(boolean on) {
		b.cacheOnDisk(on);
		return this;
	}

	public uilOptions delayBeforeLoading(int ms) {
		b.delayBeforeLoading(ms);
		return this;
	}

	public uilOptions showImageForEmptyUri(Drawable d) {
		b.showImageForEmptyUri(d);
		return this;
	}

	public uilOptions showImageOnLoading(Drawable d) {
		b.showImageOnLoading(d);
		return this;
	}

	public void showImageOnFail(Drawable d) {
		b.showImageOnFail(d);
	}

	public Object build() {
		return b.build();
	}
}
