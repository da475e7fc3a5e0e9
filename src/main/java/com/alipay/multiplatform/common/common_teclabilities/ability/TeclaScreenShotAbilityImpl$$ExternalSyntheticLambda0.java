/*
 * Runnable that carries the five arguments of one screenshot request from
 * TeclaScreenShotAbilityImpl.screenShot to a background executor. When run, it hands them back to
 * that same instance, which writes the image to a temp file.
 */
package com.alipay.multiplatform.common.common_teclabilities.ability;

import android.app.Activity;
import android.graphics.Bitmap;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.multiplatform.common.tecla_interface.callee.ScreenShotEvent;

public final class TeclaScreenShotAbilityImpl$$ExternalSyntheticLambda0 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TeclaScreenShotAbilityImpl screenShotAbility;
    public Activity activity;
    public String imageFormat;
    public Bitmap bitmap;
    public ScreenShotEvent screenShotEvent;

    public TeclaScreenShotAbilityImpl$$ExternalSyntheticLambda0(TeclaScreenShotAbilityImpl screenShotAbility, Activity activity, String imageFormat, Bitmap bitmap, ScreenShotEvent screenShotEvent) {
        if (changeQuickRedirect != null) {
            // The constructor stores the arguments. If the PatchProxy redirect returns constructor
            // code, that code runs after super and this constructor returns early, leaving every
            // field null.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{screenShotAbility, activity, imageFormat, bitmap, screenShotEvent});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.screenShotAbility = screenShotAbility;
        this.activity = activity;
        this.imageFormat = imageFormat;
        this.bitmap = bitmap;
        this.screenShotEvent = screenShotEvent;
    }

    @Override
    public final void run() {
        // If the redirect reports the call as supported, run does nothing further. Otherwise it
        // calls the temp-file save method with the stored values, on whatever thread executes this
        // Runnable.
        if (null == changeQuickRedirect || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            this.screenShotAbility._lambda$screenShot$0$com_alipay_multiplatform_common_common_teclabilities_ability_TeclaScreenShotAbilityImpl(this.activity, this.imageFormat, this.bitmap, this.screenShotEvent);
        }
    }
}
