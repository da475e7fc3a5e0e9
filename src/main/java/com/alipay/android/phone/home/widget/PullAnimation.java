/*
 * The jump animation that animateOffsetToMaxPosition plays on the loading view. On each frame it
 * works out the target position and moves both the home view and the pull target toward it. It
 * reads the view's state through the access$ methods, so mFrom must be set before the animation
 * starts.
 */
package com.alipay.android.phone.home.widget;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", Level="product", Product=":android-phone-wallet-openplatformhome", ExportJarName="unknown")
public class PullAnimation extends Animation {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AUV3PullRefreshView owner;

    public PullAnimation(AUV3PullRefreshView aUV3PullRefreshView) {
        owner = aUV3PullRefreshView;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = interpolatedTime;
            os[2] = float.class;
            os[1] = transformation;
            os[3] = Transformation.class;
            os[4] = void.class;
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return;
            }
        }
        // The target is 1.2 times the home height minus the hidden depth. The offset is
        // interpolated from mFrom and turned into a delta from the loading view's current top. For
        // example, with a height of 2000, an origin of -1600 and mFrom of -1200, the target is
        // 800, and at t = 0.5 the position is -200.
        float target = AUV3PullRefreshView.access$000(owner) * 1.2f - Math.abs(AUV3PullRefreshView.access$100(owner));
        float offset = (float) (AUV3PullRefreshView.access$200(owner)
                + (int) ((target - AUV3PullRefreshView.access$300(owner)) * interpolatedTime))
                - AUV3PullRefreshView.access$400(owner).getTop();
        if (AUV3PullRefreshView.access$500(owner) != null) {
            AUV3PullRefreshView.access$500(owner).homePullAnimation(0, (int) offset);
        }
        // Once setTargetOffset has taken over, only the home view keeps following the animation.
        if (!AUV3PullRefreshView.access$600(owner)) {
            owner.setTargetOffsetTopAndBottom((int) offset);
        }
    }

}
