/*
 * Handles taps on a scene card's close area by passing them, after some guards, to the
 * GridUsualView that owns the card. SceneCardView.init attaches one instance to closeContainer.
 * The click travels from onClick, directly or through DexAOPEntry, into the private body, which
 * reaches the GridUsualView through the action listener's this$0 field. Depending on
 * HomeConfig.hrtUpgradeEnable, the close is either delegated to handleSceneCardClose or recorded
 * with SceneCardFatigueManager. PatchProxy may claim any entry point when changeQuickRedirect is
 * set.
 */
package com.alipay.android.phone.home.usual;

import android.view.View;

import com.alipay.android.phone.home.animation.SceneCardFatigueManager;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Objects;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class CloseClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SceneCardView sceneCardView;

    public CloseClickListener(SceneCardView sceneCardView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{sceneCardView});
            if (code != null) {
                this.sceneCardView = (SceneCardView) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.sceneCardView = sceneCardView;
    }

    private void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // No listener means the tap is dropped; the cast throws ClassCastException for any other
        // listener type.
        if (sceneCardView.onEventListener != null) {
            GridUsualView.GridUsualViewActionListener actionListener = (GridUsualView.GridUsualViewActionListener) sceneCardView.onEventListener;
            Objects.requireNonNull(actionListener);
            // A tap rejected here is only logged; nothing is sent or recorded.
            if (ToolUtils.isFastClick()) {
                HomeLoggerUtils.warn("UsualHelper_sceneCard", "onClickClose isFastClick");
                return;
            }
            // A close while mSceneCardAnimatorIn is still running is ignored, so this path cannot
            // close the card mid-animation.
            if (actionListener.this$0.mSceneCardAnimatorIn != null && actionListener.this$0.mSceneCardAnimatorIn.isRunning()) {
                HomeLoggerUtils.warn("UsualHelper_sceneCard", "onClickClose mSceneCardAnimatorIn.isRunning");
                return;
            }
            final GridUsualView gridUsualView = actionListener.this$0;
            // The click log is sent before either branch, so it is recorded even when the close is
            // only counted by the fatigue manager.
            gridUsualView.sendClickSceneCardLoggerUtils();
            if (HomeConfig.hrtUpgradeEnable()) {
                gridUsualView.handleSceneCardClose();
            } else {
                // This branch records the card held by GridUsualView, not sceneCardView.sceneCard.
                // It calls addExposureOrClick with false and then with true, and does not call
                // handleSceneCardClose.
                SceneCardFatigueManager instance = SceneCardFatigueManager.SceneCardFatigueManagerHolder.instance;
                instance.addExposureOrClick(gridUsualView.sceneCard, false);
                instance.addExposureOrClick(gridUsualView.sceneCard, true);
            }
        }
    }

    @Override
    public void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Subclasses run the body directly instead of through DexAOPEntry.
            if (getClass() != CloseClickListener.class) {
                __onClick_stub_private(v);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CloseClickListener.class, this, v);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
