/*
 * Renders one row of the float menu list as a four-argument function taking a scope, an index, a
 * Composer and a changed mask. invoke folds the scope and index checks into a dirty mask and asks
 * the composer whether to run. If the answer is yes, it reads items[index] as an AUV2FloatMenuItem
 * and emits a clickable column node whose click action is an ItemClickAction over onItemClick, the
 * item and popState. Inside that column, it calls itemContent with the index and the item. The
 * interaction source and the click action are made only when nothing is stored yet, and the click
 * action is also remade when one of its three inputs reports a change.
 */
package com.alipay.multiplatform.kmp.widgets.antui.pop

import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.v2.pop.AUPopState

import kotlin.jvm.internal.Lambda

import app.expr.d4
import app.expr.i
import app.expr.o
import x.k0.k
import androidx.compose.ui.node.h
import x.m0.a1
import x.m0.l
import x.o1.e_2

/**
 * Extends Lambda with arity 4 and implements Function4, so callers can invoke it as (scope, index,
 * composer, changed).
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
@Suppress("UNCHECKED_CAST")
class FloatMenuItemsIndexed(
    items: List<Any?>,
    onItemClick: Function1<Any?, Any?>,
    popState: AUPopState,
    itemContent: Function4<Any?, Any?, Any?, Any?, Any?>
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * These fields are val and set once in init, either from the constructor arguments or from the
     * patch's field values.
     */
    @JvmField
    val items: List<Any?>

    @JvmField
    val onItemClick: Function1<Any?, Any?>

    @JvmField
    val popState: AUPopState

    @JvmField
    val itemContent: Function4<Any?, Any?, Any?, Any?, Any?>

    init {
        val redirect = changeQuickRedirect
        // Instant-run patch hook: a patched constructor supplies the field values
        val code = if (redirect != null) {
            PatchProxy.proxy(redirect, "0", arrayOf<Any?>(items, onItemClick, popState, itemContent))
        } else {
            null
        }
        // When the proxy returns a result, the four values come from getFieldValue(0) to
        // getFieldValue(3) in constructor order and are cast before afterSuper(this) runs.
        if (code != null) {
            this.items = code.getFieldValue(0) as List<Any?>
            this.onItemClick = code.getFieldValue(1) as Function1<Any?, Any?>
            this.popState = code.getFieldValue(2) as AUPopState
            this.itemContent = code.getFieldValue(3) as Function4<Any?, Any?, Any?, Any?, Any?>
            code.afterSuper(this)
        } else {
            this.items = items
            this.onItemClick = onItemClick
            this.popState = popState
            this.itemContent = itemContent
        }
    }

    /**
     * Erased Function4 entry: p1 must be a c_2 scope and p3 a Composer, and p2 and p4 are Numbers
     * truncated to Int; the result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        invoke(p1 as x.o0.c_2, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
        return Unit
    }

    fun invoke(scope: x.o0.c_2, index: Int, composer: Composer, changed: Int) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // The proxy array holds the four arguments, then their four classes, then Void.TYPE;
            // when the patch reports isSupported, the row is not drawn here.
            val os = arrayOfNulls<Any>(9)
            os[0] = scope
            os[4] = x.o0.c_2::class.java
            os[1] = index
            os[5] = Int::class.javaPrimitiveType
            os[2] = composer
            os[6] = Composer::class.java
            os[3] = changed
            os[7] = Int::class.javaPrimitiveType
            os[8] = Void.TYPE
            if (PatchProxy.proxy(os, this, redirect, "2").isSupported) {
                return
            }
        }
        var dirty: Int
        // If the bits under mask 6 are clear, 4 or 2 is added from composer.E(scope); if the bits
        // under 0x30 are clear, 32 or 16 is added from composer.l(index). For changed 0 with both
        // checks false, dirty becomes 2 or 16, which is 18.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.E(scope)) 4 else 2)
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.l(index)) 32 else 16)
        }
        // The composer gets whether dirty masked with 0x93 differs from 146, plus the low bit of
        // dirty. With dirty 18, the mask gives 18, which differs from 146, so true is passed. When
        // the call returns false, only composer.e() at the end runs.
        if (composer.c((dirty and 0x93) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-1091073711, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
            }
            // index must lie within items and the element must be an AUV2FloatMenuItem, otherwise
            // IndexOutOfBoundsException or ClassCastException is thrown.
            val element = items[index]
            val dirtyBits = dirty and 0x7e
            val item = element as AUV2FloatMenuItem
            composer.F(-685364060)
            val fillModifier = a1.g(Modifier.a_5, 0.0f, 1, null)
            composer.F(1224826969)
            // A new source from k.a() is made and passed to L only when t() returns the sentinel;
            // otherwise the stored object is cast and used.
            var remembered = composer.t()
            val composerCompanion = Composer.a
            if (remembered == composerCompanion.a()) {
                remembered = k.a()
                composer.L(remembered)
            }
            val interactionSource = remembered as MutableInteractionSource
            composer.g()
            composer.F(1224829883)
            val onItemClick = this.onItemClick
            // The click action is rebuilt when the onItemClick, item or popState check reports a
            // change, or when nothing is stored yet.
            val clickChanged = composer.E(onItemClick) or composer.u(item)
            val popState = this.popState
            val invalid = clickChanged or composer.E(popState)
            var clickAction = composer.t()
            if (invalid || clickAction == composerCompanion.a()) {
                clickAction = ItemClickAction(onItemClick, item, popState)
                composer.L(clickAction)
            }
            val onClick = clickAction as () -> Unit
            composer.g()
            // The click modifier is chained onto the fill modifier and shares the interaction
            // source and onClick from the steps above.
            val clickableModifier = x.g0.o.d(fillModifier, interactionSource, null, false, null, null, onClick, 28, null)
            // The column's policy is built from x.m0.c_2.d.g() and the alignment companion's j()
            // value.
            val columnPolicy = l.a(x.m0.c_2.d.g(), e_2.a.j(), composer, 0)
            val compositeKeyHash = i.a(composer, 0)
            val localMap = composer.y()
            val materialized = x.o1.k.e(composer, clickableModifier)
            val nodeCompanion = h.g2
            val factory = nodeCompanion.a()
            if (composer.I() == null) {
                i.c()
            }
            // Emit the column layout node for the item
            composer.C()
            if (composer.G()) {
                composer.v(factory)
            } else {
                composer.d()
            }
            val updater = d4.a(composer)
            d4.b(updater, columnPolicy, nodeCompanion.c())
            d4.b(updater, localMap, nodeCompanion.e())
            val setCompositeKeyHash = nodeCompanion.b()
            if (updater.G() || updater.t() != compositeKeyHash) {
                updater.L(compositeKeyHash)
                updater.b(compositeKeyHash, setCompositeKeyHash)
            }
            d4.b(updater, materialized, nodeCompanion.d())
            val columnScope = x.m0.o.a
            val itemIndex: Int = index
            // dirtyBits keeps dirty and 0x7e; shifting right by 3 and masking with 0xe moves the
            // index bits 16 and 32 to 2 and 4, the positions this function uses for its own first
            // argument. For dirty 18 this gives 2, and for dirty 36 it gives 4.
            val itemChanged: Int = (dirtyBits shr 3) and 0xe
            // itemContent receives the index first and the item second, inside the column node
            // opened above.
            itemContent.invoke(itemIndex, item, composer, itemChanged)
            // A() closes the column node, and g() closes the group opened by F(-685364060).
            composer.A()
            composer.g()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        // Reached only when the composer check returned false; the row body is not run.
        composer.e()
    }

    companion object {
        /**
         * Static and shared by all instances; while it is null, the constructor and invoke run
         * their own code.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
