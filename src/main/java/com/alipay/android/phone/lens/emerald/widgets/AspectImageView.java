/*
 * Image view that, once given a positive height-to-width ratio, sets its height from its width
 * with both specs EXACTLY. When the parent offers width 0, it uses a stored backup width. Without
 * a usable ratio or width, measuring falls through to the parent class.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.alipay.mobile.antui.basic.AUImageView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class AspectImageView extends AUImageView {

    /**
     * Starts at 0, and 0 leaves measuring to the parent class.
     */
    public float aspectRatio; // h/w
	public int backUpWidth;

    public AspectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Non-positive ratios are ignored and the previous one stays. A relayout is requested only
     * when the value changes.
     */
    public void setAspectRatio(float aspectRatio) {
        if (aspectRatio <= 0) {
            return;
        }
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

	public void setBackUpWidth(int backUpWidth) {
		if (backUpWidth <= 0) {
			return;
		}
		this.backUpWidth = backUpWidth;
	}

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: width 300 with ratio 0.75 gives height 225. A spec size of 0 is replaced by
        // backUpWidth.
        int width = MeasureSpec.getSize(widthMeasureSpec);
		if (width <= 0) {
			width = backUpWidth;
		}
        if (aspectRatio > 0 && width > 0) {
            // The cast truncates: 301 × 0.5 = 150.5 becomes 150.
            int height = (int) (width * aspectRatio);
            final int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            final int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
