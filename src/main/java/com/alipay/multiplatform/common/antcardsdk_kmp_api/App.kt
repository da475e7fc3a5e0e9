/*
 * Builds the card demo screen with Compose. App holds three independent Boolean states and pairs
 * three labels with toggle actions. It lays them out as a grid whose cells are ActionGridItem
 * instances, and below the grid it shows each demo whose flag is true. A tap runs a chain of small
 * functions, such as toggleDatePicker, then toggleDatePickerState, then setDatePickerVisible,
 * which flips one state that App reads on its next pass. Every top-level function offers its call
 * to PatchProxy under its own id string, from "0" to "18", and returns early when the proxy
 * reports the call supported.
 */
@file:MpaasClassInfo(BundleName = "multiplatform-common-antcardsdk_kmp_api", ExportJarName = "unknown", Level = "container", Product = "卡片容器API-KMP")

package com.alipay.multiplatform.common.antcardsdk_kmp_api

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.antcardsdk_kmp_api.card_demo.DatePickerLocal
import com.alipay.multiplatform.common.antcardsdk_kmp_api.card_demo.LifeVideoSingle
import com.alipay.multiplatform.common.antcardsdk_kmp_api.card_demo.PreloadCard
import app.expr.d4
import app.expr.l2
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState as r1
import x.g0.f1
import x.m0.a1
import x.m0.m0

/**
 * Hot-patch redirect, checked at the start of every function in this file.
 */
@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * Card demo screen: a grid of demo entries, each one toggling its demo below the grid.
 */
