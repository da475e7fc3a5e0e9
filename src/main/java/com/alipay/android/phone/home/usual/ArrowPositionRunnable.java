/*
 * Moves or hides the pointer arrow on a scene card's background once the view has had a chance to
 * lay out. SceneCardView.setArrowPosition posts an instance holding the requested x position. When
 * it runs, it shifts that x into the drawable's space. If the arrow would fall within one arrow
 * width of either edge of contentView, it hides the arrow through SceneCardView.hideArrow.
 * Otherwise it writes arrowX into the shared SceneCardBgDrawable and invalidates it. Each entry
 * point first lets PatchProxy claim the call when changeQuickRedirect is set.
 */
package com.alipay.android.phone.home.usual;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ArrowPositionRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int arrowPosition;
    public final SceneCardView sceneCardView;

    public ArrowPositionRunnable(SceneCardView sceneCardView, int arrowPosition) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{sceneCardView, Integer.valueOf(arrowPosition)});
            if (code != null) {
                this.arrowPosition = (Integer) code.getFieldValue(0);
                this.sceneCardView = (SceneCardView) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.sceneCardView = sceneCardView;
        this.arrowPosition = arrowPosition;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The 8dp subtracted matches the horizontal padding SceneCardView.init sets. Example at
        // density 2: arrowPosition 200 gives 200 - 16 = 184.
        int translationX = arrowPosition - DensityUtil.dip2px(sceneCardView.getContext(), 8f);
        HomeLoggerUtils.debug("UsualHelper_sceneCard", "adjustSceneCardArrowPosition translationX:" + translationX + " arrowWidth:" + sceneCardView.bgDrawable.arrowWidth);
        // Continuing the example with arrowWidth 20 and a content width of 300, 184 lies between
        // 20 and 280, so the arrow is drawn; a translationX of 15 or 285 hides it. Before layout
        // getWidth() is 0, so with a non-negative arrowWidth the arrow is hidden whatever the
        // value.
        if (translationX <= sceneCardView.bgDrawable.arrowWidth || translationX >= sceneCardView.contentView.getWidth() - sceneCardView.bgDrawable.arrowWidth) {
            sceneCardView.hideArrow();
            return;
        }
        SceneCardBgDrawable bgDrawable = sceneCardView.bgDrawable;
        if (translationX > 0) {
            // Value 1 is the state hideArrow checks for and resets to 0.
            bgDrawable.arrowPosition = 1;
        }
        // pathDirty plus invalidateSelf is the same pair hideArrow uses, so the drawable redraws
        // with the new arrowX.
        bgDrawable.pathDirty = true;
        bgDrawable.arrowX = translationX;
        bgDrawable.invalidateSelf();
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
            // Only the exact class, and only with bit 2 of DexAOPCenter.sFlag set, goes through
            // DexAOPEntry; otherwise the body runs here.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ArrowPositionRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ArrowPositionRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
