// Stand-in for the B4X class module FileProvider, written from its callers in this project: files in
// SharedFolder (File.DirInternal/shared) are handed to other apps as content://<package>.provider/<name> Uris,
// served by SharedFiles, which each app's manifest declares as its provider.
package com.jalrotro.video.gif.photo.pinterestdownloader;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;

import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	private static HashMap<String, Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.jalrotro.video.gif.photo.pinterestdownloader.fileprovider");
			if (htSubs == null) {
				ba.loadHtSubs(fileprovider.class);
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}
	public String _sharedfolder = "";

	public String _class_globals() throws Exception{
		_sharedfolder = "";
		return "";
	}

	public String _initialize(BA _ba) throws Exception{
		innerInitialize(_ba);
		// This stub uses the internal shared folder and a content Uri on every Android version.
		// The B4X FileProvider class does so only on newer versions or when external storage is
		// not writable, and gives a file Uri in an external folder otherwise.
		Common.File.MakeDir(Common.File.getDirInternal(), "shared");
		_sharedfolder = Common.File.Combine(Common.File.getDirInternal(), "shared");
		return "";
	}

	public Object _getfileuri(String _filename) throws Exception{
		return new Uri.Builder().scheme("content").authority(BA.applicationContext.getPackageName() + ".provider").appendPath(_filename).build();
	}

	// The receiving app may read the Uri for as long as the intent's activity runs.
	public String _setfileuriasintentdata(IntentWrapper _intent, String _filename) throws Exception{
		_intent.getObject().setData((Uri) _getfileuri(_filename));
		_intent.getObject().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		return "";
	}

	@Override
	public Object callSub(String method, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}

	/** Serves the shared folder's files read-only; name and size for query, the type from the extension. */
	public static class SharedFiles extends ContentProvider {
		private java.io.File file(Uri uri) {
			return new java.io.File(new java.io.File(getContext().getFilesDir(), "shared"), uri.getLastPathSegment());
		}
		@Override
		public boolean onCreate() {
			return true;
		}
		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// The file opens read-only whatever the mode, unlike the support library's
			// FileProvider, which opens it in the mode asked for.
			return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
		}
		@Override
		public String getType(Uri uri) {
			String name = uri.getLastPathSegment();
			String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
			return type == null ? "application/octet-stream" : type;
		}
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			String[] cols = projection == null ? new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE} : projection;
			Object[] row = new Object[cols.length];
			for (int i = 0; i < cols.length; i++)
				row[i] = OpenableColumns.DISPLAY_NAME.equals(cols[i]) ? uri.getLastPathSegment() : OpenableColumns.SIZE.equals(cols[i]) ? file(uri).length() : null;
			MatrixCursor c = new MatrixCursor(cols, 1);
			c.addRow(row);
			return c;
		}
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			throw new UnsupportedOperationException();
		}
		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			throw new UnsupportedOperationException();
		}
		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			// Delete throws in this stub, unlike the support library's FileProvider, which deletes
			// the file.
			throw new UnsupportedOperationException();
		}
	}
}
