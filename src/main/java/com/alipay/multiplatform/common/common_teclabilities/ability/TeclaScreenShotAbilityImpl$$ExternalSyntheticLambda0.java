package com.alipay.multiplatform.common.common_teclabilities.ability;

import android.app.Activity;
import android.graphics.Bitmap;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.multiplatform.common.tecla_interface.callee.ScreenShotEvent;

/**
 * Runnable handed to ExecutorUtils so the temp-dir save runs off the thread that called
 * screenShot.
 */
public final class TeclaScreenShotAbilityImpl$$ExternalSyntheticLambda0 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled from the constructor arguments in parameter order and passed unchanged to the lambda
     * body in run.
     */
    public TeclaScreenShotAbilityImpl f$0;
    public Activity f$1;
    public String f$2;
    public Bitmap f$3;
    public ScreenShotEvent f$4;

    public TeclaScreenShotAbilityImpl$$ExternalSyntheticLambda0(TeclaScreenShotAbilityImpl teclaScreenShotAbilityImpl, Activity activity, String str, Bitmap bitmap, ScreenShotEvent screenShotEvent) {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{teclaScreenShotAbilityImpl, activity, str, bitmap, screenShotEvent});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.f$0 = teclaScreenShotAbilityImpl;
        this.f$1 = activity;
        this.f$2 = str;
        this.f$3 = bitmap;
        this.f$4 = screenShotEvent;
    }

    @Override
    public final void run() {
        // Calls the lambda body unless changeQuickRedirect is set and its proxy reports the call
        // as handled.
        if (null == changeQuickRedirect || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            this.f$0._lambda$screenShot$0$com_alipay_multiplatform_common_common_teclabilities_ability_TeclaScreenShotAbilityImpl(this.f$1, this.f$2, this.f$3, this.f$4);
        }
    }
}
