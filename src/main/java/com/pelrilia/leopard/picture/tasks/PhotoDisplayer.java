/*
 * Binds four values at construction and, on each display callback, adds the view, drawable and
 * string it receives to them. The constructor and display each first yield to PatchProxy when the
 * static redirectTarget is set.
 */
package com.pelrilia.leopard.picture.tasks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APDisplayer;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.app.MicroApplication;
import com.pelrilia.leopard.picture.EditPhotoManager;

/**
 * APDisplayer that forwards each display call to EditPhotoManager.handleResult. The call also
 * carries the stored application, activity, key and intent.
 */
public final class PhotoDisplayer implements APDisplayer {
    public static ChangeQuickRedirect redirectTarget;
    public MicroApplication application;
    public Activity activity;
    public String key;
    /**
     * The four fields are public and read on each display call, so changes made between calls
     * apply to the next one.
     */
    public Intent intent;

    public PhotoDisplayer(MicroApplication microApplication, Activity activity, String str, Intent intent) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{microApplication, activity, str, intent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.application = microApplication;
        this.activity = activity;
        this.key = str;
        this.intent = intent;
    }

    @Override
    public final void display(View view, Drawable drawable, String str) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // arguments first, then their types, then the return type
            Object[] args = new Object[7];
            // Slot i holds an argument and slot i+3 its type: the view at 0 pairs with View.class
            // at 3, and the string at 2 with String.class at 5. Only the indexes matter, not the
            // order of assignment.
            args[0] = view;
            args[3] = View.class;
            args[1] = drawable;
            args[4] = Drawable.class;
            args[2] = str;
            args[5] = String.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                // A supported result skips handleResult for this call entirely.
                return;
            }
        }
        // The stored values come first, then the three display arguments in the order they were
        // received.
        EditPhotoManager.handleResult(application, activity, key, intent, view, drawable, str);
    }
}