fun App(
    composer: Composer?,
    changed: Int
) {
    // The redirect is read into a local once, so the null check and the proxy call see the same
    // value even if the field is reassigned in between.
    val redirect = com.alipay.multiplatform.common.antcardsdk_kmp_api.changeQuickRedirect
    if (redirect != null) {
        // Arguments are passed as values, then their Java classes, then the return type (Void.TYPE
        // here), then the id "0". When the result is supported, App returns without composing
        // anything.
        val result = com.alipay.instantrun.PatchProxy.proxy(arrayOf<Any?>(composer, changed, Composer::class.java, Int::class.javaPrimitiveType, Void.TYPE), null, redirect, "0")
        if (result.isSupported) {
            return
        }
    }
    val activeComposer = composer!!.H(-1843242969)
    // The body runs whenever changed is non-zero or a() on the composer is false. Only changed ==
    // 0 with a() true falls through to the e() call in the else branch.
    if (changed != 0 || !activeComposer.a()) {
        // The V call here and the U call after the body are guarded by the same M() check, so they
        // either both run or both are skipped.
        if (x.b1.o.M()) {
            x.b1.o.V(-1843242969, changed, -1, "com.alipay.multiplatform.common.antcardsdk_kmp_api.App (App.kt:25)")
        }
        activeComposer.F(1406505452)
        // All three flags follow the same shape. The value read from t() is compared by identity
        // with the sentinel Composer.a.a(), and only on a match is a new false state created and
        // handed to L. Otherwise the object read back is cast and reused, so each demo starts
        // hidden.
        var datePickerSlot = activeComposer.t()
        if (datePickerSlot === Composer.a.a()) {
            datePickerSlot = mutableStateOf(false)
            activeComposer.L(datePickerSlot)
        }
        val datePickerVisible = datePickerSlot as r1<Boolean>
        activeComposer.g()
        activeComposer.F(1406507340)
        var lifeSlot = activeComposer.t()
        if (lifeSlot === Composer.a.a()) {
            lifeSlot = mutableStateOf(false)
            activeComposer.L(lifeSlot)
        }
        val lifeVisible = lifeSlot as r1<Boolean>
        activeComposer.g()
        activeComposer.F(1406509196)
        var preloadSlot = activeComposer.t()
        if (preloadSlot === Composer.a.a()) {
            preloadSlot = mutableStateOf(false)
            activeComposer.L(preloadSlot)
        }
        val preloadVisible = preloadSlot as r1<Boolean>
        activeComposer.g()
        activeComposer.F(1406511960)
        // Each toggle lambda is stored the same way and keeps the state object it captured when it
        // was first created. It stays in step with its flag only because the state slot above
        // keeps returning that same object.
        var toggleDatePickerSlot = activeComposer.t()
        if (toggleDatePickerSlot === Composer.a.a()) {
            toggleDatePickerSlot = { com.alipay.multiplatform.common.antcardsdk_kmp_api.toggleDatePicker(datePickerVisible) }
            activeComposer.L(toggleDatePickerSlot)
        }
        val toggleDatePickerAction = toggleDatePickerSlot as () -> Unit
        activeComposer.g()
        val datePickerEntry = ("日期选择" to toggleDatePickerAction)
        activeComposer.F(1406514058)
        var toggleLifeSlot = activeComposer.t()
        if (toggleLifeSlot === Composer.a.a()) {
            toggleLifeSlot = { com.alipay.multiplatform.common.antcardsdk_kmp_api.toggleLifeVideo(lifeVisible) }
            activeComposer.L(toggleLifeSlot)
        }
        val toggleLifeAction = toggleLifeSlot as () -> Unit
        activeComposer.g()
        val lifeEntry = ("Life" to toggleLifeAction)
        activeComposer.F(1406515688)
        var togglePreloadSlot = activeComposer.t()
        if (togglePreloadSlot === Composer.a.a()) {
            togglePreloadSlot = { com.alipay.multiplatform.common.antcardsdk_kmp_api.togglePreload(preloadVisible) }
            activeComposer.L(togglePreloadSlot)
        }
        val togglePreloadAction = togglePreloadSlot as () -> Unit
        activeComposer.g()
        // Entries are in display order: index 0 is the date picker, 1 is Life and 2 is preload.
        // ActionGridItem looks entries up by that index, so reordering this list reorders the
        // cells and their actions together.
        val nameToActions = listOf(datePickerEntry, lifeEntry, ("预加载" to togglePreloadAction))
        val baseModifier = Modifier.a_5
        val columnModifier = f1.g(m0.l(a1.e(baseModifier, 0.0f, 1, null), 0.0f, x.o3.h.g(50), 0.0f, 0.0f, 13, null), f1.c(0, activeComposer, 0, 1), true, null, false, 12, null)
        val measurePolicy = x.m0.l.a(x.m0.c_2.d.g(), x.o1.e_2.a.j(), activeComposer, 0)
        val keyHash = x.b1.i.a(activeComposer, 0)
        val localMap = activeComposer.y()
        val materialized = x.o1.k.e(activeComposer, columnModifier)
        val uiNode = x.l2.h.g2
        val nodeConstructor = uiNode.a()
        if (activeComposer.I() == null) {
            x.b1.i.c()
        }
        activeComposer.C()
        if (activeComposer.G()) {
            activeComposer.v(nodeConstructor)
        } else {
            activeComposer.d()
        }
        val updater = d4.a(activeComposer)
        d4.b(updater, measurePolicy, uiNode.c())
        d4.b(updater, localMap, uiNode.e())
        val hashSetter = uiNode.b()
        // The key hash is written only when G() is true or the value read back by t() differs from
        // keyHash. An unchanged hash skips hashSetter entirely.
        if (updater.G() || updater.t() != keyHash) {
            updater.L(keyHash)
            updater.b(keyHash, hashSetter)
        }
        d4.b(updater, materialized, uiNode.d())
        val columnScope = x.m0.o.a
        val gridColumns = x.p0.b_2.a_2(3)
        val gridModifier = m0.h(a1.h(a1.g(baseModifier, 0.0f, 1, null), x.o3.h.g(150)), x.o3.h.g(10))
        activeComposer.F(-1999775587)
        var gridContentSlot = activeComposer.t()
        if (gridContentSlot === Composer.a.a()) {
            // This lambda is created only on the sentinel match, so it keeps the nameToActions
            // list and columnScope from that first pass. Lists built on later passes never reach
            // the grid. Today they hold the same constant labels and the same stored lambdas, so
            // nothing differs, but labels that change at runtime would not show.
            gridContentSlot = { gridScope: x.p0.c0 -> com.alipay.multiplatform.common.antcardsdk_kmp_api.buildActionGrid(nameToActions, columnScope, gridScope) }
            activeComposer.L(gridContentSlot)
        }
        val gridContent = gridContentSlot as (x.p0.c0) -> Unit
        activeComposer.g()
        x.p0.g.a(gridColumns, gridModifier, null, null, false, null, null, null, false, null, gridContent, activeComposer, 48, 0, 1020)
        // A g() call follows each of these F(...) calls whichever way its condition goes. Moving a
        // g() inside an if would leave the calls unpaired when the flag is false.
        activeComposer.F(-1999760635)
        // The demos are emitted after the grid in a fixed order: date picker, Life, then preload.
        // The flags are independent, so any combination can be visible at once, stacked in that
        // order.
        if (com.alipay.multiplatform.common.antcardsdk_kmp_api.isDatePickerVisible(datePickerVisible)) {
            activeComposer.F(-1999758940)
            // Only the date picker receives a close action. hideDatePicker writes false instead of
            // toggling, so calling it twice still leaves the picker hidden. Life and preload get
            // no callback and are hidden only by tapping their grid cell again.
            var hideDatePickerSlot = activeComposer.t()
            if (hideDatePickerSlot === Composer.a.a()) {
                hideDatePickerSlot = { com.alipay.multiplatform.common.antcardsdk_kmp_api.hideDatePicker(datePickerVisible) }
                activeComposer.L(hideDatePickerSlot)
            }
            val hideDatePickerAction = hideDatePickerSlot as () -> Unit
            activeComposer.g()
            DatePickerLocal(hideDatePickerAction, activeComposer, 6)
        }
        activeComposer.g()
        activeComposer.F(-1999756412)
        if (com.alipay.multiplatform.common.antcardsdk_kmp_api.isLifeVisible(lifeVisible)) {
            LifeVideoSingle(activeComposer, 0)
        }
        activeComposer.g()
        activeComposer.F(-1999754209)
        if (com.alipay.multiplatform.common.antcardsdk_kmp_api.isPreloadVisible(preloadVisible)) {
            PreloadCard(activeComposer, 0)
        }
        activeComposer.g()
        activeComposer.A()
        if (x.b1.o.M()) {
            x.b1.o.U()
        }
    } else {
        activeComposer.e()
    }
    // o() may return null, and only a non-null result gets the lambda. The lambda re-enters App
    // through updateApp and updateAppInternal using the changed value captured here. nextChanged
    // arrives there as recomposeFlags and is not used.
    val scope = activeComposer.o()
    if (scope != null) {
        scope.a { nextComposer: Composer?, nextChanged: Int -> com.alipay.multiplatform.common.antcardsdk_kmp_api.updateApp(changed, nextComposer, nextChanged) }
    }
}
/**
 * Called from the lambda registered at the end of App. After the patch check, it forwards all
 * three arguments unchanged.
 */
