package com.alipay.multiplatform.kmp.widgets.antui.annotation

/** Marks widget composables meant for the widget library itself (a warning for other callers). */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS)
annotation class AUInternalComposeApi

/** Marks widget parameters meant for the widget library itself. */
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class AUInternalParamApi
