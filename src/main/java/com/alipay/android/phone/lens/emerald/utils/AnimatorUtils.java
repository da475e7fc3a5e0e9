/*
 * Builds animators for a view, each with a decelerating interpolator. One moves translationX
 * between two values over 400 ms. The other runs a float from f to f2 for a given duration and
 * feeds updates to an AnimationUpdateDispatcher built with the view. Neither method starts its
 * animator, so callers must call start and may adjust settings first.
 */
package com.alipay.android.phone.lens.emerald.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.alipay.android.phone.lens.obfuscated.AnimationUpdateDispatcher;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public abstract class AnimatorUtils {
    /**
     * Hot-patch hook; when it is set, a patch may return its own animator instead of the one built
     * below.
     */
    public static ChangeQuickRedirect redirectTarget;

    public static ObjectAnimator createTranslationXAnimator(View view, float f, float f2) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, Float.valueOf(f), Float.valueOf(f2), View.class, Float.TYPE, Float.TYPE, ObjectAnimator.class}, null, redirectTarget, "1");
            if (proxy.isSupported) {
                return (ObjectAnimator) proxy.result;
            }
        }
        // Animates View.TRANSLATION_X from f to f2 in pixels; the duration is fixed at 400 ms.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, new float[]{f, f2});
        ofFloat.setDuration(400);
        ofFloat.setInterpolator(new DecelerateInterpolator());
        return ofFloat;
    }

    public static ValueAnimator createFloatAnimator(View view, long j, float f, float f2) {
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, Long.valueOf(j), Float.valueOf(f), Float.valueOf(f2), View.class, Long.TYPE, Float.TYPE, Float.TYPE, ValueAnimator.class}, null, redirectTarget, "0");
            if (proxy.isSupported) {
                return (ValueAnimator) proxy.result;
            }
        }
        // This animator changes no property by itself; its values reach the view only through the
        // update listener added below. setDuration rejects a negative j with
        // IllegalArgumentException.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{f, f2});
        ofFloat.setDuration(j);
        ofFloat.setInterpolator(new DecelerateInterpolator());
        ofFloat.addUpdateListener(new AnimationUpdateDispatcher(0, view));
        return ofFloat;
    }
}
