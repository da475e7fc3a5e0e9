/*
 * Marks a function parameter with a required name; runtime retention lets reflection read the
 * annotation while the program runs.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.core

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Param(val name: String)
