/*
 * Stores the arguments of a single rounded-image composable call and replays them through invoke
 * with the Composer that the runtime supplies. The constructor copies the values into mutable
 * public fields, and invoke forwards them in order to AURoundImageView_uHlQoDc with two flag
 * words.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.multiplatform.kmp.widgets.antui.image.AURoundImageViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.DrawableResource;

public final class RoundImageContent implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float padding;
    public float width;
    public float borderWidth;
    public String url;
    public float height;
    public DrawableResource placeholder;
    public int defaultFlags;
    public int changedFlags;
    public Modifier modifier;
    public x.j2.h contentScale;
    public float radius;

    /**
     * The five float dimensions are taken in the order width, height, radius, borderWidth, padding
     * and forwarded in that same order. Because all five are floats, the compiler does not catch a
     * swapped pair at the call site.
     */
    public RoundImageContent(Modifier modifier, float width, float height, float radius, float borderWidth, float padding, String url, DrawableResource placeholder, x.j2.h contentScale, int changedFlags, int defaultFlags) {
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{modifier, Float.valueOf(width), Float.valueOf(height), Float.valueOf(radius), Float.valueOf(borderWidth), Float.valueOf(padding), url, placeholder, contentScale, Integer.valueOf(changedFlags), Integer.valueOf(defaultFlags)});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.borderWidth = borderWidth;
        this.padding = padding;
        this.url = url;
        this.placeholder = placeholder;
        this.contentScale = contentScale;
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
        // This call takes only two flag words. changedFlags gets bit 0 set and passes through
        // updateChangedFlags, while defaultFlags is handed over raw. A stored changedFlags of 0
        // therefore arrives as updateChangedFlags(1).
        AURoundImageViewKt.AURoundImageView_uHlQoDc(this.modifier, this.width, this.height, this.radius, this.borderWidth, this.padding, this.url, this.placeholder, this.contentScale, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
