/*
 * Sizes and positions the animation view that overlays a view's icon, working from the icon's
 * current width and height, which read as zero before layout. With no dynamic info it only
 * releases the dynamic state. Dynamic type 3 gets an enlarged box centred vertically on the icon,
 * super-dynamic info gets a square, and anything else gets the icon's own size. Every entry point
 * first offers the call to an installed patch redirect, and run() may route through the AOP proxy
 * before reaching the private body.
 */
package com.alipay.android.phone.home.homeTopFour;

import android.widget.RelativeLayout;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class KingKongLayoutRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Patch hook shared by all instances; when set, each method first passes its call to
     * PatchProxy and skips its own body if the result is marked supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public final KingKongView kingKongView;

    /**
     * A patch redirect that returns constructor code supplies the field value in place of the
     * argument.
     */
    public KingKongLayoutRunnable(KingKongView kingKongView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{kingKongView});
            if (code != null) {
                this.kingKongView = (KingKongView) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.kingKongView = kingKongView;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (kingKongView.dynamicInfo == null) {
            kingKongView.releaseDynamic();
            return;
        }
        // The cast requires the animation view to sit in a RelativeLayout; this params object is
        // edited in place and reapplied at the end.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) kingKongView.lottieView.getLayoutParams();
        if (kingKongView.dynamicInfo.getDynamicType() == 3) {
            int kingKongIconH = kingKongView.iconView.getHeight();
            int kingKongIconW = kingKongView.iconView.getWidth();
            //Dựa trên thiết kế lottie và kích thước icon
            int lottieH = 360 * kingKongIconH / 270;
            // Multiplying before dividing keeps integer precision: a 108 by 108 icon gives
            // 360*108/270 = 144 high and 500*108/270 = 200 wide, and the margin below is -(144 -
            // 108) / 2 = -18, so the box spills 18 pixels above the icon.
            int lottieW = 500 * kingKongIconW / 270;
            layoutParams.width = lottieW;
            layoutParams.height = lottieH;
            //tính toán lấy margin top
            layoutParams.topMargin = -(lottieH - kingKongIconH) / 2;
            HomeLoggerUtils.debug("KingKongDynamicHelper", "update mHomeItemLottieView width:" + lottieW + ",height:" + lottieH
                    + ",kingKongIconW:" + kingKongIconW + ",topMargin:" + layoutParams.topMargin);
        } else {
            // The square's side is the icon height plus a dimension resource plus the title
            // height, truncated to int; for example 108 + 12.5 + 40 gives 160. The icon width
            // plays no part.
            if (kingKongView.dynamicInfo.isSuperDynamic()) {
                // Square covering the icon, the dimension spacing and the ad tag
                int initLayoutHeight = (int) (kingKongView.iconView.getHeight()
                        + kingKongView.getResources().getDimension(855900266)
                        + kingKongView.titleView.getHeight());
                layoutParams.height = layoutParams.width = initLayoutHeight;
            } else {
                // thiết lập kích thước lottie bằng kích thước icon
                layoutParams.width = kingKongView.iconView.getWidth();
                layoutParams.height = kingKongView.iconView.getHeight();
            }
            HomeLoggerUtils.debug("KingKongDynamicHelper", "update mHomeItemLottieView width:" + layoutParams.width + " height:" + layoutParams.height + " isSuperDynamic:" + kingKongView.dynamicInfo.isSuperDynamic());
        }
        kingKongView.lottieView.setLayoutParams(layoutParams);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when enabled and not subclassed
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == KingKongLayoutRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(KingKongLayoutRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any throwable from the patch, the proxy or the body is rethrown as is, checked ones
            // included.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Throws any throwable without declaring it: the cast to T is erased, so the original object
     * is thrown unchanged, and the RuntimeException return type only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
