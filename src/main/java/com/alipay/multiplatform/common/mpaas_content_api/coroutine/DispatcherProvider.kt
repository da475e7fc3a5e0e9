package com.alipay.multiplatform.common.mpaas_content_api.coroutine

import com.alipay.mobile.framework.MpaasClassInfo
import x.n6.f1
import x.n6.m0

/**
 * description：the dispatcher provider
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = "内容KMP基础框架", BundleName = "multiplatform-common-mpaas_content_api")
public actual object DispatcherProvider {

  /**
   * Default coroutine dispatcher
   */
  public actual val default: m0
    get() = defaultDispatcher

  /**
   * Coroutine dispatcher for IO operations
   */
  public actual val io: m0
    get() = ioDispatcher

  /**
   * Coroutine dispatcher for main thread
   */
  public actual val main: m0
    get() = mainDispatcher

  /**
   * Unconfined dispatcher
   */
  public actual val unconfined: m0
    get() = unconfinedDispatcher

  /**
   * Each dispatcher is read once, when this object is first accessed, so every getter call
   * afterward returns that same cached instance rather than calling f1 again.
   */
  private val mainDispatcher: m0 = f1.c()
  private val defaultDispatcher: m0 = f1.a()
  private val unconfinedDispatcher: m0 = f1.d()
  private val ioDispatcher: m0 = f1.b()
}