fun updateApp(
    changed: Int,
    composer: Composer?,
    recomposeFlags: Int
) {
    val redirect = com.alipay.multiplatform.common.antcardsdk_kmp_api.changeQuickRedirect
    if (redirect != null) {
        val result = com.alipay.instantrun.PatchProxy.proxy(arrayOf<Any?>(changed, composer, recomposeFlags, Int::class.javaPrimitiveType, Composer::class.java, Int::class.javaPrimitiveType, Unit::class.java), null, redirect, "15")
        if (result.isSupported) {
            return
        }
    }
    com.alipay.multiplatform.common.antcardsdk_kmp_api.updateAppInternal(changed, composer, recomposeFlags)
}
/**
 * Runs as the grid's content lambda. After the patch check under id "16", it hands the list, the
 * column scope and the grid scope to buildActionGridContent.
 */
fun buildActionGrid(
    nameToActions: List<Pair<String, () -> Unit>>,
    column: x.m0.n,
    gridScope: x.p0.c0
) {
    val redirect = com.alipay.multiplatform.common.antcardsdk_kmp_api.changeQuickRedirect
    if (redirect != null) {
        val result = com.alipay.instantrun.PatchProxy.proxy(arrayOf<Any?>(nameToActions, column, gridScope, List::class.java, x.m0.n::class.java, x.p0.c0::class.java, Unit::class.java), null, redirect, "16")
        if (result.isSupported) {
            return
        }
    }
    com.alipay.multiplatform.common.antcardsdk_kmp_api.buildActionGridContent(nameToActions, column, gridScope)
}
/**
 * On a supported patch result, the returned object is cast to Boolean. The patch must return a
 * non-null Boolean here, or the cast throws. The same holds for isLifeVisible and
 * isPreloadVisible.
 */
