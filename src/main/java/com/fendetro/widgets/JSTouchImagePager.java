/*
 * Wraps a touch-zoomable ViewPager as a B4A view whose pages are built from a shared list of image
 * sources. _initialize creates the pager and an empty list. setDataSource swaps in the caller's
 * list and attaches a new MyAdapter, which reads that same list each time it counts or builds
 * pages. The Item methods edit the list and then notify the adapter so the pager re-reads it. Page
 * changes and page taps are forwarded as B4A events named from the event prefix, lowercased.
 */
package com.fendetro.widgets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import com.ortiz.touch.ExtendedViewPager;
import com.ortiz.touch.TouchImageView;

@BA.ShortName("JSTouchImagePager")
public class JSTouchImagePager extends ViewWrapper<ExtendedViewPager> implements Common.DesignerCustomView {
	/**
	 * Scroll states passed to the _OnPageScrollStateChanged event; the values match ViewPager's
	 * SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING and SCROLL_STATE_SETTLING.
	 */
	public static int PAGE_SCROLL_STATE_IDLE = 0;
	public static int PAGE_SCROLL_STATE_DRAGGING = 1;
	public static int PAGE_SCROLL_STATE_SETTLING = 2;

	/**
	 * Shared with MyAdapter, which indexes into it for every page; setDataSource replaces it
	 * wholesale.
	 */
	private List images = null;
	/**
	 * Null until setDataSource runs, so the Item methods need setDataSource first; before that the
	 * list change still happens, but the null-adapter exception is only logged and the pager is
	 * not refreshed.
	 */
	private MyAdapter adapter = null;

	public void Initialize(final BA ba, String EventName) {
		_initialize(ba, null, EventName);
	}

	@Override
	public void DesignerCreateView(PanelWrapper b4aBase, LabelWrapper props, Map ClosingEvents) {
		// Puts the pager created by _initialize in place of the designer's base panel, so
		// _initialize must already have run.
		CustomViewWrapper.replaceBaseWithView2(b4aBase, getObjectOrNull());
	}

