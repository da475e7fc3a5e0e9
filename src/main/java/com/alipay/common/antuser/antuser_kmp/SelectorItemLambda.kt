/*
 * Serves as a lambda object whose kind chooses between two jobs for one payload. With kind 0 the
 * payload is an optional interaction source, and invoke returns a modifier whose background is the
 * card color, or that color blended with a pressed overlay while the source is pressed. Any other
 * kind treats the payload as a LoginAccountItem and emits a tracked button whose content is built
 * from that item. Arguments come in untyped and are cast according to kind, so the payload must
 * match the kind or the cast fails.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import lib.composable.ComposableLambdas
import lib.foundation.BackgroundModifiers
import lib.interaction.InteractionSourceFactory
import lib.interaction.PressInteractions
import lib.lazy.LazyListItemScope

class SelectorItemLambda(payload: Any?, kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    val payload: Any?
    val kind: Int

    init {
        this.payload = payload
        this.kind = kind
    }

    /**
     * When the payload is null, a remembered interaction source stands in so the pressed state can
     * still be collected.
     */
    fun composedBackground(modifier: Modifier, composer: Composer, i: Int): Modifier {
        var interactionSource: MutableInteractionSource
        composer.startReplaceableGroup(1651439000)
        composer.startReplaceableGroup(-1309401881)
        val tmp0_interactionSource = payload as MutableInteractionSource?
        if (tmp0_interactionSource == null) {
            composer.startReplaceableGroup(-1309401230)
            var tmp2_rememberedValue = composer.rememberedValue()
            if (tmp2_rememberedValue === Composer.Empty) {
                tmp2_rememberedValue = InteractionSourceFactory.create()
                composer.updateRememberedValue(tmp2_rememberedValue)
            }
            interactionSource = tmp2_rememberedValue as MutableInteractionSource
            composer.endReplaceableGroup()
        } else interactionSource = tmp0_interactionSource
        composer.endReplaceableGroup()
        // The pressed state is read during composition, so a press change recomposes and switches
        // between the blended and plain card color.
        val backgroundColor: Long = if (PressInteractions.collectPressedState(interactionSource, composer, 0).value as Boolean) {
            composer.startReplaceableGroup(-1936563421)
            val tmp3_compositeColor: Long =
                AccountAvatarHeader.compositeColor(AccountAvatarHeader.getCardColor(composer), AccountAvatarHeader.overlayPressed(composer, 0, 1))
            composer.endReplaceableGroup()
            tmp3_compositeColor
        } else {
            composer.startReplaceableGroup(-1936506753)
            val tmp4_cardColor: Long = AccountAvatarHeader.getCardColor(composer)
            composer.endReplaceableGroup()
            tmp4_cardColor
        }
        // The given modifier is wrapped with a background of the chosen color.
        val then: Modifier = modifier.then(BackgroundModifiers.backgroundDefault(modifier, backgroundColor, null, 2, null))
        composer.endReplaceableGroup()
        return then
    }

    fun itemContent(itemScope: LazyListItemScope, composer: Composer, i: Int): Unit {
        // Skipping is only possible when bit 0x10 is set and bit 0x01 is clear. For example, i=16
        // gives 16 and can skip if the composer allows it, while i=17 gives 17 and always
        // composes.
        if ((i and 0x11) == 16) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // Here the payload must be a LoginAccountItem, unlike kind 0, where it is an interaction
        // source.
        AUButtonKt2.trackedButton("a311.b134239.c438695.d662979", null, false, false, false, false, null, null, ComposableLambdas.rememberComposableLambda(1517546977, true, LoginMethodItemContent(payload as LoginAccountItem, 3), composer, 54), composer, 100663302, 254)
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Each kind other than 0 falls through to item content, and p3 is turned into an int from
        // any Number.
        return when (kind) {
            0 -> {
                composedBackground(p1 as Modifier, p2 as Composer, (p3 as Number).toInt())
            }
            else -> {
                itemContent(p1 as LazyListItemScope, p2 as Composer, (p3 as Number).toInt())
            }
        }
    }
}
