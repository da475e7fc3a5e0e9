/*
 * Plays the loading-screen exit transition for the container activity, unless the template content
 * is already showing. Over 320 ms it slides the upper and lower cover views and fades out the
 * loading layout. It attaches BNAppContainerActivity$8$1 to the fade so that the loading layout is
 * hidden and made unclickable when the fade ends. resourceHeight, captured at construction, sets
 * how far the covers move. run chooses between the private body and DexAOPEntry, and every entry
 * point gives way to an installed changeQuickRedirect hook that reports support.
 */
package com.alipay.android.app.birdnest.ui;

import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-birdnest", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-birdnest")
public class BNAppContainerActivity$8 implements Runnable, com.alipay.dexaop.stub.java.lang.Runnable_run__stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BNAppContainerActivity activity;
    /**
     * Vertical offset in pixels for both cover animations, used as a negative offset for the upper
     * cover and a positive one for the lower cover.
     */
    final int val$resourceHeight;

    public BNAppContainerActivity$8(BNAppContainerActivity activity, int resourceHeight) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{activity, Integer.valueOf(resourceHeight)});
            if (proxy != null) {
                // On the patched path, field value 0 is the height and field value 1 is the
                // activity, the reverse of the argument order. A null height would throw when it
                // is unboxed.
                this.val$resourceHeight = (Integer) proxy.getFieldValue(0);
                this.activity = (BNAppContainerActivity) proxy.getFieldValue(1);
                proxy.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
        this.val$resourceHeight = resourceHeight;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // 0 is View.VISIBLE. If the template content is already visible, a warning is logged and
        // no animation runs, so the covers and the loading layout stay as they are.
        if (BNAppContainerActivity.getTemplateContentView(this.activity).getVisibility() == 0) {
            LogCatLog.w("BNAppContainerActivity", "模板内容已经在显示，不再启动动画");
            return;
        }
        // Slides the two cover views apart and fades out the loading layout.
        TranslateAnimation translateAnimation = new TranslateAnimation(2, 0.0f, 2, 0.0f, 0, -this.val$resourceHeight, 0, 0.0f);
        // Types 2 and 0 are RELATIVE_TO_PARENT and ABSOLUTE, so X stays at 0 while Y moves from
        // -resourceHeight pixels to 0. With resourceHeight 200, the upper cover starts 200 px
        // above its laid-out place and ends on it, and fillAfter keeps that end state after the
        // 320 ms run.
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(320L);
        BNAppContainerActivity.getUpperCoverView(this.activity).startAnimation(translateAnimation);
        // Mirrors the upper animation: the lower cover starts resourceHeight pixels below its
        // place (200 px in the example) and ends on it.
        TranslateAnimation translateAnimation2 = new TranslateAnimation(2, 0.0f, 2, 0.0f, 0, this.val$resourceHeight, 0, 0.0f);
        translateAnimation2.setFillAfter(true);
        translateAnimation2.setDuration(320L);
        BNAppContainerActivity.getLowerCoverView(this.activity).startAnimation(translateAnimation2);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(320L);
        alphaAnimation.setFillAfter(true);
        // fillAfter holds the layout at alpha 0 once the fade is over, and the listener then hides
        // it and stops it taking clicks.
        alphaAnimation.setAnimationListener(new BNAppContainerActivity$8$1(this));
        BNAppContainerActivity.getLoadingLayout(this.activity).startAnimation(alphaAnimation);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When bit 2 of DexAOPCenter.sFlag is clear, or this object is a subclass, the private
            // body runs directly. Otherwise the exact class and this runnable are handed to
            // DexAOPEntry.
            if ((DexAOPCenter.sFlag & 2) == 0 || getClass() != BNAppContainerActivity$8.class) {
                __run_stub_private();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(BNAppContainerActivity$8.class, this);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
