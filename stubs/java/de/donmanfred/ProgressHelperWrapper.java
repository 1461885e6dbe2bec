// Stand-in for the de.donmanfred ProgressHelper wrapper: written from its callers in this project, over the
// served SweetAlert library's ProgressHelper. The callers count in percent; the wheel counts 0..1.
package de.donmanfred;

import cn.pedant.SweetAlert.ProgressHelper;

public class ProgressHelperWrapper {
	private ProgressHelper helper;
	private float percent;

	public void setObject(Object helper) {
		this.helper = (ProgressHelper) helper;
	}

	public float getProgress() {
		return percent;
	}

	public void setProgress(float percent) {
		this.percent = percent;
		helper.setProgress(percent / 100);
	}
}
