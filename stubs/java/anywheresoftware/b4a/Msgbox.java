// Stand-in for the B4A runtime's Msgbox (modal dialogs): written from its callers in this project.
// A modal call shows a real dialog and then runs the main looper's due messages itself until the
// dialog is answered; when nothing is due any more, the dialog is closed as cancelled.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class Msgbox {
	public static boolean isDismissing;
	private static Dialog visible;
	private static Method next, recycle;

	/** Closes the modal dialog and the progress dialog on screen (the activity is pausing). */
	public static void dismiss(boolean flag) {
		anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
		if (visible != null) {
			isDismissing = flag;
			visible.dismiss();
			visible = null;
		}
	}

	public static void runModal(BooleanSupplier done) {
		MessageQueue q = Looper.myQueue();
		try {
			if (next == null) {
				next = MessageQueue.class.getDeclaredMethod("next");
				next.setAccessible(true);
				recycle = Message.class.getDeclaredMethod("recycleUnchecked");
				recycle.setAccessible(true);
			}
			while (!done.getAsBoolean() && !q.isIdle()) {
				Message m = (Message) next.invoke(q);
				if (m == null)
					return;
				m.getTarget().dispatchMessage(m);
				recycle.invoke(m);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Shows the dialog with these buttons (empty text: no button) and waits for the answer (a DialogResponse). */
	public static int showModal(AlertDialog.Builder b, String positive, String cancel, String negative) {
		int[] res = {DialogResponse.CANCEL};
		boolean[] answered = {false};
		DialogInterface.OnClickListener l = (d, which) -> {
			res[0] = which;
			answered[0] = true;
		};
		if (positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative.length() > 0)
			b.setNegativeButton(negative, l);
		b.setOnCancelListener(d -> answered[0] = true);
		AlertDialog d = b.create();
		visible = d;
		d.show();
		runModal(() -> answered[0] || !d.isShowing());
		if (d.isShowing())
			d.dismiss();
		if (visible == d)
			visible = null;
		return res[0];
	}
}
