/*
 * Provides the Res entry point that turns a relative path into a byte read or a URI under this
 * module's composeResources directory. readBytes suspends while reading, and getUri returns a
 * location string. Both prepend the same fixed prefix, so callers pass paths relative to it. Res
 * and each of its five nested objects carry their own changeQuickRedirect. When a redirect is set,
 * PatchProxy may replace a method's result or run constructor code as the object initializes.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.alipay.multiplatform.common.antcardsdk_kmp_api_kmp.generated.resources

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

/**
 * Only Res declares methods; the nested objects below hold nothing but a redirect field and an
 * init hook.
 */
@MpaasClassInfo(BundleName = "multiplatform-common-antcardsdk_kmp_api", ExportJarName = "unknown", Level = "container", Product = "卡片容器API-KMP")
public object Res {
  @JvmField
  public var changeQuickRedirect: ChangeQuickRedirect? = null

  /**
   * Runs once, on first access to Res. If a redirect is present and returns constructor code, that
   * code receives this instance through afterSuper.
   */
  init {
      val patchRedirect: ChangeQuickRedirect? = changeQuickRedirect
      if (patchRedirect != null) {
          val constructorCode: ConstructorCode? = PatchProxy.proxy(patchRedirect, "1")
          if (constructorCode != null) {
              constructorCode.afterSuper(this)
          }
      }
  }

/**
 * Errors from the read are not caught here; they reach the caller of readBytes.
 */
public suspend fun readBytes(path: String): ByteArray {
        val patchRedirect: ChangeQuickRedirect? = this.changeQuickRedirect
        if (patchRedirect != null) {
            // The patch is handed the coroutine's continuation and may suspend on its own.
            var isPatched = false
            // The block's return value becomes patchedBytes at once, unless it is the suspension
            // marker. In that case the coroutine suspends until the patch resumes completion with
            // the bytes.
            val patchedBytes: Any? = suspendCoroutineUninterceptedOrReturn<Any?> { completion ->
                val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(path, completion, String::class.java, Continuation::class.java, Any::class.java), this, patchRedirect, "3")
                // This is set inside the block, before any suspension. The check below therefore
                // knows whether the proxy took the call even when the bytes arrive later.
                isPatched = patchProxyResult.isSupported
                patchProxyResult.result
            }
            if (isPatched) {
                // A null or non-ByteArray patch result throws here; it does not fall back to the
                // file read.
                return (patchedBytes as ByteArray)
            }
        }
     // The path is appended as given. For example, "files/a.json" reads
     // composeResources/com.alipay.multiplatform.common.antcardsdk_kmp_api_kmp.generated.resources/files/a.json,
     // while a leading slash would produce a double slash.
     return readResourceBytes("composeResources/com.alipay.multiplatform.common.antcardsdk_kmp_api_kmp.generated.resources/$path")
    }

/**
 * Returns the location as a string without reading the file. The patched result is cast to String,
 * so a null result throws.
 */
public fun getUri(path: String): String {
        val patchRedirect: ChangeQuickRedirect? = this.changeQuickRedirect
        if (patchRedirect != null) {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(path, this, patchRedirect, "2", java.lang.String::class.java, java.lang.String::class.java)
            if (patchProxyResult.isSupported) {
                return (patchProxyResult.result as String)
            }
        }
     // Uses the same prefix as readBytes, so a path that reads correctly also resolves to the same
     // location here.
     return getResourceUri("composeResources/com.alipay.multiplatform.common.antcardsdk_kmp_api_kmp.generated.resources/$path")
    }

  /**
   * The five nested objects (array, drawable, font, plurals, string) each own a redirect separate
   * from Res.changeQuickRedirect, so each must be set on its own.
   */
  @MpaasClassInfo(BundleName = "multiplatform-common-antcardsdk_kmp_api", ExportJarName = "unknown", Level = "container", Product = "卡片容器API-KMP")
    public object array {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Runs once, when this object is first accessed, using only this object's redirect.
     */
    init {
        val patchRedirect: ChangeQuickRedirect? = changeQuickRedirect
        if (patchRedirect != null) {
            val constructorCode: ConstructorCode? = PatchProxy.proxy(patchRedirect, "1")
            if (constructorCode != null) {
                constructorCode.afterSuper(this)
            }
        }
    }
  }

  /**
   * Same shape as array: an independent redirect and init hook.
   */
  @MpaasClassInfo(BundleName = "multiplatform-common-antcardsdk_kmp_api", ExportJarName = "unknown", Level = "container", Product = "卡片容器API-KMP")
    public object drawable {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        val patchRedirect: ChangeQuickRedirect? = changeQuickRedirect
        if (patchRedirect != null) {
            val constructorCode: ConstructorCode? = PatchProxy.proxy(patchRedirect, "1")
            if (constructorCode != null) {
                constructorCode.afterSuper(this)
            }
        }
    }
  }

  /**
   * Same shape as array: an independent redirect and init hook.
   */
  @MpaasClassInfo(BundleName = "multiplatform-common-antcardsdk_kmp_api", ExportJarName = "unknown", Level = "container", Product = "卡片容器API-KMP")
    public object font {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        val patchRedirect: ChangeQuickRedirect? = changeQuickRedirect
        if (patchRedirect != null) {
            val constructorCode: ConstructorCode? = PatchProxy.proxy(patchRedirect, "1")
            if (constructorCode != null) {
                constructorCode.afterSuper(this)
            }
        }
    }
  }

  /**
   * Same shape as array: an independent redirect and init hook.
   */
  @MpaasClassInfo(BundleName = "multiplatform-common-antcardsdk_kmp_api", ExportJarName = "unknown", Level = "container", Product = "卡片容器API-KMP")
    public object plurals {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        val patchRedirect: ChangeQuickRedirect? = changeQuickRedirect
        if (patchRedirect != null) {
            val constructorCode: ConstructorCode? = PatchProxy.proxy(patchRedirect, "1")
            if (constructorCode != null) {
                constructorCode.afterSuper(this)
            }
        }
    }
  }

  /**
   * Same shape as array: an independent redirect and init hook.
   */
  @MpaasClassInfo(BundleName = "multiplatform-common-antcardsdk_kmp_api", ExportJarName = "unknown", Level = "container", Product = "卡片容器API-KMP")
    public object string {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        val patchRedirect: ChangeQuickRedirect? = changeQuickRedirect
        if (patchRedirect != null) {
            val constructorCode: ConstructorCode? = PatchProxy.proxy(patchRedirect, "1")
            if (constructorCode != null) {
                constructorCode.afterSuper(this)
            }
        }
    }
  }
}
