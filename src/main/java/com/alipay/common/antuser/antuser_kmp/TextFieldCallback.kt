/*
 * A single callback class for an email text field: mode 0 handles focus changes and any other mode
 * handles text changes. Both modes share enabledState and textState with the composable and report
 * to the LaunchEmailViewModel. Gaining focus turns enabledState on and moves the cursor to the
 * end. The next edit then replaces the field with just the typed character, or clears it, and
 * turns enabledState off, so edits after that pass through unchanged. textState is typed Any? but
 * must hold a TextFieldValue, or the casts throw.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

// One class serving several callbacks; mode 0 handles focus changes, any other mode text changes.
internal class TextFieldCallback : (Any?) -> Any? {
   private val controller: LaunchEmailViewModel
   private val enabledState: MutableState<Boolean>
   private val mode: Int
   private val textState: MutableState<Any?>

   constructor(controller: LaunchEmailViewModel, enabledState: MutableState<Boolean>, textState: MutableState<Any?>, mode: Int) {
      val redirect = changeQuickRedirect
      val code = if (redirect != null) {
         PatchProxy.proxy(redirect, "0", arrayOf<Any?>(controller, enabledState, textState, mode))
      } else {
         null
      }
      if (code != null) {
         this.mode = code.getFieldValue(0) as Int
         this.controller = code.getFieldValue(1) as LaunchEmailViewModel
         @Suppress("UNCHECKED_CAST")
         this.enabledState = code.getFieldValue(2) as MutableState<Boolean>
         @Suppress("UNCHECKED_CAST")
         this.textState = code.getFieldValue(3) as MutableState<Any?>
         code.afterSuper(this)
      } else {
         this.mode = mode
         this.controller = controller
         this.enabledState = enabledState
         this.textState = textState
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

      if (this.mode != 0) {
         // Throws ClassCastException if the callback is not given a TextFieldValue.
         val newValue = value as TextFieldValue
         val enabled = this.enabledState.value
         if (enabled) {
            // While enabled, an edit that leaves the text unchanged, such as moving only the
            // selection, is dropped entirely.
            if (newValue.text != (this.textState.value as TextFieldValue).text) {
               this.enabledState.value = false
               // Keep only the last typed character, or clear on deletion.
               this.textState.value = if (newValue.text.length > (this.textState.value as TextFieldValue).text.length) {
                  TextFieldValue(newValue.text.last().toString(), TextRange(1))
               } else {
                  TextFieldValue("")
               }
               this.controller.onContentChanged((this.textState.value as TextFieldValue).text)
            }
         } else {
            // Once disabled, every edit is taken as-is, including selection-only changes, and the
            // controller is notified each time.
            this.textState.value = newValue
            this.controller.onContentChanged((this.textState.value as TextFieldValue).text)
         }

         return Unit
      }

      val focusState = value as FocusState
      val focused = focusState.isFocused
      // The controller is told about the focus change before enabledState is updated.
      this.controller.clearInputError(focused)
      this.controller.updateFocus(focusState.isFocused)
      this.enabledState.value = focusState.isFocused
      if (this.enabledState.value) {
         val current = this.textState.value as TextFieldValue
         // On gaining focus the text is kept and the cursor moves to its end, for example "abc"
         // gets TextRange(3).
         this.textState.value = TextFieldValue(current.text, TextRange(current.text.length))
      }

      return Unit
   }

   companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
   }
}
