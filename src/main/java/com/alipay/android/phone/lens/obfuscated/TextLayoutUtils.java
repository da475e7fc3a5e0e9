/*
 * Static one-call wrappers for text and window APIs that were all added in Android API 28. Callers
 * must guard them with an SDK check, as EventButtonClickListener does before
 * disableFallbackLineSpacing.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Typeface;
import android.text.StaticLayout;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class TextLayoutUtils {
	public static ChangeQuickRedirect changeQuickRedirect;

	public static Typeface withMediumWeight(Typeface typeface) {
		// Weight 500 is medium on the 100 to 900 scale, and false keeps the face upright.
		return Typeface.create(typeface, 500, false);
	}

	public static void enableFallbackLineSpacing(StaticLayout.Builder builder) {
		builder.setUseLineSpacingFromFallbacks(true);
	}

	public static void allowDisplayCutout(WindowManager.LayoutParams layoutParams) {
		layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
	}

	public static void setEditLineHeight(EditText editText, int lineHeight) {
		editText.setLineHeight(lineHeight);
	}

	public static void disableFallbackLineSpacing(TextView textView) {
		textView.setFallbackLineSpacing(false);
	}
}
