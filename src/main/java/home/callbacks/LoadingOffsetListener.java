/*
 * Pull-to-refresh offset listener that records each new loading offset on the home view and uses
 * it to move and redraw the home background. When MyAppSecondFloor reports the pull-real-second
 * mode, it works on the home background container. There it always updates pull progress against
 * the fixed min and max offsets, and translates and recolors the container only when the head
 * background is transparent. Otherwise it uses the view with a fixed resource id: it either
 * translates that view with pull progress, when pull background is enabled, or updates the head
 * background and scrolls the skin underlay. Every change ends by clearing drag mode and calling
 * startLeftDrawerLottie(false).
 */
package home.callbacks;

import android.view.ViewGroup;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.MyAppSecondFloor;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.v2.basic.AUV2PullRefreshView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class LoadingOffsetListener implements AUV2PullRefreshView.ILoadingOffsetChange {
    public static ChangeQuickRedirect $redirectTarget;
    public final HomeV2View homeView;
    /**
     * The bounds are passed unchanged to updatePullProgress with each offset; neither is checked
     * or adjusted here.
     */
    public final int maxOffset;
    public final int minOffset;

    public LoadingOffsetListener(HomeV2View homeView, int minOffset, int maxOffset) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{homeView, Integer.valueOf(minOffset), Integer.valueOf(maxOffset)});
            if (code != null) {
                // A redirected constructor must still assign all three final fields, so each is
                // read back from the redirect's field slots in the order minOffset, maxOffset,
                // homeView; the casts unbox the two offsets.
                this.minOffset = (Integer) code.getFieldValue(0);
                this.maxOffset = (Integer) code.getFieldValue(1);
                this.homeView = (HomeV2View) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeView;
        this.minOffset = minOffset;
        this.maxOffset = maxOffset;
    }

    @Override // com.alipay.mobile.antui.v2.basic.AUV2PullRefreshView.ILoadingOffsetChange
    public void change(int offset) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect == null || !PatchProxy.proxy(Integer.valueOf(offset), this, redirect, "1", int.class, void.class).isSupported) {
            // Stored first, so the view holds the latest offset even when no background update
            // follows.
            this.homeView.mLoadingOffset = offset;
            if (MyAppSecondFloor.getInstance().isPullRealSecond()) {
                ViewGroup transparentContainer = this.homeView.getHomeBgView();
                // Without a background container, only drag mode and the lottie are updated for
                // this offset.
                if (transparentContainer != null) {
                    // Read once, so translation and recoloring use the same answer on either side
                    // of the progress update.
                    boolean isTransparent = this.homeView.isHeadBackgroundTransparent();
                    if (isTransparent) {
                        this.homeView.translateHomeBackground(transparentContainer, offset);
                    }
                    this.homeView.updatePullProgress(offset, this.minOffset, this.maxOffset);
                    if (isTransparent) {
                        this.homeView.updateHeadBackground((ViewGroup) this.homeView.findViewById(856031299));
                        transparentContainer.setBackgroundColor(this.homeView.getColorForAIAssistant());
                    }
                }
            } else {
                ViewGroup startAddContainer = (ViewGroup) this.homeView.findViewById(856031299);
                // The pull-background branch and the head/skin branch are alternatives: with pull
                // background enabled, the skin underlay gets no offset and the head background is
                // not updated.
                if (this.homeView.isPullBackgroundEnabled()) {
                    this.homeView.translateHomeBackground(startAddContainer, offset);
                    this.homeView.updatePullProgress(offset, this.minOffset, this.maxOffset);
                } else {
                    if (this.homeView.isHeadBackgroundTransparent()) {
                        this.homeView.updateHeadBackground(startAddContainer);
                    }
                    if (this.homeView.skinUnderlayView != null) {
                        HomeLoggerUtils.debug("HomeSkinManager-Int", "LoadingOffsetChange:" + offset);
                        this.homeView.skinUnderlayView.scrolledOffsetY(offset);
                    }
                }
            }
            this.homeView.setInDragMode(false);
            this.homeView.startLeftDrawerLottie(false);
        }
    }
}
