// Stand-in for the B4A runtime's DateTime keyword: written from its callers in this project.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTime {
	/**
	 * The formats are fixed here, while B4A lets DateTime.DateFormat and DateTime.TimeFormat be
	 * changed.
	 */
	private static final String dateFormat = "MM/dd/yyyy", timeFormat = "HH:mm:ss";

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static String Date(long ticks) {
		return new SimpleDateFormat(dateFormat).format(new Date(ticks));
	}

	public static String Time(long ticks) {
		return new SimpleDateFormat(timeFormat).format(new Date(ticks));
	}
}
