/*
 * Listens to the loading layout's fade-out animation. When the fade starts, it schedules a
 * follow-up task on the layout 80 ms later. When the fade ends, it stops the loading animation
 * view and removes the loading layout from view and from touch handling. It reaches the activity
 * through the activity field of the outer BNAppContainerActivity$8 runnable, and each callback
 * first lets an installed changeQuickRedirect hook take over.
 */
package com.alipay.android.app.birdnest.ui;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class BNAppContainerActivity$8$1 implements Animation.AnimationListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BNAppContainerActivity$8 this$1;

    public BNAppContainerActivity$8$1(BNAppContainerActivity$8 outer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{outer});
            if (proxy != null) {
                this.this$1 = (BNAppContainerActivity$8) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.this$1 = outer;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(animation, this, redirect, "1", Animation.class, void.class).isSupported) {
            return;
        }
        BNAppContainerActivity.getLoadingAnimationView(this.this$1.activity).pauseAnimation();
        // 8 is View.GONE, so the layout also stops taking up space. Clearing the listener and the
        // clickable flag afterwards means the hidden layout no longer consumes clicks.
        BNAppContainerActivity.getLoadingLayout(this.this$1.activity).setVisibility(8);
        BNAppContainerActivity.getLoadingLayout(this.this$1.activity).setOnClickListener(null);
        BNAppContainerActivity.getLoadingLayout(this.this$1.activity).setClickable(false);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A repeat needs no handling: the hook's result is ignored and nothing else runs.
            PatchProxy.proxy(animation, this, redirect, "2", Animation.class, void.class);
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(animation, this, redirect, "3", Animation.class, void.class).isSupported) {
                return;
            }
            RelativeLayout layout = BNAppContainerActivity.getLoadingLayout(this.this$1.activity);
            BNAppContainerActivity$8$1$1 startTask = new BNAppContainerActivity$8$1$1(this);
            // The new runnable is reported to DexAOPEntry before it is posted. postDelayed runs it
            // on the layout's UI thread after 80 ms, early in the 320 ms fade started by
            // BNAppContainerActivity$8.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(startTask);
            layout.postDelayed(startTask, 80L);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