fun isDatePickerVisible(
    state: r1<Boolean>
): Boolean {
    val redirect = com.alipay.multiplatform.common.antcardsdk_kmp_api.changeQuickRedirect
    if (redirect != null) {
        val result = com.alipay.instantrun.PatchProxy.proxy(state, null, redirect, "1", r1::class.java, Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
    }
    return state.value
}
fun buildActionGridContent(
    nameToActions: List<Pair<String, () -> Unit>>,
    column: x.m0.n,
    gridScope: x.p0.c0
) {
    val redirect = com.alipay.multiplatform.common.antcardsdk_kmp_api.changeQuickRedirect
    if (redirect != null) {
        val result = com.alipay.instantrun.PatchProxy.proxy(arrayOf<Any?>(nameToActions, column, gridScope, List::class.java, x.m0.n::class.java, x.p0.c0::class.java, Unit::class.java), null, redirect, "5")
        if (result.isSupported) {
            return
        }
    }
    // Registers nameToActions.size cells, which is 3 for App's list, all backed by one
    // ActionGridItem that reads the list by cell index. An empty list registers no cells, so
    // invoke never runs. The key 767650124 matches the one ActionGridItem passes to V.
    x.p0.c0.d(gridScope, nameToActions.size, null, null, null, x.j1.d_2.b(767650124, true, ActionGridItem(nameToActions, column)), 14, null)
}
/**
 * Writing the value a flag already holds is allowed. hideDatePickerState writes false even when
 * the picker is already hidden.
 */
fun setDatePickerVisible(
    state: r1<Boolean>,
    visible: Boolean
) {
    val redirect = com.alipay.multiplatform.common.antcardsdk_kmp_api.changeQuickRedirect
    if (redirect != null) {
        val result = com.alipay.instantrun.PatchProxy.proxy(arrayOf<Any?>(state, visible, r1::class.java, Boolean::class.javaPrimitiveType, Void.TYPE), null, redirect, "7")
        if (result.isSupported) {
            return
        }
    }
    state.value = visible
}
fun isLifeVisible(
    state: r1<Boolean>
): Boolean {
    val redirect = com.alipay.multiplatform.common.antcardsdk_kmp_api.changeQuickRedirect
    if (redirect != null) {
        val result = com.alipay.instantrun.PatchProxy.proxy(state, null, redirect, "9", r1::class.java, Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
    }
    return state.value
}
/**
 * The only writer of the Life flag in this file. toggleLifeVideoState calls it with the negation
 * of isLifeVisible.
 */
fun setLifeVisible(
    state: r1<Boolean>,
    visible: Boolean
) {
    val redirect = com.alipay.multiplatform.common.antcardsdk_kmp_api.changeQuickRedirect
    if (redirect != null) {
        val result = com.alipay.instantrun.PatchProxy.proxy(arrayOf<Any?>(state, visible, r1::class.java, Boolean::class.javaPrimitiveType, Void.TYPE), null, redirect, "10")
        if (result.isSupported) {
            return
        }
    }
    state.value = visible
}
fun isPreloadVisible(
    state: r1<Boolean>
): Boolean {
    val redirect = com.alipay.multiplatform.common.antcardsdk_kmp_api.changeQuickRedirect
    if (redirect != null) {
        val result = com.alipay.instantrun.PatchProxy.proxy(state, null, redirect, "11", r1::class.java, Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
    }
    return state.value
}
/**
 * The only writer of the preload flag in this file. togglePreloadState calls it with the negation
 * of isPreloadVisible.
 */
fun setPreloadVisible(
    state: r1<Boolean>,
    visible: Boolean
) {
    val redirect = com.alipay.multiplatform.common.antcardsdk_kmp_api.changeQuickRedirect
    if (redirect != null) {
        val result = com.alipay.instantrun.PatchProxy.proxy(arrayOf<Any?>(state, visible, r1::class.java, Boolean::class.javaPrimitiveType, Void.TYPE), null, redirect, "12")
        if (result.isSupported) {
            return
        }
    }
    state.value = visible
}
/**
 * The read and the write go through separate patchable functions, so a patch on isLifeVisible (id
 * "9") or setLifeVisible (id "10") changes what a tap does. Trace: the flag is false,
 * isLifeVisible returns false, and setLifeVisible writes true.
 */
fun toggleLifeVideoState(
    state: r1<Boolean>
) {
    val redirect = com.alipay.multiplatform.common.antcardsdk_kmp_api.changeQuickRedirect
    if (redirect != null) {
        val result = com.alipay.instantrun.PatchProxy.proxy(state, null, redirect, "3", r1::class.java, Unit::class.java)
        if (result.isSupported) {
            return
        }
    }
    com.alipay.multiplatform.common.antcardsdk_kmp_api.setLifeVisible(state, !com.alipay.multiplatform.common.antcardsdk_kmp_api.isLifeVisible(state))
}
/**
 * The Life grid action calls this. It only delegates to toggleLifeVideoState.
 */
fun toggleLifeVideo(
    state: r1<Boolean>
) {
    val redirect = com.alipay.multiplatform.common.antcardsdk_kmp_api.changeQuickRedirect
    if (redirect != null) {
        val result = com.alipay.instantrun.PatchProxy.proxy(state, null, redirect, "13", r1::class.java, Unit::class.java)
        if (result.isSupported) {
            return
        }
    }
    com.alipay.multiplatform.common.antcardsdk_kmp_api.toggleLifeVideoState(state)
}
/**
 * Sets false directly instead of negating, so the result is hidden from either state: true becomes
 * false, and false stays false.
 */
fun hideDatePickerState(
    state: r1<Boolean>
) {
    val redirect = com.alipay.multiplatform.common.antcardsdk_kmp_api.changeQuickRedirect
    if (redirect != null) {
        val result = com.alipay.instantrun.PatchProxy.proxy(state, null, redirect, "6", r1::class.java, Unit::class.java)
        if (result.isSupported) {
            return
        }
    }
    com.alipay.multiplatform.common.antcardsdk_kmp_api.setDatePickerVisible(state, false)
}
/**
 * Passed to DatePickerLocal as its close action, only while the date picker is visible.
 */
fun hideDatePicker(
    state: r1<Boolean>
) {
    val redirect = com.alipay.multiplatform.common.antcardsdk_kmp_api.changeQuickRedirect
    if (redirect != null) {
        val result = com.alipay.instantrun.PatchProxy.proxy(state, null, redirect, "14", r1::class.java, Unit::class.java)
        if (result.isSupported) {
            return
        }
    }
    com.alipay.multiplatform.common.antcardsdk_kmp_api.hideDatePickerState(state)
}
/**
 * Same read, negate and write as the other toggles: a true from isPreloadVisible leads to a write
 * of false.
 */
fun togglePreloadState(
    state: r1<Boolean>
) {
    val redirect = com.alipay.multiplatform.common.antcardsdk_kmp_api.changeQuickRedirect
    if (redirect != null) {
        val result = com.alipay.instantrun.PatchProxy.proxy(state, null, redirect, "4", r1::class.java, Unit::class.java)
        if (result.isSupported) {
            return
        }
    }
    com.alipay.multiplatform.common.antcardsdk_kmp_api.setPreloadVisible(state, !com.alipay.multiplatform.common.antcardsdk_kmp_api.isPreloadVisible(state))
}
/**
 * The preload grid action calls this. It only delegates to togglePreloadState.
 */
fun togglePreload(
    state: r1<Boolean>
) {
    val redirect = com.alipay.multiplatform.common.antcardsdk_kmp_api.changeQuickRedirect
    if (redirect != null) {
        val result = com.alipay.instantrun.PatchProxy.proxy(state, null, redirect, "17", r1::class.java, Unit::class.java)
        if (result.isSupported) {
            return
        }
    }
    com.alipay.multiplatform.common.antcardsdk_kmp_api.togglePreloadState(state)
}
/**
 * Unlike hideDatePickerState, a second call undoes the first: false becomes true, then true
 * becomes false.
 */
fun toggleDatePickerState(
    state: r1<Boolean>
) {
    val redirect = com.alipay.multiplatform.common.antcardsdk_kmp_api.changeQuickRedirect
    if (redirect != null) {
        val result = com.alipay.instantrun.PatchProxy.proxy(state, null, redirect, "2", r1::class.java, Unit::class.java)
        if (result.isSupported) {
            return
        }
    }
    com.alipay.multiplatform.common.antcardsdk_kmp_api.setDatePickerVisible(state, !com.alipay.multiplatform.common.antcardsdk_kmp_api.isDatePickerVisible(state))
}
/**
 * The date picker grid action calls this. It only delegates to toggleDatePickerState.
 */
fun toggleDatePicker(
    state: r1<Boolean>
) {
    val redirect = com.alipay.multiplatform.common.antcardsdk_kmp_api.changeQuickRedirect
    if (redirect != null) {
        val result = com.alipay.instantrun.PatchProxy.proxy(state, null, redirect, "18", r1::class.java, Unit::class.java)
        if (result.isSupported) {
            return
        }
    }
    com.alipay.multiplatform.common.antcardsdk_kmp_api.toggleDatePickerState(state)
}
/**
 * Sets the low bit of changed before l2.a: 0 becomes 1 and 6 becomes 7, while 5 stays 5.
 * recomposeFlags is ignored.
 */
fun updateAppInternal(
    changed: Int,
    composer: Composer?,
    recomposeFlags: Int
) {
    val redirect = com.alipay.multiplatform.common.antcardsdk_kmp_api.changeQuickRedirect
    if (redirect != null) {
        val result = com.alipay.instantrun.PatchProxy.proxy(arrayOf<Any?>(changed, composer, recomposeFlags, Int::class.javaPrimitiveType, Composer::class.java, Int::class.javaPrimitiveType, Unit::class.java), null, redirect, "8")
        if (result.isSupported) {
            return
        }
    }
    com.alipay.multiplatform.common.antcardsdk_kmp_api.App(composer, l2.a(changed or 1))
}

/**
 * Content of one grid cell: a clickable box showing the entry's name and running its action.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-antcardsdk_kmp_api", ExportJarName = "unknown", Level = "container", Product = "卡片容器API-KMP")
class ActionGridItem(
    nameToActions: List<Pair<String, () -> Unit>>,
    column: x.m0.n
) : Function4<x.p0.n, Int, Composer, Int, Unit> {
    /**
     * A class-level redirect, separate from the file-level changeQuickRedirect. The constructor
     * (id "0") and invoke (id "2") check this one.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val nameToActions: List<Pair<String, () -> Unit>>
    private val column: x.m0.n

    /**
     * When the proxy returns a non-null object, both fields are taken from its getFieldValue(0)
     * and getFieldValue(1) instead of the arguments, and afterSuper(this) is called. Otherwise the
     * arguments are stored as given. Either way, each val is assigned exactly once.
     */
    init {
        val redirect = ActionGridItem.changeQuickRedirect
        val code = if (redirect != null) com.alipay.instantrun.PatchProxy.proxy(redirect, "0", arrayOf<Any?>(nameToActions, column)) else null
        if (code != null) {
            this.nameToActions = code.getFieldValue(0) as List<Pair<String, () -> Unit>>
            this.column = code.getFieldValue(1) as x.m0.n
            code.afterSuper(this)
        } else {
            this.nameToActions = nameToActions
            this.column = column
        }
    }

    override fun invoke(itemScope: x.p0.n, index: Int, composer: Composer, changed: Int) {
        val redirect = ActionGridItem.changeQuickRedirect
        if (redirect != null) {
            val result = com.alipay.instantrun.PatchProxy.proxy(arrayOf<Any?>(itemScope, index, composer, changed, x.p0.n::class.java, Int::class.javaPrimitiveType, Composer::class.java, Int::class.javaPrimitiveType, Void.TYPE), this, redirect, "2")
            if (result.isSupported) {
                return
            }
        }
        // If neither the 0x10 bit nor the 0x20 bit of changed is set, one is added based on
        // l(index): 32 when it returns true, 16 otherwise.
        var flags = changed
        if ((flags and 0x30) == 0) {
            flags = flags or (if (composer.l(index)) 32 else 16)
        }
        // The body is skipped only when flags masked with 0x91 equals 144 (0x90) and a() is true.
        // With changed 0 and l(index) true, flags is 32 and masks to 0, so the body runs. With
        // changed 0x90, the 0x10 bit is kept and the mask gives 0x90, so a() decides. With changed
        // 0x91, the mask gives 0x91, so the body runs.
        if ((flags and 0x91) != 144 || !composer.a()) {
            if (x.b1.o.M()) {
                x.b1.o.V(767650124, flags, -1, "com.alipay.multiplatform.common.antcardsdk_kmp_api.App.<anonymous>.<anonymous>.<anonymous>.<anonymous> (App.kt:46)")
            }
            // index must lie in 0 until nameToActions.size. This holds because
            // buildActionGridContent registers exactly that many cells. For example, index 2
            // yields the preload label and togglePreload's lambda.
            val pair = nameToActions[index]
            val name = pair.component1()
            val action = pair.component2()
            val columnScope = column
            val baseModifier = Modifier.a_5
            // action goes into the outermost call of this modifier chain, so each cell runs the
            // toggle from its own pair. The column scope used here is the one captured in App's
            // grid lambda.
            val modifier = x.g0.o.f(x.g0.f_2.d(m0.h(a1.h(x.m0.n.b(columnScope, baseModifier, 1.0f, false, 2, null), x.o3.h.g(30)), x.o3.h.g(2)), x.v1.j0.d.f(), null, 2, null), false, null, null, action, 7, null)
            val alignment = x.o1.e_2.a
            val measurePolicy = x.m0.e_2.g(alignment.n(), false)
            val keyHash = x.b1.i.a(composer, 0)
            val localMap = composer.y()
            val materialized = x.o1.k.e(composer, modifier)
            val uiNode = x.l2.h.g2
            val nodeConstructor = uiNode.a()
            if (composer.I() == null) {
                x.b1.i.c()
            }
            composer.C()
            if (composer.G()) {
                composer.v(nodeConstructor)
            } else {
                composer.d()
            }
            val updater = d4.a(composer)
            d4.b(updater, measurePolicy, uiNode.c())
            d4.b(updater, localMap, uiNode.e())
            val hashSetter = uiNode.b()
            // Same guard as in App: hashSetter runs only when G() is true or the stored hash
            // differs from keyHash.
            if (updater.G() || updater.t() != keyHash) {
                updater.L(keyHash)
                updater.b(keyHash, hashSetter)
            }
            d4.b(updater, materialized, uiNode.d())
            // The text is the pair's first element. It is the only child emitted inside this
            // cell's node.
            x.v0.f_2.b(name, x.m0.h.a.a(baseModifier, alignment.d()), null, null, 0, false, 0, 0, null, null, composer, 0, 1020)
            composer.A()
            if (x.b1.o.M()) {
                x.b1.o.U()
            }
        } else {
            composer.e()
        }
    }
}
