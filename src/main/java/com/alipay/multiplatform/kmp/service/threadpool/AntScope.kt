package com.alipay.multiplatform.kmp.service.threadpool

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob

/**
 * Process-wide coroutine scopes of the KMP services: background work (Default), the main thread (Main) and one
 * ordered background queue (Serial: tasks run one at a time in submission order). A failing job does not cancel
 * the scope.
 */
object AntScope {
    private val default = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val main = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    @OptIn(ExperimentalCoroutinesApi::class)
    private val serial = CoroutineScope(SupervisorJob() + Dispatchers.Default.limitedParallelism(1))

    fun Default(): CoroutineScope = default

    fun Main(): CoroutineScope = main

    fun Serial(): CoroutineScope = serial
}

/** Name of the thread running the caller (for logs). */
fun currentThreadName(): String = Thread.currentThread().name
