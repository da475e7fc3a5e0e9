/*
 * Turns one callback object into several Compose event handlers. The constructor's stage picks a
 * branch, and target and holder are cast to whatever that branch expects, so a wrong pairing fails
 * with a ClassCastException on the first call. The branches fill a lazy list, clean text-field
 * input and push it into a MutableState and a view bridge, react to a tapped annotation, or mirror
 * a focus change. Every branch ends by returning Unit.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Stage 0 expects a State of a list plus a ComposableLambda. Stages 1, 2 and any stage other than
 * 0 to 5 expect TextFieldValue state in holder and a view model in target. Stage 3 expects an
 * AnnotatedString and a click callback, stage 4 a view model and Boolean state, and stage 5 a
 * String callback and TextFieldValue state.
 */
class ValueChangeHandler(
    private val target: Any,
    private val holder: Any?,
    private val stage: Int,
) : (Any) -> Any {
    override fun invoke(newValue: Any): Any {
        when (stage) {
            0 -> {
                // The list is read from the State at each invocation. The same list goes to the
                // ItemMapper instances in the key and content-type slots, and to LazyItemsContent,
                // which renders each row with holder.
                val list = (target as State<List<*>>).value
                val key = QuickLoginSemanticsLambda(3)
                val contentType = SearchQueryHeader.INSTANCE
                (newValue as LazyListScope).items(
                    list.size,
                    ItemMapper(key, list, 0),
                    ItemMapper(contentType, list, 1),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        LazyItemsContent(list, holder as ComposableLambda),
                    ) as @Composable LazyItemScope.(Int) -> Unit,
                )
            }

            1 -> {
                val newField = newValue as TextFieldValue
                val holder = holder as MutableState<TextFieldValue>
                // Once the stored text has 18 or more characters, any edit whose raw text is
                // longer is dropped without touching holder, so the field keeps its old value.
                // Shortening edits still go through. The comparison uses the raw, unfiltered
                // length.
                if (holder.value.text.length >= 18) {
                    if (newField.text.length > holder.value.text.length) {
                        return Unit
                    }
                }
                val raw = newField.text
                val start = newField.selection.start
                val end = newField.selection.end

                var cursorStart = 0
                var cursorEnd = 0
                val builder = StringBuilder()

                // Keeps digits and turns x or X into X, dropping everything else. It counts how
                // many kept characters sit before the old selection start and end, and those
                // counts become the new cursor. Example: raw 12-3x with the cursor at 3 keeps
                // 123X, and only indices 0 and 1 are kept below 3, so the cursor lands at 2.
                for (index in raw.indices) {
                    val ch = raw[index]

                    if (ch.equals('x', ignoreCase = true)) {
                        builder.append('X')
                    } else {
                        if (!ch.isDigit()) {
                            continue
                        }

                        builder.append(ch)
                    }

                    if (index < start) {
                        cursorStart += 1
                    }

                    if (index < end) {
                        cursorEnd += 1
                    }
                }

                val result = builder.toString()
                // Each count grows only right after an append, so it never exceeds result.length.
                val startBoundary = cursorStart.coerceIn(0, result.length)
                val endBoundary = cursorEnd.coerceIn(0, result.length)

                holder.value = TextFieldValue(
                    text = result,
                    selection = TextRange(startBoundary, endBoundary),
                )

                // Both the filtered text and the mapped selection are written to holder before the
                // bridge is told. No update is sent when the bridge is null.
                val bridge = (target as LaunchCertificateNumberViewModel).viewBridge
                bridge?.updateContent(result)
                AppLogger.d("LaunchCertificateNumberViewModel", "updateContent: $result")
                AppLogger.d("LaunchCertificateNumberViewModel onValueChange: ", result)
            }

            2 -> {
                val phoneField = newValue as TextFieldValue
                // Keeps digits only. copy leaves the incoming selection and composition as they
                // were, rather than remapping them as stage 1 does.
                val digits = phoneField.text.filter { ch -> ch.isDigit() }
                val displayValue = phoneField.copy(text = digits)
                val holder = holder as MutableState<TextFieldValue>
                holder.value = displayValue
                AppLogger.d("LaunchPhoneView onValueChange: ", holder.value.text)
                val accountText = holder.value.text
                val bridge = (target as LaunchPhoneViewModel).viewBridge
                AppLogger.d("LaunchPhoneViewModel", "updateAccount: $accountText, bridge: $bridge")
                bridge?.updateAccount(accountText)
            }

            3 -> {
                // newValue is a character offset. The callback in holder runs only when at least
                // one TAG_LOGIN annotation covers that offset.
                val only = (target as AnnotatedString)
                    .getStringAnnotations("TAG_LOGIN", newValue as Int, newValue)
                    .firstOrNull()
                if (only != null) {
                    (holder as () -> Unit?).invoke()
                }
            }

            4 -> {
                // The focus flag first toggles the view model's processing state, then is mirrored
                // into the Boolean state.
                val focusChange = newValue as FocusState
                AppLogger.d("PasswordRow", "onFocusChanged: " + focusChange.isFocused)
                val focused = focusChange.isFocused
                (target as VerifyPwdViewModel).setProcessing(focused)
                (holder as MutableState<Boolean>).value = focusChange.isFocused
            }

            5 -> {
                val it = newValue as TextFieldValue
                // Drops every character whose code is 128 or more and always puts the caret at the
                // end, so an edit in the middle still moves the cursor to the end. The filtered
                // text then goes to the target callback.
                val text = it.text.filter { ch -> ch.code in 0 until 128 }
                val adjusted = TextFieldValue(
                    text = text,
                    selection = TextRange(text.length, text.length),
                )
                (holder as MutableState<TextFieldValue>).value = adjusted
                (target as Function1<String, Unit>).invoke(text)
            }

            else -> {
                // Uses the same 18-character cap, filtering and cursor mapping as stage 1; only
                // the target cast and the bridge call differ, so both copies must change together.
                val newField = newValue as TextFieldValue
                val holder = holder as MutableState<TextFieldValue>
                if (holder.value.text.length >= 18) {
                    if (newField.text.length > holder.value.text.length) {
                        return Unit
                    }
                }
                val raw = newField.text
                val start = newField.selection.start
                val end = newField.selection.end

                var cursorStart = 0
                var cursorEnd = 0
                val builder = StringBuilder()

                for (index in raw.indices) {
                    val ch = raw[index]

                    if (ch.equals('x', ignoreCase = true)) {
                        builder.append('X')
                    } else {
                        if (!ch.isDigit()) {
                            continue
                        }

                        builder.append(ch)
                    }

                    if (index < start) {
                        cursorStart += 1
                    }

                    if (index < end) {
                        cursorEnd += 1
                    }
                }

                val result = builder.toString()
                val startBoundary = cursorStart.coerceIn(0, result.length)
                val endBoundary = cursorEnd.coerceIn(0, result.length)

                holder.value = TextFieldValue(
                    text = result,
                    selection = TextRange(startBoundary, endBoundary),
                )

                // Sends the result through updateAccount on the bridge, unlike stage 1, which
                // calls updateContent.
                val cm = (target as StatefulViewModel).viewBridge
                cm?.updateAccount(result)
                AppLogger.d("InputCertificateNumberViewModel onValueChange: ", result)
            }
        }
        return Unit
    }
}
