// Stand-in for the B4A runtime's B4XCanvas (only its B4XRect is used): written from its callers in this project.
package anywheresoftware.b4a.objects;

import android.graphics.RectF;

public class B4XCanvas {
	public static class B4XRect {
		public final RectF rect = new RectF();

		public void Initialize(float left, float top, float right, float bottom) {
			rect.set(left, top, right, bottom);
		}

		public float getLeft() {
			return rect.left;
		}

		/**
		 * The setters take int here, while B4A's B4XRect Left, Top, Right and Bottom are Float.
		 */
		public void setLeft(int left) {
			rect.left = left;
		}

		public float getTop() {
			return rect.top;
		}

		public void setTop(int top) {
			rect.top = top;
		}

		public float getRight() {
			return rect.right;
		}

		public void setRight(int right) {
			rect.right = right;
		}

		public float getBottom() {
			return rect.bottom;
		}

		public void setBottom(int bottom) {
			rect.bottom = bottom;
		}
	}
}
