/*
 * Defines Res, the entry point for this package's bundled resource files. getUri and readBytes
 * prefix a relative path with the composeResources directory named after this package and hand it
 * to the Compose resources library. Res and its nested string, plurals, font, drawable and array
 * objects each hold their own changeQuickRedirect, which their init block consults. getUri also
 * checks Res's redirect before doing its normal work. The nested objects declare no resources of
 * their own.
 */
package com.alipay.multiplatform.common.kmp_framework_compose_kmp.generated.resources

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

/**
 * Opts in to the library's InternalResourceApi, under which readResourceBytes and getResourceUri
 * are called below.
 */
@OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)
@com.alipay.mobile.framework.MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
object Res {
  /**
   * Belongs to Res alone. The top-level changeQuickRedirect used by the all-resources getters is a
   * separate field.
   */
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  /**
   * If a redirect is set and the proxy returns a ConstructorCode, afterSuper receives the object
   * instance. A null code leaves initialization as it is.
   */
  init {
    val redirect = changeQuickRedirect
    if (redirect != null) {
      val code: ConstructorCode? = PatchProxy.proxy(redirect, "1")
      if (code != null) {
        code.afterSuper(this)
      }
    }
  }

  /**
   * Suspends while the bytes are read and has no redirect check, so it always uses the prefixed
   * path. For example, readBytes("files/a.bin") reads
   * composeResources/com.alipay.multiplatform.common.kmp_framework_compose_kmp.generated.resources/files/a.bin.
   */
  suspend fun readBytes(path: String): ByteArray = readResourceBytes("composeResources/com.alipay.multiplatform.common.kmp_framework_compose_kmp.generated.resources/$path")

  /**
   * Passes path and this to the proxy, with String as both the parameter type and the return type,
   * and returns the proxy's string when it is supported. Otherwise it uses the same prefix as
   * readBytes, so getUri("drawable/x.png") resolves the drawable/x.png entry under that
   * package-named directory.
   */
  fun getUri(path: String): String {
    val redirect = changeQuickRedirect
    if (redirect != null) {
      val result = PatchProxy.proxy(path, this, redirect, "2", String::class.java, String::class.java)
      if (result.isSupported) {
        return result.result as String
      }
    }
    return getResourceUri("composeResources/com.alipay.multiplatform.common.kmp_framework_compose_kmp.generated.resources/$path")
  }

  @com.alipay.mobile.framework.MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
  object string {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
      val redirect = changeQuickRedirect
      if (redirect != null) {
        val code: ConstructorCode? = PatchProxy.proxy(redirect, "1")
        if (code != null) {
          code.afterSuper(this)
        }
      }
    }
  }

  @com.alipay.mobile.framework.MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
  object plurals {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
      val redirect = changeQuickRedirect
      if (redirect != null) {
        val code: ConstructorCode? = PatchProxy.proxy(redirect, "1")
        if (code != null) {
          code.afterSuper(this)
        }
      }
    }
  }

  @com.alipay.mobile.framework.MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
  object font {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
      val redirect = changeQuickRedirect
      if (redirect != null) {
        val code: ConstructorCode? = PatchProxy.proxy(redirect, "1")
        if (code != null) {
          code.afterSuper(this)
        }
      }
    }
  }

  @com.alipay.mobile.framework.MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
  object drawable {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
      val redirect = changeQuickRedirect
      if (redirect != null) {
        val code: ConstructorCode? = PatchProxy.proxy(redirect, "1")
        if (code != null) {
          code.afterSuper(this)
        }
      }
    }
  }

  @com.alipay.mobile.framework.MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
  object array {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
      val redirect = changeQuickRedirect
      if (redirect != null) {
        val code: ConstructorCode? = PatchProxy.proxy(redirect, "1")
        if (code != null) {
          code.afterSuper(this)
        }
      }
    }
  }
}
