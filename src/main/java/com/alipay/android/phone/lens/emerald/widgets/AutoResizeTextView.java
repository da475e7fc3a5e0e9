/*
 * Text view that shrinks its font so the current text fits the measured box, and can paint an
 * outline stroke under the filled text. On each measure and each non-empty text change,
 * adjustTextSize2 binary-searches integer sizes in dimensionUnit between minTextSize and
 * maxTextSize using an off-screen paint copy. It applies the winner and caches it by the text's
 * hash code. maxTextSize follows sizes set through setTextSize. onDraw draws twice when a stroke
 * width is set and suppresses invalidate meanwhile.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.widget.TextView;

import com.alipay.android.phone.lens.ui.R;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class AutoResizeTextView extends TextView {
	/**
	 * TypedValue unit used to turn search steps into pixels; 0 is COMPLEX_UNIT_PX.
	 */
	public int dimensionUnit = 0;
	public boolean supportAutoResize;
	public boolean hasMaxHeight;
	/**
	 * Height of the fit box. When hasMaxHeight is false it only grows, up to the largest content
	 * height measured so far.
	 */
	public int maxHeight;
	/**
	 * Width of the fit box. It only grows, up to the largest content width measured so far.
	 */
	public int maxWidth;
	public float minTextSize;
	public float maxTextSize;
	public float strokeWidth = 0;
	public int strokeColor = 0x00000000;
	public boolean drawingStroke = false;

	public RectF _textRect = new RectF();

	/**
	 * Maps a text's hashCode to its chosen size; a stored 0 reads as absent.
	 */
	public SparseIntArray _textCachedSizes = new SparseIntArray();
	public TextPaint _paint;

	public DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

	/**
	 * minTextSize starts at 16 px and may be replaced by theme attribute index 0; index 1 sets
	 * dimensionUnit. maxTextSize is the text size at construction.
	 */
	public AutoResizeTextView(Context context) { // XML layout is not supported
		super(context, null, 0);

		minTextSize = 16;
		supportAutoResize = true;
		hasMaxHeight = false;
		TypedArray a = context.getTheme().obtainStyledAttributes(null, R.styleable.attrIds, 0, 0);
		dimensionUnit = a.getInt(1, dimensionUnit);
		minTextSize = (int) (a.getDimension(0, minTextSize));
		maxTextSize = (int) (getTextSize());
		a.recycle();
		_paint = new TextPaint();
		// Trial sizes are set on this copy, so the search never changes the paint that draws the
		// view.
		_paint.set(getPaint());
	}

	public final void setMinTextSize(float minTextSize) {
		// COMPLEX_UNIT_PX returns the value unchanged, so the argument is taken as pixels.
		this.minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, minTextSize, displayMetrics);
	}

	@Override
	public void setTextSize(float size) {
		super.setTextSize(size);
		// The newly set size becomes the upper bound of the search.
		maxTextSize = (int) (getTextSize());
	}

	@Override
	public final void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		maxTextSize = (int) (getTextSize());
		// Sizes cached under the old upper bound no longer apply.
		_textCachedSizes.clear();
	}

	@Override
	public int getMaxHeight() {
		return maxHeight;
	}

	@Override
	public void setMaxHeight(int maxHeight) {
		if (maxHeight > 0) {
			this.maxHeight = maxHeight;
			hasMaxHeight = true;
		} else {
			hasMaxHeight = false;
		}
	}

	public void setStrokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
		invalidate();
	}

	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
		invalidate();
	}

	public void setSupportAutoResize(boolean supportAutoResize) {
		this.supportAutoResize = supportAutoResize;
	}

	@Override
	public final void invalidate() {
		if (!drawingStroke) {
			super.invalidate();
		}
	}

	@Override
	public final void onDraw(Canvas canvas) {
		if (strokeWidth <= 0) {
			super.onDraw(canvas);
		} else {
			drawingStroke = true;
			Paint paint = getPaint();
			// Saved so the fill pass can restore the real colors after the stroke pass swaps them.
			// Filling second keeps the fill on top of the outline.
			ColorStateList originalColors = getTextColors();

			// stroke
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth);
			setTextColor(strokeColor);
			super.onDraw(canvas);

			// fill
			paint.setStyle(Paint.Style.FILL);
			setTextColor(originalColors);
			super.onDraw(canvas);
			drawingStroke = false;
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Sizing uses the previous measured size, taken before the parent measures with the new
		// spec.
		adjustTextSize2("onMeasure");
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public final void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
		super.onTextChanged(text, start, before, after);
		// Empty text skips adjustment and keeps the last size.
		if (!TextUtils.isEmpty(text)) {
			adjustTextSize2("onTextChanged, " + text);
		}
	}

	/**
	 * Re size the font so the specified text fits in the text box assuming the text box is the
	 * specified width.
	 */
	public final void adjustTextSize2(String source) {
		// Equal bounds leave nothing to search.
		if(!supportAutoResize || minTextSize == maxTextSize){
			LogCatLog.d("[Lens]AutoResizeTextView", "adjustTextSize(" + source + "): minTextSize=" + minTextSize + ", maxTextSize=" + maxTextSize + ", supportAutoResize=" + supportAutoResize);
			return;
		}
		final int maxW = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		final int maxH = getMeasuredHeight() - getPaddingBottom() - getPaddingTop();

		LogCatLog.d("[Lens]AutoResizeTextView", "adjustTextSize(" + source + "): minTextSize=" + minTextSize + ", maxTextSize=" + maxTextSize + ", maxWidth=" + maxWidth + ", maxHeight=" + maxHeight + ", maxW=" + maxW + ", maxH=" + maxH);

		// Before the first layout the measured size is 0, so nothing is adjusted.
		if(maxW <= 0 || maxH <= 0){ //width or height invalid
			return;
		}

		maxWidth = Math.max(maxWidth, maxW);
		if (!hasMaxHeight) {
			maxHeight = Math.max(maxHeight, maxH);
		}
		_textRect.right = maxWidth;
		_textRect.bottom = maxHeight;

		// Pixel bounds become dimensionUnit steps. With unit SP at scale 2, a min of 32 px gives
		// 16 and a max of 96 px gives 48.
		int lastUsedSize = (int) Math.ceil(this.minTextSize * (1 / TypedValue.applyDimension(dimensionUnit, 1, displayMetrics)));
		int maxSize = (int) Math.floor(this.maxTextSize * (1 / TypedValue.applyDimension(dimensionUnit, 1, displayMetrics)));

		CharSequence charSequence = getText();
		// A cached size is applied through super so that maxTextSize stays unchanged.
		if (null != charSequence && _textCachedSizes.get(charSequence.hashCode()) != 0) {
			float size = _textCachedSizes.get(charSequence.hashCode());

			super.setTextSize(dimensionUnit, size);
			return;
		}

		TextPaint textPaint = _paint;

		// binary search for the largest size whose off-screen layout still fits the text box
		int startSize = lastUsedSize + 1;
		while (startSize <= maxSize) {
			int currentSize = (startSize + maxSize) / 2;
			textPaint.setTextSize(TypedValue.applyDimension(dimensionUnit, currentSize, displayMetrics));
			String bestFitText = getText().toString();
			int maxLines = getMaxLines();
			boolean fits;
			// Single-line text is checked against one line's font spacing and its unwrapped width.
			// Any other value wraps with StaticLayout at maxWidth, and -1 means no line limit.
			if (maxLines == 1) {
				fits = textPaint.getFontSpacing() <= _textRect.bottom && textPaint.measureText(bestFitText) <= _textRect.right;
			} else {
				StaticLayout staticLayout =
						new StaticLayout(bestFitText, textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), true);
				fits = (maxLines == -1 || staticLayout.getLineCount() <= maxLines)
						&& staticLayout.getHeight() <= _textRect.bottom;
			}
			if (fits) {
				lastUsedSize = startSize;
				startSize = currentSize + 1;
			} else {
				maxSize = currentSize - 1;
				lastUsedSize = maxSize;
			}
		}

		// Null text is stored under key 0.
		int key = null == charSequence ? 0 : charSequence.hashCode();

		_textCachedSizes.put(key, lastUsedSize);

		// Going through super leaves maxTextSize and the cache untouched.
		super.setTextSize(dimensionUnit, lastUsedSize);
	}
}
