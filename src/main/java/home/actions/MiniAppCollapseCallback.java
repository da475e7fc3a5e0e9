/*
 * Decides, when a callback result arrives, whether the mini app collapse animation plays on the
 * owner's home view. Unless a redirect handles the call, it first marks the animation as played.
 * It then either stores a cache time, when MiniAppCollapseHelper reports the animation has already
 * played, or shows the animation and stores the date.
 */
package home.actions;

import com.alipay.android.phone.home.homeheader.AnimatorEventHandler;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.Callback;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.MiniAppCollapseHelper;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MiniAppCollapseCallback implements Callback {
    public static ChangeQuickRedirect $redirectTarget;
    public final AnimatorEventHandler owner;

    public MiniAppCollapseCallback(AnimatorEventHandler owner) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{owner});
            if (code != null) {
                this.owner = (AnimatorEventHandler) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = owner;
    }

    @Override
    public void onResult(Object data) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(data, this, redirect, "1", Object.class, void.class).isSupported) {
            return;
        }
        // Set before the branch, so the view is marked played even when the animation is skipped.
        HomeHeadV2View.setMiniAppAnimPlayed(this.owner.homeView, true);
        if (MiniAppCollapseHelper.hasPlayedAnim()) {
            HomeLoggerUtils.info(HomeHeadV2View.getLogTag() + "MiniAppCollapseHelper", "hasPlayedAnim true");
            // Already played: only the current time is stored, with false, and no animation is
            // shown.
            MiniAppCollapseHelper.saveCacheTimes(ToolUtils.getCurrentTime(), false);
            return;
        }
        // First play: show the animation, then save the date taken from the same time source.
        HomeHeadV2View.showMiniAppCollapseAnim(this.owner.homeView);
        MiniAppCollapseHelper.saveCacheDate(ToolUtils.getCurrentTime());
    }
}
