/*
 * One Function1 whose two constructors fix kind. The first stores an animation spec, a confirm
 * callback and a flag, and invoke then builds a ModalBottomSheetState from the argument. The
 * second stores an entry, a list and the flag, and invoke then adds a LifecycleListObserver to the
 * entry's lifecycle and returns an object holding the entry and observer. The constructors use
 * proxy ids 0 and 1, and invoke uses 2.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.kmp.widgets.antui.internal.AUModalBottomSheetKt
import com.alipay.multiplatform.kmp.widgets.antui.internal.ModalBottomSheetValue
import com.alipay.multiplatform.kmp.widgets.antui.navigation.`DialogHostKt$PopulateVisibleList$lambda$12$lambda$11$lambda$10$$inlined$onDispose$1`

/**
 * SheetLifecycleHandler: 按类型创建ModalBottomSheetState，或为对话框条目注册生命周期观察者并返回释放回调
 */
class SheetLifecycleHandler : Function1<Any?, Any?> {
    /**
     * The value is 1 from the animation-spec constructor and 0 from the entry constructor. invoke
     * only tests for nonzero, so any proxy-supplied kind other than 0 takes the sheet branch.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the animation spec for kind 1 or the entry for kind 0.
     */
    @JvmField
    var first: Any? = null

    /**
     * Holds the confirm callback for kind 1 or the entries list for kind 0.
     */
    @JvmField
    var second: Any? = null

    @JvmField
    var flag: Boolean = false

    constructor(animationSpec: x.f0.j<Float>?, confirmValueChange: Function1<*, *>?, flag: Boolean) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // Only kind is copied from the handler. first, second and flag keep their defaults
            // unless afterSuper sets them.
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(animationSpec, confirmValueChange, flag))
            if (code != null) {
                kind = code.getFieldValue(0) as Int
                code.afterSuper(this)
                return
            }
        }
        kind = 1
        this.first = animationSpec
        this.second = confirmValueChange
        this.flag = flag
    }

    override fun invoke(o: Any?): Any? {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(o, this, redirect, "2", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        if (kind != 0) {
            // The argument becomes the initial sheet value. The casts below throw if the stored
            // objects do not match kind 1.
            val value = o as ModalBottomSheetValue
            @Suppress("UNCHECKED_CAST")
            return AUModalBottomSheetKt.ModalBottomSheetState(
                value,
                this.first as x.f0.j<Float>,
                this.second as Function1<ModalBottomSheetValue, Boolean>,
                this.flag
            )
        }
        val entry = this.first as x.x4.w
        val flag = this.flag
        val entries = this.second as List<*>
        val observer = LifecycleListObserver(entry, entries, flag)
        // A new observer is added each time invoke runs, so two calls register two observers on
        // the same lifecycle.
        entry.getLifecycle().addObserver(observer)
        return `DialogHostKt$PopulateVisibleList$lambda$12$lambda$11$lambda$10$$inlined$onDispose$1`(entry, observer)
    }

    constructor(entry: x.x4.w?, entries: List<*>?, flag: Boolean) {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            // This uses proxy id 1 to keep it apart from the other constructor's id 0.
            val code = PatchProxy.proxy(redirect, "1", arrayOf<Any?>(entry, entries, flag))
            if (code != null) {
                kind = code.getFieldValue(0) as Int
                code.afterSuper(this)
                return
            }
        }
        kind = 0
        this.first = entry
        this.flag = flag
        this.second = entries
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
