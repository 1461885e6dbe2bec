// Stand-in for the B4A runtime's CSBuilder (rich text builder over SpannableStringBuilder): written from its callers in this project.
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.TypefaceSpan;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Each style call opens a span at the current end; PopAll closes them all at the end of the text. */
public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
	private final ArrayList<Object> spans = new ArrayList<>();
	private final ArrayList<Integer> starts = new ArrayList<>();

	public CSBuilder Initialize() {
		setObject(new SpannableStringBuilder());
		spans.clear();
		starts.clear();
		return this;
	}

	private CSBuilder open(Object span) {
		spans.add(span);
		starts.add(getObject().length());
		return this;
	}

	public CSBuilder Append(CharSequence text) {
		getObject().append(text);
		return this;
	}

	public CSBuilder Alignment(Object alignment) {
		return open(new AlignmentSpan.Standard((Layout.Alignment) alignment));
	}

	public CSBuilder Typeface(android.graphics.Typeface typeface) {
		return open(new CustomTypefaceSpan(typeface));
	}

	public CSBuilder Color(int color) {
		return open(new ForegroundColorSpan(color));
	}

	/** Moves the text down by shift pixels (up when negative). */
	public CSBuilder VerticalAlign(final int shift) {
		return open(new MetricAffectingSpan() {
			@Override
			public void updateMeasureState(TextPaint tp) {
				tp.baselineShift += shift;
			}

			@Override
			public void updateDrawState(TextPaint tp) {
				tp.baselineShift += shift;
			}
		});
	}

	/** Outer spans are set first, so inner ones win where they overlap. */
	public CSBuilder PopAll() {
		SpannableStringBuilder sb = getObject();
		for (int i = 0; i < spans.size(); i++)
			sb.setSpan(spans.get(i), starts.get(i), sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spans.clear();
		starts.clear();
		return this;
	}

	static class CustomTypefaceSpan extends TypefaceSpan {
		private final android.graphics.Typeface typeface;

		CustomTypefaceSpan(android.graphics.Typeface typeface) {
			super("");
			this.typeface = typeface;
		}

		@Override
		public void updateDrawState(TextPaint tp) {
			tp.setTypeface(typeface);
		}

		@Override
		public void updateMeasureState(TextPaint tp) {
			tp.setTypeface(typeface);
		}
	}
}
