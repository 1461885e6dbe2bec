// Stand-in for the B4A RandomAccessFile library's CountingStreams: written from its callers in this project.
// Each stream counts the bytes that pass through it.
package anywheresoftware.b4a.randomaccessfile;

import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;

public class CountingStreams {
	public static class CountingInput extends AbsObjectWrapper<InputStream> {
		private volatile long count;

		public void Initialize(InputStream in) {
			setObject(new FilterInputStream(in) {
				@Override
				public int read() throws IOException {
					int b = super.read();
					if (b >= 0)
						count++;
					return b;
				}

				@Override
				public int read(byte[] buf, int off, int len) throws IOException {
					int n = super.read(buf, off, len);
					if (n > 0)
						count += n;
					return n;
				}
			});
		}

		public long getCount() {
			return count;
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}

	public static class CountingOutput extends AbsObjectWrapper<OutputStream> {
		private volatile long count;

		public void Initialize(OutputStream out) {
			setObject(new FilterOutputStream(out) {
				@Override
				public void write(int b) throws IOException {
					out.write(b);
					count++;
				}

				@Override
				public void write(byte[] buf, int off, int len) throws IOException {
					out.write(buf, off, len);
					count += len;
				}
			});
		}

		public long getCount() {
			return count;
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}
}
