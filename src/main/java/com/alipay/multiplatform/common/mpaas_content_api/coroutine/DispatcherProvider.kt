/*
 * Exposes the four standard kotlinx.coroutines dispatchers (Main, Default, IO, Unconfined) from
 * one shared object, so callers pick a dispatcher by its role instead of naming Dispatchers
 * directly. Each public property is a getter that reads a private field.
 */
package com.alipay.multiplatform.common.mpaas_content_api.coroutine

import com.alipay.mobile.framework.MpaasClassInfo
import kotlinx.coroutines.CoroutineDispatcher as m0
import kotlinx.coroutines.Dispatchers

/**
 * description：the dispatcher provider
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = "内容KMP基础框架", BundleName = "multiplatform-common-mpaas_content_api")
public object DispatcherProvider {

  /**
   * Default coroutine dispatcher
   */
  public val default: m0
    get() = defaultDispatcher

  /**
   * Coroutine dispatcher for IO operations
   */
  public val io: m0
    get() = ioDispatcher

  /**
   * Coroutine dispatcher for main thread
   */
  public val main: m0
    get() = mainDispatcher

  /**
   * Unconfined dispatcher
   */
  public val unconfined: m0
    get() = unconfinedDispatcher

  /**
   * The four fields are assigned once, when the object is first used, and the getters above only
   * return them.
   */
  private val mainDispatcher: m0 = Dispatchers.Main
  private val defaultDispatcher: m0 = Dispatchers.Default
  private val unconfinedDispatcher: m0 = Dispatchers.Unconfined
  private val ioDispatcher: m0 = Dispatchers.IO
}
