/*
 * A single callback class whose mode picks the behaviour: modes 0 and 1 copy a Boolean into
 * visibleState, and any other mode treats its argument as layout coordinates. In that layout mode
 * a true visibleState acts as an armed flag: when the node is attached, the flag is cleared and
 * one tracking event is sent. Setting the flag back to true through a mode 0 or 1 instance re-arms
 * it. Construction and invocation both go through the changeQuickRedirect patch hook first.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

// One class serving several callbacks; mode selects which one this instance implements.
internal class ExposureTrigger : (Any?) -> Any? {
   private val mode: Int
   private val visibleState: MutableState<Boolean>

   constructor(visibleState: MutableState<Boolean>, mode: Int) {
      val redirect = changeQuickRedirect
      val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(visibleState, mode)) else null
      // When the patch proxy returns construction data, the fields come from it and afterSuper
      // runs; otherwise the arguments are stored directly.
      if (code != null) {
         this.mode = code.getFieldValue(0) as Int
         @Suppress("UNCHECKED_CAST")
         this.visibleState = code.getFieldValue(1) as MutableState<Boolean>
         code.afterSuper(this)
      } else {
         this.mode = mode
         this.visibleState = visibleState
      }
   }

   override operator fun invoke(value: Any?): Any? {
      val redirect = changeQuickRedirect
      if (redirect != null) {
         val result = PatchProxy.proxy(value, this, redirect, "1", Any::class.java, Any::class.java)
         if (result.isSupported) {
            return result.result
         }
      }

      when (this.mode) {
         0 -> {
            // Throws ClassCastException if the argument is not a Boolean.
            this.visibleState.value = value as Boolean
            return Unit
         }
         1 -> {
            this.visibleState.value = value as Boolean
            return Unit
         }
         else -> {
            val coordinates = value as LayoutCoordinates
            try {
               // Report the exposure once, the first time the node is attached.
               if (this.visibleState.value && coordinates.isAttached) {
                  // Cleared before tracking, so a throwing track call is not retried on the next
                  // layout pass.
                  this.visibleState.value = false
                  track(pageInfo(), "a311.b134238.c438682.d630284", buildExtParams(null))
               }
            } catch (e: Throwable) {
               // Errors are logged and swallowed so a failure here never reaches the layout
               // callback that invoked it.
               AppLogger.error("expose", e)
            }
            return Unit
         }
      }
   }

   companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
   }
}
