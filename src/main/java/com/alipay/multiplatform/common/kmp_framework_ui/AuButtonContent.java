/*
 * Captures every argument of one call to one of three composables, AUImageButton, AUNumberKeyboard
 * or AUStatusBar, so that invoke can replay that call with the Composer it is handed. Each
 * constructor fixes kind and parks its arguments in the shared fields. The fields primary,
 * secondary, tertiary, text, enabled, onClick and modifier mean different things for each kind,
 * and invoke casts them back according to kind. When changeRedirect is set, both construction and
 * invoke first offer the work to PatchProxy.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.bar.AUStatusBarKt;
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUImageButtonKt;
import com.alipay.multiplatform.kmp.widgets.antui.basic.ImageSize;
import com.alipay.multiplatform.kmp.widgets.antui.keyboard.AUNumberKeyboardKt;
import com.alipay.multiplatform.kmp.widgets.antui.keyboard.KeyboradStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.DrawableResource;

public final class AuButtonContent implements Function2 {
    /**
     * Static and shared by all instances; while it is null, every constructor and invoke run their
     * own code directly.
     */
    public static ChangeQuickRedirect changeRedirect;
    // 0: image button, 1: number keyboard, 2: status bar.
    public final int kind;
    /**
     * Untyped slot that holds a DrawableResource for kind 0, a KeyboradStyle for kind 1 and a
     * String for kind 2; invoke casts it by kind, so a value that does not match kind fails with
     * ClassCastException.
     */
    public Object primary;
    public Object secondary;
    public Function0 onClick;
    public Modifier modifier;
    public boolean enabled;
    public String text;
    public Object tertiary;
    /**
     * Changed mask for the wrapped call; invoke sets its lowest bit before passing it through
     * updateChangedFlags.
     */
    public int changedFlags;
    /**
     * Passed unchanged as the last argument of the wrapped call.
     */
    public int defaultMask;

    @Override
    public final Object invoke(Object p0, Object p1) {
        if (changeRedirect != null) {
            Object[] objs = new Object[]{p0, p1, Object.class, Object.class, Object.class};
            // The argument array carries p0 and p1 plus three Object.class entries; if the proxy
            // reports isSupported, its result is returned and no composable is called.
            PatchProxyResult proxy = PatchProxy.proxy(objs, this, changeRedirect, "3");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        int i2 = kind;
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        // Any kind other than 0 and 1 falls through to the status bar branch, not only 2.
        if (i2 != 0) {
            if (i2 == 1) {
                // ORing in 1 sets the lowest bit of the changed mask before updateChangedFlags,
                // and the result is what the wrapped composable receives as its changed argument.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changedFlags | 1));
                AUNumberKeyboardKt.AUNumberKeyboard((KeyboradStyle) primary, (Function1) secondary, onClick, modifier, enabled, text, (Function0) tertiary, composer, flags, defaultMask);
                return Unit.INSTANCE;
            }
            int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changedFlags | 1));
            // The argument order here differs from the field order: text goes first as the page
            // title, primary and secondary are cast to String, and tertiary is cast to Function0.
            AUStatusBarKt.AUStatusBar(text, modifier, enabled, (String) primary, onClick, (String) secondary, (Function0) tertiary, composer, flags, defaultMask);
            return Unit.INSTANCE;
        }
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags((changedFlags | 1));
        // For kind 0, tertiary is cast to x.j2.h and enabled is passed seventh, matching the
        // parameter order of the third constructor.
        AUImageButtonKt.AUImageButton(onClick, modifier, text, (DrawableResource) primary, (ImageSize) secondary, (x.j2.h) tertiary, enabled, composer, flags, defaultMask);
        return Unit.INSTANCE;
    }

    public AuButtonContent(KeyboradStyle style, Function1 onKeyBtnClick, Function0 onCloseClick, Modifier modifier, boolean showClose, String closeText, Function0 onRightClick, int changedFlags, int defaultMask) {
        if (changeRedirect != null) {
            // Java requires the final kind to be assigned on this early-return path, so it is read
            // back from index 0 of the ConstructorCode; no other field is read here.
            ConstructorCode code = PatchProxy.proxy(changeRedirect, "0", new Object[]{style, onKeyBtnClick, onCloseClick, modifier, Boolean.valueOf(showClose), closeText, onRightClick, Integer.valueOf(changedFlags), Integer.valueOf(defaultMask)});
            if (code != null) {
                kind = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        // For example, new AuButtonContent(style, onKey, onClose, mod, true, "Close", onRight, 0,
        // 0) leaves kind at 1, and invoke later hands style back as the KeyboradStyle argument.
        kind = 1;
        this.primary = style;
        this.secondary = onKeyBtnClick;
        this.onClick = onCloseClick;
        this.modifier = modifier;
        this.enabled = showClose;
        this.text = closeText;
        this.tertiary = onRightClick;
        this.changedFlags = changedFlags;
        this.defaultMask = defaultMask;
    }

    public AuButtonContent(String pageTitle, Modifier modifier, boolean showRightInfo, String rightInfo, Function0 onRightInfoClick, String closeText, Function0 onRightClick, int changedFlags, int defaultMask) {
        if (changeRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeRedirect, "1", new Object[]{pageTitle, modifier, Boolean.valueOf(showRightInfo), rightInfo, onRightInfoClick, closeText, onRightClick, Integer.valueOf(changedFlags), Integer.valueOf(defaultMask)});
            if (code != null) {
                kind = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        kind = 2;
        this.text = pageTitle;
        this.modifier = modifier;
        this.enabled = showRightInfo;
        // For kind 2, primary holds rightInfo and secondary holds closeText, and invoke casts both
        // to String.
        this.primary = rightInfo;
        this.onClick = onRightInfoClick;
        this.secondary = closeText;
        this.tertiary = onRightClick;
        this.changedFlags = changedFlags;
        this.defaultMask = defaultMask;
    }

    public AuButtonContent(Function0 onClick, Modifier modifier, String btnTitle, DrawableResource imgRes, ImageSize imgSize, x.j2.h btnAlignment, boolean enable, int changedFlags, int defaultMask) {
        if (changeRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeRedirect, "2", new Object[]{onClick, modifier, btnTitle, imgRes, imgSize, btnAlignment, Boolean.valueOf(enable), Integer.valueOf(changedFlags), Integer.valueOf(defaultMask)});
            if (code != null) {
                kind = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        kind = 0;
        this.onClick = onClick;
        this.modifier = modifier;
        this.text = btnTitle;
        this.primary = imgRes;
        this.secondary = imgSize;
        this.tertiary = btnAlignment;
        this.enabled = enable;
        this.changedFlags = changedFlags;
        this.defaultMask = defaultMask;
    }
}
