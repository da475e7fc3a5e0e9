/*
 * A zero-argument factory whose int index, fixed at construction, picks what invoke builds: a
 * dark-theme drawable, one of three values passed through x.b1.m3.j, or a string resource for an
 * icon font glyph. Callers keep an instance and call invoke whenever they need the value, and each
 * call builds new objects. When a patch hook is installed and supports the call, its result
 * replaces the switch entirely.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.compose.resources.DensityQualifier;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;
import org.jetbrains.compose.resources.ThemeQualifier;

public final class ComposeResourceFactory implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Chooses the branch in invoke. Values 0 to 14 select specific cases, and every other value,
     * negative ones included, falls through to the default iconfont_loeft string resource.
     */
    public final int index;

    public ComposeResourceFactory(int index) {
        ChangeQuickRedirect redirector = changeQuickRedirect;
        if (redirector != null) {
            ConstructorCode code = PatchProxy.proxy(redirector, "0", new Object[]{Integer.valueOf(index)});
            if (code != null) {
                this.index = (Integer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.index = index;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // The hook receives the receiver, the method id "1" and the declared return type. Its
            // result is returned only when it reports isSupported; otherwise the switch below
            // runs.
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect2, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        switch (this.index) {
            case 0:
                // Index 0 is the only drawable. Its single ResourceItem is qualified by both the
                // DARK theme and XXHDPI density, and the -1 offset and size stand for the whole
                // file rather than a slice.
                return new DrawableResource("drawable:icon_last_used_left_arrow_dark", SetsKt.setOf(new ResourceItem(SetsKt.setOf(new Object[]{ThemeQualifier.DARK, DensityQualifier.XXHDPI}), "composeResources/com.alipay.common.antuser.antuser_kmp_kmp.generated.resources/drawable-dark-xxhdpi/icon_last_used_left_arrow_dark.png", -1, -1)));
            case 1:
                // Indexes 1 to 3 each pass a freshly built initial value to x.b1.m3.j with the
                // same trailing arguments: ButtonState(null, 7), Boolean.TRUE, or a new
                // VerifyPanelDimens. SharedStateHolder uses index 3 as its default source.
                return x.b1.m3.j(new ButtonState(null, 7), null, 2, null);
            case 2:
                return x.b1.m3.j(Boolean.TRUE, null, 2, null);
            case 3:
                return x.b1.m3.j(new VerifyPanelDimens(), null, 2, null);
            case 4:
                // Every string case reads an unqualified slice, given as offset and length, of the
                // one shared arrays.commonMain.cvr file. The slices sit in sequence, one position
                // apart: iconfont_ad_check takes 10 plus 29, ending before 39, and
                // iconfont_ad_right starts at 40. These numbers must therefore match that file's
                // current layout.
                return new StringResource("string:iconfont_ad_check", "iconfont_ad_check", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.common.antuser.antuser_kmp_kmp.generated.resources/values/arrays.commonMain.cvr", 10, 29)));
            case 5:
                return new StringResource("string:iconfont_pulldown", "iconfont_pulldown", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.common.antuser.antuser_kmp_kmp.generated.resources/values/arrays.commonMain.cvr", 243, 29)));
            case 6:
                return new StringResource("string:iconfont_right_arrow", "iconfont_right_arrow", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.common.antuser.antuser_kmp_kmp.generated.resources/values/arrays.commonMain.cvr", 273, 32)));
            case 7:
                return new StringResource("string:iconfont_system_conceal", "iconfont_system_conceal", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.common.antuser.antuser_kmp_kmp.generated.resources/values/arrays.commonMain.cvr", 306, 35)));
            case 8:
                return new StringResource("string:iconfont_system_noeye", "iconfont_system_noeye", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.common.antuser.antuser_kmp_kmp.generated.resources/values/arrays.commonMain.cvr", 342, 33)));
            case 9:
                return new StringResource("string:iconfont_ad_right", "iconfont_ad_right", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.common.antuser.antuser_kmp_kmp.generated.resources/values/arrays.commonMain.cvr", 40, 29)));
            case 10:
                return new StringResource("string:iconfont_back", "iconfont_back", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.common.antuser.antuser_kmp_kmp.generated.resources/values/arrays.commonMain.cvr", 70, 25)));
            case 11:
                return new StringResource("string:iconfont_cancel", "iconfont_cancel", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.common.antuser.antuser_kmp_kmp.generated.resources/values/arrays.commonMain.cvr", 133, 27)));
            case 12:
                return new StringResource("string:iconfont_cancel_line_ios", "iconfont_cancel_line_ios", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.common.antuser.antuser_kmp_kmp.generated.resources/values/arrays.commonMain.cvr", 96, 36)));
            case 13:
                return new StringResource("string:iconfont_comment", "iconfont_comment", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.common.antuser.antuser_kmp_kmp.generated.resources/values/arrays.commonMain.cvr", 161, 28)));
            case 14:
                return new StringResource("string:iconfont_eye1", "iconfont_eye1", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.common.antuser.antuser_kmp_kmp.generated.resources/values/arrays.commonMain.cvr", 190, 25)));
            // Any index above 14 or below 0 also lands here, so an unexpected index yields this
            // resource instead of failing.
            default:
                return new StringResource("string:iconfont_loeft", "iconfont_loeft", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/com.alipay.common.antuser.antuser_kmp_kmp.generated.resources/values/arrays.commonMain.cvr", 216, 26)));
        }
    }
}
