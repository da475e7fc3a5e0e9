/*
 * Captures every argument of one AUPopTipView call and replays that call as a two-argument
 * function of a Composer and a flags value. The constructor copies the twelve values into public
 * fields, and invoke passes them on in the same order with the composer it receives. Both members
 * first check the static changeQuickRedirect: when it is set, PatchProxy is asked to handle the
 * call, and the normal body runs only if the constructor gets no ConstructorCode back or invoke
 * gets an unsupported result.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopTipViewKt;
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.TriangleVisible;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AUPopTipLambda implements Function2 {

    /**
     * Shared by all instances; while it is null, neither the constructor nor invoke calls
     * PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Modifier modifier;
    public TriangleVisible triangleVisible;
    public Integer triangleWidth;
    public Integer triangleHeight;
    public long backgroundColor;
    public Function2 title;
    public Function2 content;
    public Function2 actions;
    public Function2 closeButton;
    public boolean showClose;
    public int changedBits;
    public int defaultBits;

    public AUPopTipLambda(Modifier modifier, TriangleVisible triangleVisible, Integer triangleWidth, Integer triangleHeight, long backgroundColor, Function2 title, Function2 content, Function2 actions, Function2 closeButton, boolean showClose, int changedBits, int defaultBits) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{modifier, triangleVisible, triangleWidth, triangleHeight, Long.valueOf(backgroundColor), title, content, actions, closeButton, Boolean.valueOf(showClose), Integer.valueOf(changedBits), Integer.valueOf(defaultBits)});
            // A non-null code means PatchProxy handled construction, so the assignments below are
            // skipped and the fields hold whatever afterSuper leaves in them.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.modifier = modifier;
        this.triangleVisible = triangleVisible;
        this.triangleWidth = triangleWidth;
        this.triangleHeight = triangleHeight;
        this.backgroundColor = backgroundColor;
        this.title = title;
        this.content = content;
        this.actions = actions;
        this.closeButton = closeButton;
        this.showClose = showClose;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{composerObject, changedObject, Object.class, Object.class, Object.class}, this, redirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        Composer composer = (Composer) composerObject;
        // The second argument of invoke is ignored and the flags captured at construction are used
        // instead; the OR sets bit 0 (e.g. 4 becomes 5), which Compose reads as a forced
        // recomposition, before updateChangedFlags normalizes the word.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // defaultBits is passed through unchanged, so parameters that were defaulted in the first
        // call stay defaulted when the call is replayed.
        AUPopTipViewKt.AUPopTipView_Hzv_svQ(modifier, triangleVisible, triangleWidth, triangleHeight, backgroundColor, title, content, actions, closeButton, showClose, composer, changed, defaultBits);
        return Unit.INSTANCE;
    }
}
