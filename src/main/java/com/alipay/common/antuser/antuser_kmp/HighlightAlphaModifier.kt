/*
 * Provides the composed modifier body that lowers a modifier's alpha while the interaction source
 * reports pressed and enabled is true. invoke forwards to applyHighlight, which checks the patch
 * redirect and opens a composer group. It then reads the pressed state, picks the alpha, applies
 * it with x.s1.a_2.a and closes the group.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

/**
 * Composed modifier that applies [alpha] while [interactionSource] is pressed and [enabled] is set.
 */
public class HighlightAlphaModifier : kotlin.jvm.functions.Function3<Modifier, Composer, Int, Modifier> {
  public lateinit var interactionSource: MutableInteractionSource

  @JvmField
  public var enabled: Boolean = false

  @JvmField
  public var alpha: Float = 0f

  public constructor(interactionSource: MutableInteractionSource, enabled: Boolean, alpha: Float) {
    val redirect = changeQuickRedirect
    if (redirect != null) {
      val code = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(interactionSource, enabled, alpha))
      if (code != null) {
        code.afterSuper(this)
        return
      }
    }
    this.interactionSource = interactionSource
    this.enabled = enabled
    this.alpha = alpha
  }

  public companion object {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  public fun applyHighlight(modifier: Modifier, composer: Composer, changed: Int): Modifier {
    val redirect = changeQuickRedirect
    if (redirect != null) {
      val result = PatchProxy.proxy(
        arrayOf<Any?>(
          modifier,
          composer,
          changed,
          Modifier::class.java,
          Composer::class.java,
          Int::class.javaPrimitiveType,
          Modifier::class.java
        ),
        this, redirect, "1"
      )
      if (result.isSupported) {
        return result.result as Modifier
      }
    }
    // composer.F with this key is matched by composer.g() before the return, and the same key is
    // passed to the trace call. V is paired with U, and both run only while x.b1.o.M() is true.
    composer.F(-1885951973)
    if (x.b1.o.M()) {
      x.b1.o.V(
        -1885951973, changed, -1,
        "com.alipay.common.antuser.antuser_kmp.utils.aluHighlight.<anonymous> (ModifierUtils.kt:261)"
      )
    }
    val isPressed = x.k0.p.a(interactionSource, composer, 0).value as Boolean
    // For example, alpha = 0.4 gives 0.4 only while pressed and enabled. If enabled is false or
    // the source is not pressed, the modifier gets 1.0f.
    val alpha = if (isPressed && enabled) this.alpha else 1.0f
    val highlighted = x.s1.a_2.a(modifier, alpha)
    if (x.b1.o.M()) {
      x.b1.o.U()
    }
    composer.g()
    return highlighted
  }

  override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
    return applyHighlight(modifier, composer, changed)
  }
}
