// Stand-in for the de.donmanfred image loader wrapper: written from its callers in this project, over the served
// Universal Image Loader. When http.proxyHost is set, https images are fetched as plain http (as the OkHttp
// stand-in does), since the proxy stand-in has no TLS.
package de.donmanfred;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.BA;

public class UniversalImageLoader {
	public void Initialize(BA ba, String eventName, Object options) {
		Context c = ba.context.getApplicationContext();
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(c)
				.defaultDisplayImageOptions((DisplayImageOptions) options)
				.imageDownloader(new BaseImageDownloader(c) {
					@Override
					protected InputStream getStreamFromNetwork(String uri, Object extra) throws IOException {
						if (System.getProperty("http.proxyHost") != null && uri.startsWith("https:"))
							uri = "http:" + uri.substring(6);
						return super.getStreamFromNetwork(uri, extra);
					}
				}).build());
	}

	public void loadimg(String url, ImageView view) {
		ImageLoader.getInstance().displayImage(url, view);
	}
}
