/*
 * Builds a composable lambda that emits one layout node holding the button's icon, a spacer and
 * the label. It first derives a policy, the composer's locals, a key hash and a modifier, then
 * writes them onto the node through an updater before emitting the children. The icon and the
 * label both take the same interactionSource and a bounce modifier, so one interaction source
 * drives both. The label's alpha follows enabled and its size follows fontSizeSp.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.alipay.multiplatform.kmp.widgets.antui.image.AUImageViewKt
import com.alipay.multiplatform.kmp.widgets.antui.text.AUTextViewKt
import org.jetbrains.compose.resources.DrawableResource

/**
 * Loading content of the bounce gradient button: an icon, a 4 dp spacer and the label.
 * The label is drawn at 60% alpha when the button is disabled.
 */
fun BounceButtonContent(
    interactionSource: MutableInteractionSource,
    enabled: Boolean,
    text: String,
    fontSizeSp: Float,
): (x.m0.g, Composer, Int) -> Unit = { _: x.m0.g, composer: Composer, changed: Int ->
    if ((changed and 0x11) == 16 && composer.a()) {
        // This branch runs only when changed and 0x11 equals 16 and composer.a() also holds. For
        // example, changed = 0x10 gives 16 and can reach this branch, while changed = 0x11 gives
        // 17 and always runs the body.
        composer.e()
    } else {
        if (x.b1.o.M()) {
            x.b1.o.V(
                62767064, changed, -1,
                "com.alipay.common.antuser.antuser_kmp.ui.commonui.widget.BounceAnimationGradientButton.<anonymous>.<anonymous> (BounceAnimationGradientButton.kt:158)"
            )
        }
        val alignment = x.o1.e_2.a.h()
        val companion: Modifier.a_2 = Modifier.a_5
        val policy = x.m0.v0.b(x.m0.c_2.d.f(), alignment, composer, 48)
        val keyHash = x.b1.i.a(composer, 0)
        val locals = composer.y()
        val rowModifier = x.o1.k.e(composer, companion)
        val node = x.l2.h.g2
        val factory = node.a()
        if (composer.I() == null) {
            x.b1.i.c()
        }
        composer.C()
        if (composer.G()) {
            composer.v(factory)
        } else {
            composer.d()
        }
        val updater = x.b1.d4.a(composer)
        x.b1.d4.b(updater, policy, node.c())
        x.b1.d4.b(updater, locals, node.e())
        val setKeyHash = node.b()
        // The key hash is written only when updater.G() holds or the stored value differs, so an
        // unchanged hash is not set again.
        if (updater.G() || updater.t() != keyHash) {
            updater.L(keyHash)
            updater.b(keyHash, setKeyHash)
        }
        x.b1.d4.b(updater, rowModifier, node.d())
        val rowScope = x.m0.y0.a
        // The cast throws ClassCastException if the resource value is not a DrawableResource.
        val icon = DrawableResources.icon.value as DrawableResource
        val tint = x.v1.k0.a_2.c(x.v1.k0.b, ThemeColors.contentColor(composer), 0, 2, null)
        val iconModifier = ModifierExtensions.withBounce(x.m0.a1.o(companion, x.o3.h.g(21)), 0f, 3)
        AUImageViewKt.AUImage_xMeoNV4_2(
            ModifierExtensions.withInteraction(iconModifier, interactionSource, false, 6),
            null, icon, null, null, tint, null, composer, 0, 90
        )
        x.m0.c1.a(x.m0.a1.s(companion, x.o3.h.g(4)), composer, 6)
        // The label uses the same theme content colour as the icon tint, so the icon and the label
        // match.
        val style = TextStyle(ThemeColors.contentColor(composer))
        val textModifier = ModifierExtensions.withInteraction(
            x.s1.a_2.a(ModifierExtensions.withBounce(companion, 0f, 3), if (enabled) 1f else 0.6f),
            interactionSource, false, 6
        )
        val textSize = x.o3.h.d(fontSizeSp)
        AUTextViewKt.AUText_2yCfXXI(
            text, textModifier, 0L, textSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, style, composer, 0, 0, 65524
        )
        composer.A()
        if (x.b1.o.M()) {
            x.b1.o.U()
        }
    }
}
