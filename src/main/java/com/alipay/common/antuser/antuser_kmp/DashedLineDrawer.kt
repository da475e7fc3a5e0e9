/*
 * Draws a horizontal dashed line in the stored color, inset 26 dp from both edges, when invoked
 * with an x.x1.f_2 argument. If changeQuickRedirect is set, the constructor and invoke let
 * PatchProxy handle the call first and skip their own body when it does.
 */
package com.alipay.common.antuser.antuser_kmp

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

/**
 * 虚线绘制器
 */
public class DashedLineDrawer : Function1<Any?, Any?> {
  @JvmField
  public var color: Long = 0L

  public constructor(color: Long) {
    val redirect = changeQuickRedirect
    if (redirect != null) {
      val code = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(color))
      if (code != null) {
        code.afterSuper(this)
        return
      }
    }
    this.color = color
  }

  public companion object {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun invoke(o: Any?): Any? {
    val redirect = changeQuickRedirect
    if (redirect != null) {
      val result = PatchProxy.proxy(o, this, redirect, "1", Any::class.java, Any::class.java)
      if (result.isSupported) {
        return result.result
      }
    }
    val drawScope = o as x.x1.f_2
    // Horizontal inset of the line on both sides, in dp
    val inset = 26f
    val startX = drawScope.y0(x.o3.h.g(inset))
    // Width of the canvas is kept in the high 32 bits of the packed size
    val endX = Float.fromBits((drawScope.d() shr 32).toInt()) - drawScope.y0(x.o3.h.g(inset))
    // The x value goes in the high 32 bits and the raw bits of 0f, which are 0, go in the low 32
    // bits, so the packed long is just startX's bits shifted left by 32.
    val start = x.u1.e_2.e((startX.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL))
    val end = x.u1.e_2.e((endX.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL))
    val stroke = drawScope.y0(x.o3.h.g(0.5f))
    val pathEffectCompanion = x.v1.n1.a
    val dash = 5f
    // Dash and gap are both 5 dp, with phase 0.
    val dashPathEffect = pathEffectCompanion.c(
      floatArrayOf(
        drawScope.y0(x.o3.h.g(dash)),
        drawScope.y0(x.o3.h.g(dash))
      ), 0.0f
    )

    x.x1.f_2.Q(drawScope, color, start, end, stroke, 0, dashPathEffect, 1.0f, null, 0, 400, null)
    return Unit
  }
}
