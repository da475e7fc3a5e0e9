/*
 * Makes a stretch of text in the audio panel act as a link. Clicking it logs and runs the panel's
 * no-permission action, and drawing it underlines the text in the panel's bold typeface.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldEyesAudioPanelActionView3;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class PermissionSpan extends ClickableSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EmeraldEyesAudioPanelActionView3 panel;
    
   
    public PermissionSpan(EmeraldEyesAudioPanelActionView3 panel){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{panel});
            if (code != null) {
                this.panel = (EmeraldEyesAudioPanelActionView3) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.panel = panel;
    }
    
    @Override
    public final void onClick(View widget) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(widget, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesAudioPanelActionView","no permission action span clicked");
        // The action is read at click time, so one set after the span was attached is still used.
        // With none set, the click only logs.
        if(panel.noPermissionClickAction!=null){
            panel.noPermissionClickAction.run();
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(ds, this, redirect, "2", TextPaint.class, void.class).isSupported) {
            return;
        }
        // The super call is left out, so the link colour ClickableSpan would normally apply is
        // skipped and the text keeps the paint's current colour.
        ds.setUnderlineText(true);//设置文字下划线
        ds.setTypeface(EmeraldEyesAudioPanelActionView3.boldTypeface);
    }
}
