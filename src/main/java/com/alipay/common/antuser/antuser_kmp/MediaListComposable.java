/*
 * Replays a call to AntUserComposables.AdapterLazyRow when invoked with a Composer and an Integer.
 * The entry list, width, height, title and ViewModifier are the ones captured at construction.
 * PatchProxy may replace either method while changeQuickRedirect is set.
 */
package com.alipay.common.antuser.antuser_kmp;

import androidx.compose.runtime.Composer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import composekit.lambda.ViewModifier;
import app.expr.ChangeFlags;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MediaListComposable implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference, so the row sees the list's contents as they are when invoke runs, not as
     * they were at construction.
     */
    public ArrayList $entries;
    public float $width;
    public float $height;
    public String $title;
    public ViewModifier $modifier;
    public int $changed;

    public MediaListComposable(ArrayList entries, float width, float height, String title, ViewModifier modifier,
            int changed) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{entries, Float.valueOf(width), Float.valueOf(height), title, modifier,
                    Integer.valueOf(changed)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.$entries = entries;
        $width = width;
        this.$height = height;
        this.$title = title;
        this.$modifier = modifier;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] os = new Object[5];
            os[0] = o;
            os[2] = Object.class;
            os[1] = o1;
            os[3] = Object.class;
            os[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // The stored flags are OR-ed with 1, so 2 becomes 3. The Integer argument is only
        // type-checked by the cast above and is never read.
        int changed = ChangeFlags.updateChangedFlags($changed | 1);
        String title = this.$title;
        ViewModifier modifier = this.$modifier;
        AntUserComposables.AdapterLazyRow(this.$entries, $width, this.$height, title, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
