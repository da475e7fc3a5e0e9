/*
 * Gives any lifecycle owner an ijkViewModel extension that wraps the requested view model class in
 * an IJKViewModelDelegate for Kotlin "by" delegation; this top-level changeQuickRedirect is
 * separate from the class fields of the same name.
 */
@file:JvmName("IJKBaseViewModelKt")

package com.pelrilia.aijk.android.ijkbiz.api.widget.viewmodel

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import androidx.lifecycle.LifecycleOwner as r

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

/**
 * 为当前LifecycleOwner创建[IJKViewModelDelegate]
 *
 * @param viewModelClass 目标ViewModel类型
 */
@Throws(IllegalAccessException::class, InstantiationException::class)
fun <R : IJKBaseViewModel> r.ijkViewModel(viewModelClass: Class<R>): IJKViewModelDelegate<r, R> {
    val redirectTarget = changeQuickRedirect
    if (redirectTarget != null) {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(this, viewModelClass, r::class.java, Class::class.java, IJKViewModelDelegate::class.java),
            null, redirectTarget, "0"
        )
        if (proxy.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return proxy.result as IJKViewModelDelegate<r, R>
        }
    }
    // The delegate is built right away, so the view model is obtained when the delegated property
    // is initialized, not on its first read.
    return IJKViewModelDelegate(this, viewModelClass)
}
