/*
 * Composes the body of a pop bubble as a scoped content lambda. It applies the alpha read from
 * alphaState to the given modifier and attaches a remembered callback built from visibleState. It
 * then emits an outer layout node holding a shadow layer sized from widthState and heightState, a
 * BackgroundShape drawn from the corner, color and arrow fields, and an inner node padded by the
 * four Ref.FloatRef values that hosts content. Every field is captured once in the constructor,
 * while the State objects and refs are read again on each invoke.
 */
package com.alipay.multiplatform.kmp.widgets.antui.v2.pop

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.kmp_framework_ui.StateUpdateLambda

import kotlin.jvm.internal.Ref

import app.expr.d4
import x.e0.i
import x.g0.f_2
import x.j2.q0
import androidx.compose.ui.node.h
import x.m0.a1
import x.m0.j0
import x.m0.m0
import x.o1.e_2
import x.o1.k
import x.s1.a_2
import x.s1.b_2
import x.s1.c_2
import x.v1.l0

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
public class AUPopContent public constructor(modifier: Modifier, alphaState: State<Float>, visibleState: MutableState<Boolean>, cornerRadius: Float, color: Long, location: TriangleLocation, arrowWidth: Float, arrowHeight: Float, arrowOffset: Float, left: Ref.FloatRef, top: Ref.FloatRef, right: Ref.FloatRef, bottom: Ref.FloatRef, widthState: State<Float>, heightState: State<Float>, content: ((Composer, Int) -> Unit)?) :
  (i, Composer, Int) -> Unit {
  public companion object {
    /**
     * Shared by all instances; a non-null value is consulted before construction and before every
     * invoke.
     */
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  /**
   * Every reference-typed field is nullable so the redirected constructor path can null it;
   * primitive fields fall back to zero there.
   */
  @JvmField
  public val modifier: Modifier?

  @JvmField
  public val alphaState: State<Float>?

  @JvmField
  public val visibleState: MutableState<Boolean>?

  @JvmField
  public val cornerRadius: Float

  @JvmField
  public val color: Long

  @JvmField
  public val location: TriangleLocation?

  @JvmField
  public val arrowWidth: Float

  @JvmField
  public val arrowHeight: Float

  @JvmField
  public val arrowOffset: Float

  /**
   * Mutable holders read only inside invoke, so writes made elsewhere take effect at the next
   * composition, not immediately.
   */
  @JvmField
  public val left: Ref.FloatRef?

  @JvmField
  public val top: Ref.FloatRef?

  @JvmField
  public val right: Ref.FloatRef?

  @JvmField
  public val bottom: Ref.FloatRef?

  @JvmField
  public val widthState: State<Float>?

  @JvmField
  public val heightState: State<Float>?

  @JvmField
  public val content: ((Composer, Int) -> Unit)?

  init {
    // Hot-patch hook: a patched constructor leaves the fields unset
    val redirect = changeQuickRedirect
    // The array follows constructor order exactly, so adding or reordering a parameter must be
    // mirrored here.
    val code = if (redirect != null) PatchProxy.proxy(redirect, "0",
      arrayOf<Any?>(modifier, alphaState, visibleState, cornerRadius, color, location, arrowWidth,
        arrowHeight, arrowOffset, left, top, right, bottom, widthState, heightState, content)) else null
    if (code != null) {
      this.modifier = null
      this.alphaState = null
      this.visibleState = null
      this.cornerRadius = 0f
      this.color = 0L
      this.location = null
      this.arrowWidth = 0f
      this.arrowHeight = 0f
      this.arrowOffset = 0f
      this.left = null
      this.top = null
      this.right = null
      this.bottom = null
      this.widthState = null
      this.heightState = null
      this.content = null
      code.afterSuper(this)
    } else {
      this.modifier = modifier
      this.alphaState = alphaState
      this.visibleState = visibleState
      this.cornerRadius = cornerRadius
      this.color = color
      this.location = location
      this.arrowWidth = arrowWidth
      this.arrowHeight = arrowHeight
      this.arrowOffset = arrowOffset
      this.left = left
      this.top = top
      this.right = right
      this.bottom = bottom
      this.widthState = widthState
      this.heightState = heightState
      this.content = content
    }
  }

  public override fun invoke(scope: i, composer: Composer, changed: Int) {
    val redirect = changeQuickRedirect
    if (redirect != null) {
      // Three values (scope, composer, changed), then their three classes, then Void.TYPE;
      // isSupported ends the call early.
      val args = arrayOfNulls<Any>(7)
      args[0] = scope
      args[3] = i::class.java
      args[1] = composer
      args[4] = Composer::class.java
      args[2] = changed
      args[5] = Int::class.javaPrimitiveType
      args[6] = Void.TYPE
      if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
        return
      }
    }
    if (isTraceInProgress()) {
      traceEventStart(663791069, changed, -1,
        "com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPop.<anonymous> (AUPopTipView.kt:548)")
    }
    // Alpha is read from alphaState on each invoke, so a change in that state triggers
    // recomposition of this lambda.
    val alpha = AUPopTipViewKt.`_access$AUPop_FGpZiu0$lambda$35`(alphaState)
    val alphaModifier = a_2.a(modifier, alpha)
    composer.F(139283368)
    // Remembered once: on first composition the slot holds Composer.Empty, so the
    // StateUpdateLambda is created and stored; later recompositions reuse the same instance
    // instead of handing a new callback to the modifier.
    var positionCallback = composer.rememberedValue()
    if (positionCallback === Composer.Empty) {
      positionCallback = StateUpdateLambda(visibleState, 13)
      composer.updateRememberedValue(positionCallback)
    }
    val onPositioned = positionCallback as Function1<*, *>
    composer.g()
    // The callback is attached after the alpha step, so the outer node receives the combined
    // modifier.
    val positionedModifier = q0.a(alphaModifier, onPositioned)
    val alignment = e_2.a
    val nodeCompanion = h.g2

    // Outer box node
    val outerMeasurePolicy = x.m0.e_2.g(alignment.n(), false)
    // Node setup order matters: measure policy, composition locals, key hash, then modifier, all
    // set on the same updater before any child is emitted.
    val outerKeyHash = x.b1.i.a(composer, 0)
    val outerLocalMap = composer.currentCompositionLocalMap
    val outerModifier = k.e(composer, positionedModifier)
    val outerFactory = nodeCompanion.a()
    if (composer.applier == null) {
      x.b1.i.c()
    }
    // Outer node starts here and stays open until the second endNode, so the shadow, background
    // and inner node all become its children.
    composer.startReusableNode()
    if (composer.inserting) {
      composer.createNode(outerFactory)
    } else {
      composer.useNode()
    }
    val outerUpdater = d4.a(composer)
    d4.b(outerUpdater, outerMeasurePolicy, nodeCompanion.c())
    d4.b(outerUpdater, outerLocalMap, nodeCompanion.e())
    val outerSetKeyHash = nodeCompanion.b()
    // Key hash is written only on insertion or when it differs from the remembered one, which
    // avoids reapplying it on each recomposition.
    if (outerUpdater.inserting || outerUpdater.rememberedValue() != outerKeyHash) {
      outerUpdater.updateRememberedValue(outerKeyHash)
      outerUpdater.apply(outerKeyHash, outerSetKeyHash)
    }
    d4.b(outerUpdater, outerModifier, nodeCompanion.d())

    // Shadow behind the bubble
    val companion = Modifier
    // The shadow layer is the outer node's first child, ahead of BackgroundShape and the content
    // node.
    val shadowModifier = f_2.d(b_2.b(j0.c(companion, 0.0f, x.o3.h.g(5f), 1, null), x.o3.h.g(20f), c_2.a.a()),
      x.v1.j0.q(l0.b(5864333), 0.2f, 0.0f, 0.0f, 0.0f, 14, null), null, 2, null)
    // Width is applied before height, and both come from the same helpers used for BackgroundShape
    // below, so the shadow and the shape share one size.
    val sizedShadowModifier = a1.h(shadowModifier, AUPopTipViewKt.`_access$AUPop_FGpZiu0$lambda$32`(widthState))
    x.m0.e_2.a(a1.s(sizedShadowModifier, AUPopTipViewKt.`_access$AUPop_FGpZiu0$lambda$28`(heightState)), composer, 0)
    // BackgroundShape takes height before width; swapping these two locals would exchange the
    // shape's dimensions.
    val heightValue = AUPopTipViewKt.`_access$AUPop_FGpZiu0$lambda$28`(heightState)
    val widthValue = AUPopTipViewKt.`_access$AUPop_FGpZiu0$lambda$32`(widthState)
    AUPopTipViewKt.`_access$BackgroundShape_5Yuk6uE`(heightValue, widthValue, cornerRadius, color, location,
      arrowWidth, arrowHeight, arrowOffset, composer, 0, 0)

    // Inner box node holding the content
    val paddedModifier = a1.y(m0.k(companion, left!!.element, top!!.element, right!!.element, bottom!!.element),
      null, false, 3, null)
    // The inner node mirrors the outer setup but uses the padded modifier, so content sits inside
    // the four ref insets.
    val innerMeasurePolicy = x.m0.e_2.g(alignment.n(), false)
    val innerKeyHash = x.b1.i.a(composer, 0)
    val innerLocalMap = composer.currentCompositionLocalMap
    val innerModifier = k.e(composer, paddedModifier)
    val innerFactory = nodeCompanion.a()
    if (composer.applier == null) {
      x.b1.i.c()
    }
    composer.startReusableNode()
    if (composer.inserting) {
      composer.createNode(innerFactory)
    } else {
      composer.useNode()
    }
    val innerUpdater = d4.a(composer)
    d4.b(innerUpdater, innerMeasurePolicy, nodeCompanion.c())
    d4.b(innerUpdater, innerLocalMap, nodeCompanion.e())
    val innerSetKeyHash = nodeCompanion.b()
    if (innerUpdater.inserting || innerUpdater.rememberedValue() != innerKeyHash) {
      innerUpdater.updateRememberedValue(innerKeyHash)
      innerUpdater.apply(innerKeyHash, innerSetKeyHash)
    }
    d4.b(innerUpdater, innerModifier, nodeCompanion.d())
    composer.F(-1332527010)
    // A null content emits nothing, leaving the inner node empty.
    content?.invoke(composer, 0)
    composer.g()
    // The first endNode closes the inner node and the second closes the outer node; removing
    // either would break the nesting.
    composer.endNode()
    composer.endNode()
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }

}
