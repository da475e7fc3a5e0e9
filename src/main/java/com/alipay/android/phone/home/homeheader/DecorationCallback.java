/*
 * Forwards decoration events to a HomeHeadV2View. onDecorationShow stores the visibility in the
 * view's decorationShowing field. Only when the decoration is shown does it ask the view's
 * decorationHelper to refresh, passing three fixed flags and four values read from the view
 * through access$5700 to access$6000. onSnapShotSet and updateStyle only pass their arguments to
 * the redirect proxy when one is installed, and otherwise do nothing.
 */
package com.alipay.android.phone.home.homeheader;

import com.alipay.android.phone.home.cache.SnapShotCacheUtil;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product")
public class DecorationCallback implements DecorationCallBackV2 {
    public static ChangeQuickRedirect $redirectTarget;
    public final HomeHeadV2View homeView;

    public DecorationCallback(HomeHeadV2View homeHeadV2View) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // Redirect id 0 can supply the homeView value, in which case the constructor argument
            // is not used.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeHeadV2View});
            if (code != null) {
                this.homeView = (HomeHeadV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeHeadV2View;
    }

    @Override
    public void onDecorationShow(boolean show, boolean flag) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // The array holds the two argument values, then their two parameter types, then the
            // void return type, in that order.
            Object[] args = new Object[]{show, flag, boolean.class, boolean.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // The flag is stored for false as well as true, so a hide clears it even though no refresh
        // follows.
        this.homeView.decorationShowing = show;
        if (show) {
            this.homeView.decorationHelper.refresh(false, false, true, HomeHeadV2View.access$5700(this.homeView), HomeHeadV2View.access$5800(this.homeView), HomeHeadV2View.access$5900(this.homeView), HomeHeadV2View.access$6000(this.homeView));
        }
    }

    @Override
    public void onSnapShotSet(SnapShotCacheUtil.SnapShotParams snapShotParams) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // The proxy's result is ignored. Without a redirect, the snapshot parameters are
            // dropped and nothing on the view changes.
            PatchProxy.proxy(snapShotParams, this, redirect, "2", SnapShotCacheUtil.SnapShotParams.class, void.class);
        }
    }

    @Override
    public void updateStyle(boolean flag, String style, boolean extraFlag) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            Object[] args = new Object[]{flag, style, extraFlag, boolean.class, String.class, boolean.class, void.class};
            // Without a redirect this call has no effect, and none of the three style arguments
            // reach the view from here.
            PatchProxy.proxy(args, this, redirect, "3");
        }
    }
}
