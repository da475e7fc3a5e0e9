/*
 * Declares a lifecycle owner that also supplies a back-press dispatcher, so one object can be
 * passed as the owner to the owner-aware addCallback extension.
 */
package com.alipay.multiplatform.kmp.navigation.backhandler

import com.alipay.mobile.framework.MpaasClassInfo
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * A [LifecycleOwner] which also owns an [OnBackPressedDispatcher].
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
interface OnBackPressedDispatcherOwner : LifecycleOwner {
    /**
     * Redeclared from LifecycleOwner so implementers supply it together with the dispatcher.
     */
    override val lifecycle: Lifecycle

    // The OnBackPressedDispatcher for your screen.
    val onBackPressedDispatcher: OnBackPressedDispatcher
}
