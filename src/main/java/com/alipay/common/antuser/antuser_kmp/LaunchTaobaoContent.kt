/*
 * Composable lambdas for the Taobao launch screen. LaunchTaobaoContent lays out a full-size,
 * horizontally centred column tagged with the bridge's session id, and passes a LaunchTaobaoButton
 * lambda into RegisterLoginTorch as its content. The button shows localized login text and wires
 * two cached LaunchTaobaoAction callbacks built from the same bridge.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.State as z3

internal class LaunchTaobaoContent(private val bridge: LaunchTaobaoViewModel, private val hapticBridge: z3<Boolean>, private val springEffect: z3<Boolean>) : Function2<Composer, Int, Unit> {
  override fun invoke(p0: Composer, p1: Int) {
    // With p1 = 6 the low two bits equal 2, so if p0.a() is also true only p0.e() runs; with p1 =
    // 3 the full body always runs.
    if ((p1 and 3) == 2 && p0.a()) {
      p0.e()
    } else {
      // V is called only when M() is true, and the U call at the end checks M() again, so both run
      // under the same condition.
      if (x.b1.o.M()) {
        x.b1.o.V(303841685, p1, -1, "com.alipay.common.antuser.antuser_kmp.page.login.launchpage.taobaoauth.LaunchTaobaoView.<anonymous> (LaunchTaobaoView.kt:40)")
      }
      val columnScope = x.m0.c_2.d.a()
      val modifierFillMaxSize = ModifierExtensions.fullSize(Modifier.a_5)
      val testModifier = ModifierExtensions.tagged(modifierFillMaxSize, "LaunchTaobaoView", bridge.sessionId)
      val centerHorizontally = x.o1.e_2.a.f()
      val layoutColumn = x.m0.l.a(columnScope, centerHorizontally, p0, 54)
      val currentCompositeKeyHash = x.b1.i.a(p0, 0)
      val currentCompositionLocalMap = p0.y()
      val semantic = x.o1.k.e(p0, testModifier)
      val applier = x.l2.h.g2
      val constructor = applier.a()
      if (p0.I() == null) {
        x.b1.i.c()
      }
      p0.C()
      if (p0.G()) {
        p0.v(constructor)
      } else {
        p0.d()
      }
      val composer = x.b1.d4.a(p0)
      x.b1.d4.b(composer, layoutColumn, applier.c())
      x.b1.d4.b(composer, currentCompositionLocalMap, applier.e())
      val currentCompositeKeyHash2 = applier.b()
      // L and b run when composer.G() is true or when the hash read earlier differs from
      // composer.t().
      if (composer.G() || composer.t() != currentCompositeKeyHash) {
        composer.L(currentCompositeKeyHash)
        composer.b(currentCompositeKeyHash, currentCompositeKeyHash2)
      }
      x.b1.d4.b(composer, semantic, applier.d())
      val boxScope = x.m0.o.a
      // The content lambda is created with key 678165268, the same key LaunchTaobaoButton passes
      // to V, and it captures the shared bridge and both states.
      AUButtonKt2.RegisterLoginTorch(
        "a311.b134238.c438683.d628798",
        null,
        false,
        false,
        false,
        false,
        null,
        null,
        x.j1.d_2.d(678165268, true, LaunchTaobaoButton(hapticBridge, springEffect, bridge), p0, 54),
        p0,
        100663302,
        254
      )
      p0.A()
      if (x.b1.o.M()) {
        x.b1.o.U()
      }
    }
  }
}

internal class LaunchTaobaoButton(private val hapticBridge: z3<Boolean>, private val springEffect: z3<Boolean>, private val bridge: LaunchTaobaoViewModel) : Function2<Composer, Int, Unit> {
  override fun invoke(p0: Composer, p1: Int) {
    if ((p1 and 3) == 2 && p0.a()) {
      p0.e()
    } else {
      if (x.b1.o.M()) {
        x.b1.o.V(678165268, p1, -1, "com.alipay.common.antuser.antuser_kmp.page.login.launchpage.taobaoauth.LaunchTaobaoView.<anonymous>.<anonymous>.<anonymous> (LaunchTaobaoView.kt:49)")
      }
      LocaleStrings.resources
      val loginButton = TaobaoTexts.loginButton
      val text = LocaleStrings.localize(loginButton.first, loginButton.second)
      val cornerRadius = x.o3.h.g(20)
      val modifier = ModifierExtensions.buttonStyle(x.m0.a1.h(x.m0.a1.g(Modifier.a_5, 0.0F, 1, null), LaunchDimens.buttonHeight))
      // needActive takes hapticBridge's value and enabled takes springEffect's value, and both are
      // read again on every run.
      val needActive = hapticBridge.value
      val enabled = springEffect.value
      p0.F(-2028654204)
      val invalidateComposer = p0.u(bridge)
      var composer = p0.t()
      // The stored action is reused across runs and is rebuilt only when p0.u(bridge) is true or
      // the slot holds Composer.a.a(); index 0 becomes the single-tap callback.
      if (invalidateComposer || composer == Composer.a.a()) {
        composer = LaunchTaobaoAction(bridge, 0)
        p0.L(composer)
      }
      val singleTap = composer as Function0<*>
      p0.g()
      p0.F(-2028645379)
      val invalidateComposer2 = p0.u(bridge)
      var composer2 = p0.t()
      // The same caching applies here, and index 1 becomes the double-tap callback.
      if (invalidateComposer2 || composer2 == Composer.a.a()) {
        composer2 = LaunchTaobaoAction(bridge, 1)
        p0.L(composer2)
      }
      val doubleTap = composer2 as Function0<*>
      p0.g()
      BounceButtonKt.bounceAnimationGradientButton(text, modifier, singleTap, 0.0F, false, 0L, cornerRadius, enabled, 0L, null, needActive, doubleTap, false, p0, 1572864, 0, 4920)
      if (x.b1.o.M()) {
        x.b1.o.U()
      }
    }
  }
}
