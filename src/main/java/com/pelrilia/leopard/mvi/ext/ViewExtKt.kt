/*
 * Finds the lifecycle of the nearest ancestor view parent that is a LifecycleOwner and exposes its
 * coroutine scope. Work launched there is cancelled when that lifecycle is destroyed.
 */
@file:MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")

package com.pelrilia.leopard.mvi.ext

import android.view.View
import android.view.ViewParent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope

import com.alipay.mobile.framework.MpaasClassInfo

import kotlinx.coroutines.CoroutineScope

val View.viewLifecycleOwner: LifecycleOwner?
    get() {
        // The search starts at the parent, so the view itself is never checked even if it is a
        // LifecycleOwner.
        var p: ViewParent? = parent
        while (p != null) {
            if (p is LifecycleOwner)
                return p
            p = p.parent
        }
        return null
    }

/**
 * Null when the view is detached or has no owner above it.
 */
fun View.viewLifecycleScope(): CoroutineScope? = viewLifecycleOwner?.lifecycle?.coroutineScope
