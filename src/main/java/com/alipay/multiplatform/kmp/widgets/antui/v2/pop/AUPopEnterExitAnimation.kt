/*
 * Runs the show and hide sequence for a pop as a suspend lambda. It reads the current showState
 * and passes contentShown, backgroundShown and lastShown to AUPopTipViewKt helpers in a fixed
 * order, with delays only when animations are enabled. onDismiss fires only on the hide path, and
 * only when the lastShown helper reports true. lastShown is then set to the current value on every
 * path, so the next run compares against this one.
 */
package com.alipay.multiplatform.kmp.widgets.antui.v2.pop

import androidx.compose.runtime.MutableState

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.basic.AUAnimatedVisibilityKt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
public class AUPopEnterExitAnimation public constructor(
  @JvmField public val state: AUPopState,
  @JvmField public val onDismiss: (() -> Unit)?,
  @JvmField public val contentShown: MutableState<Boolean>,
  @JvmField public val backgroundShown: MutableState<Boolean>,
  @JvmField public val lastShown: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

  public override suspend fun invoke(scope: CoroutineScope) {
    // Read once at the start; a change during the delays does not alter the path already chosen.
    val shown = state.showState.value
    if (shown) {
      AUPopTipViewKt.`_access$AUPop_FGpZiu0$lambda$38`(contentShown, true)
      // With animations off, the show path returns before backgroundShown is touched and after
      // updating lastShown.
      if (!AUAnimatedVisibilityKt.isAnimationEnabled()) {
        AUPopTipViewKt.`_access$AUPop_FGpZiu0$lambda$41`(lastShown, shown)
        return
      }
      // Content is shown first and the background only 50 ms later; if the coroutine is cancelled
      // during the delay, the remaining steps do not run.
      delay(50L)
      AUPopTipViewKt.`_access$AUPop_FGpZiu0$lambda$44`(backgroundShown, true)
      AUPopTipViewKt.`_access$AUPop_FGpZiu0$lambda$41`(lastShown, shown)
      return
    }
    // On hide, the background goes first and content only after 200 ms; with animations off,
    // content is hidden at once.
    if (AUAnimatedVisibilityKt.isAnimationEnabled()) {
      AUPopTipViewKt.`_access$AUPop_FGpZiu0$lambda$44`(backgroundShown, false)
      delay(200L)
    }
    // A first run with showState false and lastShown false hides content but skips onDismiss.
    AUPopTipViewKt.`_access$AUPop_FGpZiu0$lambda$38`(contentShown, false)
    // Only dismiss when the pop was shown before
    if (AUPopTipViewKt.`_access$AUPop_FGpZiu0$lambda$40`(lastShown)) {
      onDismiss?.invoke()
    }
    // Stores false here, so a second hide in a row does not call onDismiss again.
    AUPopTipViewKt.`_access$AUPop_FGpZiu0$lambda$41`(lastShown, shown)
  }

}
