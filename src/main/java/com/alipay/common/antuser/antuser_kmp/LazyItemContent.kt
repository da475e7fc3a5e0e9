/*
 * Renders one entry of a lazy list. invoke unpacks the four untyped arguments and calls
 * itemContent, which looks up the entry's id in keys by position and turns it into localized text
 * through AntUserI18n. When that text is not blank, it picks an exposure tracking id from the item
 * id and the current value of selectedState. It then wraps a QuickLoginItemContent built from
 * navigator, the item id, the text and scene inside ExposureTracker.TrackedContent. The Compose
 * bookkeeping (dirty bits, replace groups, trace events) must stay balanced, because groups are
 * closed in the reverse order of opening.
 */
package com.alipay.common.antuser.antuser_kmp

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy

import kotlin.jvm.internal.Lambda

/**
 * Extends Lambda with arity 4 so the runtime can call it as a four-argument function, matching the
 * invoke override below.
 */
@Suppress("FunctionName")
class LazyItemContent(
    keys: List<String>,
    selectedState: State<String>,
    navigator: BackgroundRenderViewModel,
    scene: String
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Item ids indexed by list position. itemContent reads keys[index], so the list needs an entry
     * for every index the lazy list emits.
     */
    @JvmField
    val keys: List<String>

    /**
     * Its value names the page currently shown and is read during composition to choose the
     * tracking id.
     */
    @JvmField
    val selectedState: State<String>

    @JvmField
    val navigator: BackgroundRenderViewModel

    @JvmField
    val scene: String

    init {
        // Hot-patch hook: a patched constructor supplies the field values.
        val redirect = changeQuickRedirect
        // The constructor patch id is "0". The patched code returns the fields in the same order
        // as the constructor arguments.
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(keys, selectedState, navigator, scene)) else null
        if (code != null) {
            @Suppress("UNCHECKED_CAST")
            this.keys = code.getFieldValue(0) as List<String>
            @Suppress("UNCHECKED_CAST")
            this.selectedState = code.getFieldValue(1) as State<String>
            this.navigator = code.getFieldValue(2) as BackgroundRenderViewModel
            this.scene = code.getFieldValue(3) as String
            code.afterSuper(this)
        } else {
            this.keys = keys
            this.selectedState = selectedState
            this.navigator = navigator
            this.scene = scene
        }
    }

    /**
     * Composable body of one item. The changed argument carries the caller's bits for each
     * parameter, and the low bit of the computed dirty value is passed to shouldExecute as its
     * flags.
     */
    fun itemContent(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // The patch argument layout puts the four arguments at 0 to 3, their classes at 4 to 7
            // and the Void return type at 8. A supported patch ends the call without drawing
            // anything.
            val os = arrayOfNulls<Any>(9)
            os[0] = itemScope
            os[4] = LazyItemScope::class.java
            os[1] = index
            os[5] = Int::class.javaPrimitiveType
            os[2] = composer
            os[6] = Composer::class.java
            os[3] = changed
            os[7] = Int::class.javaPrimitiveType
            os[8] = Void.TYPE
            if (PatchProxy.proxy(os, this, redirect, "1").isSupported) {
                return
            }
        }
        var dirty = changed
        // If the caller left itemScope's bits under mask 6 unset, the composer is asked: 4 marks
        // the value as changed and 2 as unchanged. Index is handled the same way under mask 0x30,
        // with 32 and 16.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(itemScope)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Example: changed = 0 with both values unchanged gives dirty = 2 or 16 = 18. Then 18 and
        // 0x93 = 18, which is not 146, so true is passed. Only a dirty value whose masked bits
        // equal exactly 146 passes false.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
            }
            // Throws IndexOutOfBoundsException if index lies outside keys.
            val itemId = keys[index]
            composer.startReplaceGroup(1190412026)
            // Stays empty unless a case below matches, in which case TrackedContent receives an
            // empty id.
            var tracker = ""
            // Ids other than the four listed map to blank text, which makes the block below skip
            // drawing the item entirely.
            val baseTextValue = when (itemId) {
                "Register" -> {
                    val pair = TextKeys.registerText
                    // Both halves of the TextKeys pair are cast to String, so a half of any other
                    // type throws ClassCastException.
                    AntUserI18n.getText(pair.first as String, pair.second as String)
                }
                "RefuseLogin" -> {
                    val pair = TextKeys.refuseLoginText
                    AntUserI18n.getText(pair.first as String, pair.second as String)
                }
                "FindAccount" -> {
                    val pair = TextKeys.findAccountText
                    AntUserI18n.getText(pair.first as String, pair.second as String)
                }
                "Problem" -> {
                    val pair = TextKeys.problemText
                    AntUserI18n.getText(pair.first as String, pair.second as String)
                }
                else -> {
                    ""
                }
            }
            composer.startReplaceGroup(1285327834)
            // Text that comes back blank from AntUserI18n is skipped too, not only unknown ids.
            if (!baseTextValue.isBlank()) {
                val message = selectedState.value
                // Tracking ids depend on the item and the page it is shown on.
                when (itemId) {
                    "Register" -> {
                        when (message) {
                            "Account" -> tracker = "a311.b134237.c438692.d628826"
                            "Verify" -> tracker = "a311.b134239.c438696.d628849"
                            "Launch" -> tracker = "a311.b134238.c438688.d628810"
                        }
                    }
                    "FindAccount" -> {
                        if (message == "Register") {
                            tracker = "a85.b134379.c438699.d628855"
                        }
                    }
                    "Problem" -> {
                        when (message) {
                            "Account" -> tracker = "a311.b134237.c438692.d628827"
                            "Verify" -> tracker = "a311.b134239.c438696.d628850"
                            "Launch" -> tracker = "a311.b134238.c438688.d628811"
                        }
                    }
                }
                // The item body is kept in the slot table through rememberComposableLambda under a
                // fixed key. Every item therefore shares one call site, and only the captured
                // navigator, id, text and scene change.
                ExposureTracker.TrackedContent(
                    tracker, null, false, false, false, false, null, null,
                    rememberComposableLambda(
                        -1948278295, true,
                        QuickLoginItemContent(navigator, itemId, baseTextValue, scene, 0),
                        composer, 54
                    ),
                    composer, 100663296, 254
                )
            }
            // These two calls close the two replace groups opened above, inner group first. They
            // run even when the text was blank, so the group pairs stay balanced on every path.
            composer.endReplaceGroup()
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        // Reached only when shouldExecute returned false; this skips the rest of the item's group
        // without recomposing it.
        composer.skipToGroupEnd()
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Index and changed arrive boxed, which is why they go through Number casts. A null or
        // mismatched argument throws here before itemContent starts.
        itemContent(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
        return Unit
    }

    /**
     * Shared by every instance of this class and read at the start of the constructor and of
     * itemContent.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
