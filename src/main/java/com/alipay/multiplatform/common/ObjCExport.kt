package com.alipay.multiplatform.common

/** Marks a class that the shared code also exports to the iOS (Objective-C) side; no effect on Android. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class ObjCExport
