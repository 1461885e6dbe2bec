// Stand-in for the B4A runtime's File object: written from its callers in this project.
// "AssetsDir" reads the APK assets, "ContentDir" reads content URIs through the ContentResolver,
// any other dir is a folder of the file system.
package anywheresoftware.b4a.objects.streams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class File {
	public static final String ContentDir = "ContentDir";
	private static final String ASSETS = "AssetsDir";

	private static Context ctx() {
		return BA.applicationContext;
	}

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return ctx().getFilesDir().toString();
	}

	public static String getDirInternalCache() {
		return ctx().getCacheDir().toString();
	}

	public static String getDirRootExternal() {
		java.io.File d = Environment.getExternalStorageDirectory();
		d.mkdirs();
		return d.toString();
	}

	public static String Combine(String dir, String name) {
		return new java.io.File(dir, name).toString();
	}

	public static boolean Exists(String dir, String name) {
		if (dir.equals(ASSETS)) {
			try {
				java.util.List<String> names = Arrays.asList(ctx().getAssets().list(""));
				return names.contains(name) || names.contains(name.toLowerCase(BA.cul));
			} catch (IOException e) {
				return false;
			}
		}
		return new java.io.File(dir, name).exists();
	}

	public static boolean IsDirectory(String dir, String name) {
		return new java.io.File(dir, name).isDirectory();
	}

	public static void MakeDir(String parent, String dir) {
		new java.io.File(parent, dir).mkdirs();
	}

	public static boolean Delete(String dir, String name) {
		return new java.io.File(dir, name).delete();
	}

	public static long Size(String dir, String name) {
		return new java.io.File(dir, name).length();
	}

	public static long LastModified(String dir, String name) {
		return new java.io.File(dir, name).lastModified();
	}

	// An unreadable folder gives an uninitialized list.
	public static List ListFiles(String dir) throws IOException {
		String[] names = dir.equals(ASSETS) ? ctx().getAssets().list("") : new java.io.File(dir).list();
		List l = new List();
		if (names != null)
			l.setObject(new ArrayList<Object>(Arrays.asList((Object[]) names)));
		return l;
	}

	public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
		InputStream in;
		if (dir.equals(ASSETS)) {
			try {
				in = ctx().getAssets().open(name);
			} catch (FileNotFoundException e) {
				in = ctx().getAssets().open(name.toLowerCase(BA.cul));
			}
		} else if (dir.equals(ContentDir)) {
			in = ctx().getContentResolver().openInputStream(Uri.parse(name));
			if (in == null)
				throw new FileNotFoundException(name);
		} else
			in = new FileInputStream(new java.io.File(dir, name));
		InputStreamWrapper w = new InputStreamWrapper();
		w.setObject(in);
		return w;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.setObject(new FileOutputStream(new java.io.File(dir, name), append));
		return w;
	}

	// Copies the input to the output and closes the input.
	public static void Copy2(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
		} finally {
			in.close();
		}
	}

	public static void Copy(String dirSource, String nameSource, String dirTarget, String nameTarget) throws IOException {
		InputStream in = OpenInput(dirSource, nameSource).getObject();
		try (OutputStream out = OpenOutput(dirTarget, nameTarget, false).getObject()) {
			Copy2(in, out);
		}
	}

	// Copies on a background thread, then raises "complete(success)" with the returned object as sender.
	public Object CopyAsync(BA ba, String dirSource, String nameSource, String dirTarget, String nameTarget) {
		Object sender = new Object();
		Thread t = new Thread(() -> {
			boolean ok = false;
			try {
				Copy(dirSource, nameSource, dirTarget, nameTarget);
				ok = true;
			} catch (Exception e) {
				ba.setLastException(e);
			}
			ba.raiseEventFromDifferentThread(sender, null, 0, "complete", false, new Object[] { ok });
		});
		t.setDaemon(true);
		t.start();
		return sender;
	}

	public static String ReadString(String dir, String name) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Copy2(OpenInput(dir, name).getObject(), out);
		return out.toString("UTF-8");
	}

	public static void WriteString(String dir, String name, String text) throws IOException {
		try (OutputStream out = OpenOutput(dir, name, false).getObject()) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
	}

	public static Map ReadMap(String dir, String name) throws IOException {
		Properties p = new Properties();
		try (InputStream in = OpenInput(dir, name).getObject()) {
			p.load(in);
		}
		Map m = new Map();
		m.Initialize();
		m.getObject().putAll(p);
		return m;
	}

	public static void WriteMap(String dir, String name, Map map) throws IOException {
		Properties p = new Properties();
		for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
			p.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		try (OutputStream out = OpenOutput(dir, name, false).getObject()) {
			p.store(out, null);
		}
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
		public void InitializeFromBytesArray(byte[] data, int start, int length) {
			setObject(new ByteArrayInputStream(data, start, length));
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void InitializeToBytesArray(int startSize) {
			setObject(new ByteArrayOutputStream(Math.max(startSize, 32)));
		}

		public byte[] ToBytesArray() {
			return ((ByteArrayOutputStream) getObject()).toByteArray();
		}

		public void WriteBytes(byte[] data, int start, int length) throws IOException {
			getObject().write(data, start, length);
		}

		public void Flush() throws IOException {
			getObject().flush();
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}
}
