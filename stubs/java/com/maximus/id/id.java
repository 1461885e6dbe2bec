// Stand-in for the com.maximus.id dialogs library: written from its callers in this project. InputList1 shows a
// list dialog and waits (modal, through the runtime's Msgbox.runModal) for the chosen index; cancelled: -3.
package com.maximus.id;

import android.app.AlertDialog;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.List;

public class id {
	public static int InputList1(List items, String title, BA ba) {
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = String.valueOf(items.Get(i));
		int[] chosen = {DialogResponse.CANCEL};
		boolean[] done = {false};
		AlertDialog d = new AlertDialog.Builder(BA.currentActivity(ba)).setTitle(title).setItems(texts, (x, which) -> {
			chosen[0] = which;
			done[0] = true;
		}).setOnCancelListener(x -> done[0] = true).show();
		Msgbox.runModal(() -> done[0] || !d.isShowing());
		if (d.isShowing())
			d.dismiss();
		return chosen[0];
	}
}
