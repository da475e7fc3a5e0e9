/*
 * Records the arguments of one verification-code input box call and replays them through invoke.
 * It passes the stored content callback, modifier, length, enabled state, mask character and reset
 * trigger to AUVerificationCodeInputBox with the runtime's Composer.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUInputBoxKt;
import com.alipay.multiplatform.kmp.widgets.antui.basic.OtcLength;
import com.alipay.multiplatform.kmp.widgets.antui.basic.ResetTrigger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VerificationCodeInputContent implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Modifier modifier;
    public int changedFlags;
    public Function1 content;
    public boolean enabled;
    /**
     * Stored as a primitive char and boxed with Character.valueOf only for the redirect call. It
     * is forwarded unchanged, whatever character it holds.
     */
    public char maskChar;
    public ResetTrigger resetTrigger;
    public OtcLength length;
    public int defaultFlags;

    /**
     * When the redirect returns a ConstructorCode, none of the eight fields is assigned here.
     * Otherwise each argument is copied as-is, with no null checks on content, length or
     * resetTrigger.
     */
    public VerificationCodeInputContent(Function1 content, Modifier modifier, OtcLength length, boolean enabled, char maskChar, ResetTrigger resetTrigger, int changedFlags, int defaultFlags) {
        // hot-patch hook: a patched constructor replaces the body below
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{content, modifier, length, Boolean.valueOf(enabled), Character.valueOf(maskChar), resetTrigger, Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags)});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.content = content;
        this.modifier = modifier;
        this.length = length;
        this.enabled = enabled;
        this.maskChar = maskChar;
        this.resetTrigger = resetTrigger;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{composerArg, changedArg, Object.class, Object.class, Object.class}, this, changeQuickRedirect, "1");
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        int flags = this.changedFlags;
        // changedFlags with bit 0 set passes through updateChangedFlags, while defaultFlags is
        // forwarded directly, and this composable gets no third flag word. The incoming changed
        // argument was only unboxed and has no effect on either value.
        AUInputBoxKt.AUVerificationCodeInputBox(this.content, this.modifier, this.length, this.enabled, this.maskChar, this.resetTrigger, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
