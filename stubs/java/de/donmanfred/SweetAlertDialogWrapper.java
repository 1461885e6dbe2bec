// Stand-in for the de.donmanfred SweetAlertDialog wrapper: written from its callers in this project, over the
// served SweetAlert library. The buttons raise <event>_onconfirm and <event>_oncancel.
package de.donmanfred;

import android.content.Context;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class SweetAlertDialogWrapper extends AbsObjectWrapper<SweetAlertDialog> {
	public void Initialize(BA ba, String eventName) {
		String ev = eventName.toLowerCase(BA.cul);
		Context c = BA.currentActivity(ba);
		SweetAlertDialog d = new SweetAlertDialog(c != null ? c : ba.context);
		d.setConfirmClickListener(x -> ba.raiseEvent(this, ev + "_onconfirm"));
		d.setCancelClickListener(x -> ba.raiseEvent(this, ev + "_oncancel"));
		setObject(d);
	}

	public int getTypeProgress() {
		return SweetAlertDialog.PROGRESS_TYPE;
	}

	public int getTypeError() {
		return SweetAlertDialog.ERROR_TYPE;
	}

	public void setAlertType(int type) {
		getObject().changeAlertType(type);
	}

	public Object getProgressHelper() {
		return getObject().getProgressHelper();
	}

	public SweetAlertDialogWrapper showContentText(boolean show) {
		getObject().showContentText(show);
		return this;
	}

	public SweetAlertDialogWrapper showCancelButton(boolean show) {
		getObject().showCancelButton(show);
		return this;
	}

	public SweetAlertDialogWrapper withCancelText(String text) {
		getObject().setCancelText(text);
		return this;
	}

	public SweetAlertDialogWrapper withContentText(String text) {
		getObject().setContentText(text);
		return this;
	}

	public SweetAlertDialogWrapper withTitleText(String text) {
		getObject().setTitleText(text);
		return this;
	}

	public void show() {
		getObject().show();
	}

	public void dismissWithAnimation() {
		getObject().dismissWithAnimation();
	}
}