	@BA.Hide
	public void _initialize(final BA ba, Object TabHost, final String EventName) {
		mBA = ba;
		mEventName = EventName;

		try {
			setObject(new ExtendedViewPager(ba.context));
			images = new List();
			images.Initialize();

			// With an empty prefix no page-change listener is attached, so the scroll and
			// selection events are never raised.
			if (EventName.length() != 0) {
				this.getObjectOrNull().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
						// Event names are the prefix plus a suffix, lowercased: prefix "Pager"
						// gives "pager_onpagescrolled", raised with the position, the offset
						// fraction and the offset in pixels.
						String event = mEventName + "_OnPageScrolled";
						mBA.raiseEventFromDifferentThread(this, null, 0, event.toLowerCase(), false, new Object[] { position,
							positionOffset, positionOffsetPixels });
					}

					@Override
					public void onPageScrollStateChanged(int state) {
						String event = mEventName + "_OnPageScrollStateChanged";
						mBA.raiseEventFromDifferentThread(this, null, 0, event.toLowerCase(), false, new Object[] { state });
					}

					@Override
					public void onPageSelected(int position) {
						String event = mEventName + "_OnPageSelected";
						mBA.raiseEventFromDifferentThread(this, null, 0, event.toLowerCase(), false, new Object[] { position });

					}
				});
			}

			super.innerInitialize(ba, EventName, true);
		} catch (Exception mException) {
			// A failure during setup is only logged, which can leave the wrapper without a view or
			// a list.
			BA.LogError(mException.getMessage());
		}
	}

	private BA mBA = null;
	private String mEventName = "";

	public void setDataSource(List DS) {
		try {
			// Keeps the caller's list itself, so later edits made through that reference appear
			// once the adapter is notified.
			this.images = DS;
			// A fresh adapter is made on each call so the pager rebuilds its pages from the new
			// list.
			adapter = new MyAdapter();
			this.getObjectOrNull().setAdapter(adapter);
		} catch (Exception mException) {
			BA.LogError(mException.getMessage());
		}
	}

	public List getDataSource() {
		try {
			return this.images;
		} catch (Exception mException) {
			BA.LogError(mException.getMessage());
		}
		return null;
	}

	public void ItemAdd(Object item) {
		try {
			images.Add(item);
			adapter.notifyDataSetChanged();
		} catch (Exception mException) {
			BA.LogError(mException.getMessage());
		}
	}

	public void ItemRemoveAt(int index) {
		try {
			images.RemoveAt(index);
			adapter.notifyDataSetChanged();
		} catch (Exception mException) {
			BA.LogError(mException.getMessage());
		}
	}

	public void ItemUpdateAt(int index, Object item) {
		try {
			images.Set(index, item);
			adapter.notifyDataSetChanged();
		} catch (Exception mException) {
			BA.LogError(mException.getMessage());
		}
	}

	public void ItemClearAll() {
		try {
			images.Clear();
			adapter.notifyDataSetChanged();
		} catch (Exception mException) {
			BA.LogError(mException.getMessage());
		}
	}

	public int getCurrentPosition() {
		try {
			return this.getObjectOrNull().getCurrentItem();
		} catch (Exception mException) {
			BA.LogError(mException.getMessage());
		}
		// -1 is reached only when reading the current item throws.
		return -1;
	}

	public int getItemPosition(Object item) {
		try {
			// Returns the item's list index, or POSITION_NONE when it is absent; -1 here only
			// means the call failed, for example before setDataSource.
			return adapter.getItemPosition(item);
		} catch (Exception mException) {
			BA.LogError(mException.getMessage());
		}
		return -1;
	}

	public int getOffscreenPageLimit() {
		return this.getObjectOrNull().getOffscreenPageLimit();
	}

	public void setOffscreenPageLimit(int offsetScreen) {
		this.getObjectOrNull().setOffscreenPageLimit(offsetScreen);
	}

	public class MyAdapter extends PagerAdapter {

		// Returns the number of pages
		@Override
		public int getCount() {
			return images.getSize();
		}

		// Returns true if the given view is the page object
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return (view == object);
		}

		// This method should create the page for the given position passed to it
		// as an argument.
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// position is captured by the click listener below, so each page reports the index it
			// was built for even if the list changes later.
			TouchImageView img = new TouchImageView(container.getContext());
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			// Each item must be a Bitmap, a String[] holding a directory and a file name, or a
			// String path; any other type fails the String cast below.
			if (images.Get(position) instanceof Bitmap) {
				img.setImageBitmap((Bitmap) images.Get(position));
			} else if (images.Get(position) instanceof String[]) {
				String[] arr = (String[]) images.Get(position);
				String dir = arr[0];
				String filename = arr[1];
				img.setImageBitmap(getBitmapFromAsset(dir, filename));
			} else {
				String fullPath = (String) images.Get(position);
				// The test ignores case but the replace below is exact: "AssetsDir/a.png" loads
				// a.png from the "AssetsDir" folder.
				if (fullPath.toLowerCase().contains("AssetsDir".toLowerCase())) {
					BA.Log("fullPath: " + fullPath);
					img.setImageBitmap(getBitmapFromAsset("AssetsDir", fullPath.replace("AssetsDir/", "")));
				} else {
					// Plain paths are decoded from the file system as 32-bit ARGB; decodeFile
					// yields null when the file cannot be read, leaving the page blank.
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inPreferredConfig = Bitmap.Config.ARGB_8888;
					Bitmap bitmap = BitmapFactory.decodeFile(fullPath, options);
					img.setImageBitmap(bitmap);
				}
			}

			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					String event = mEventName + "_OnItemClick";
					// Raised on the UI thread with the page index as its only argument.
					ba.raiseEventFromUI(this, event.toLowerCase(), position);
				}
			});
			// Add the page view to the container, filling it
			container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return img;
		}

		// Removes the page view from the container
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// An object not in the list maps to POSITION_NONE, which tells the pager the page is
			// gone so it is destroyed on the next notifyDataSetChanged.
			int index = images.IndexOf(object);
			if (index == -1)
				index = POSITION_NONE;
			return index;
		}

		/**
		 * Opens Dir/filePath through B4A's File and decodes it as ARGB_8888, returning null if
		 * opening or decoding fails; the stream is closed whether or not decoding succeeded, and
		 * errors on close are ignored.
		 */
		private Bitmap getBitmapFromAsset(String Dir, String filePath) {
			File.InputStreamWrapper inputStream = null;
			Bitmap bitmap = null;
			try {
				inputStream = File.OpenInput(Dir, filePath);

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				bitmap = BitmapFactory.decodeStream(inputStream.getObjectOrNull(), null, options);

			} catch (Exception e) {
				BA.LogError(e.getMessage());
			}

			if (inputStream != null) {
				try {
					inputStream.Close();
				} catch (Exception e1) {
				}
			}
			return bitmap;
		}

	}

}
