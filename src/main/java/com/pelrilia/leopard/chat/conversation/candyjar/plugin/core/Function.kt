/*
 * Marks classes and functions with an optional name; runtime retention lets reflection read the
 * annotation while the program runs.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.core

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Function(val name: String = "")
