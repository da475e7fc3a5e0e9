/*
 * Holds a table of string resources resolved lazily. Each entry is a Lazy built from one of three
 * initializer kinds with an integer selector, and three entries are exposed as typed
 * StringResource getters. A value is computed only on the first read of .value, so a getter pays
 * that cost once and returns the cached object afterwards. Each getter checks the
 * changeQuickRedirect hook first and otherwise casts the cached value to StringResource. An
 * initializer that yields some other type therefore fails at the getter, not at class load.
 */
package com.alipay.multiplatform.common.kmp_framework_ui

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import org.jetbrains.compose.resources.StringResource

object StringResources {

  /**
   * Static hook read on every getter call; when it is null, the getters go straight to their Lazy.
   */
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  /**
   * Kotlin's lazy with one argument uses synchronized mode, so if two threads race on the first
   * access the initializer runs once and both threads see the same object.
   */
  @JvmField val commonResource28: Lazy<Any?> = lazy(CommonResourceProvider(28))
  /**
   * Each field name records the initializer kind and selector it was built with;
   * indexedResource12, for example, is StringResourceByIndex(12). Keep the two in step when adding
   * entries, because the getters find entries by field name.
   */
  @JvmField val indexedResource0: Lazy<Any?> = lazy(StringResourceByIndex(0))
  @JvmField val indexedResource12: Lazy<Any?> = lazy(StringResourceByIndex(12))
  @JvmField val indexedResource24: Lazy<Any?> = lazy(StringResourceByIndex(24))
  @JvmField val lookupResource6: Lazy<Any?> = lazy(StringResourceLookup(6))
  @JvmField val lookupResource18: Lazy<Any?> = lazy(StringResourceLookup(18))
  @JvmField val lookupResource20: Lazy<Any?> = lazy(StringResourceLookup(20))
  @JvmField val lookupResource21: Lazy<Any?> = lazy(StringResourceLookup(21))
  @JvmField val lookupResource22: Lazy<Any?> = lazy(StringResourceLookup(22))
  @JvmField val lookupResource24: Lazy<Any?> = lazy(StringResourceLookup(24))
  @JvmField val indexedResource9: Lazy<Any?> = lazy(StringResourceByIndex(9))
  @JvmField val indexedResource20: Lazy<Any?> = lazy(StringResourceByIndex(20))
  @JvmField val lookupResource1: Lazy<Any?> = lazy(StringResourceLookup(1))
  @JvmField val lookupResource12: Lazy<Any?> = lazy(StringResourceLookup(12))
  @JvmField val lookupResource23: Lazy<Any?> = lazy(StringResourceLookup(23))
  @JvmField val lookupResource25: Lazy<Any?> = lazy(StringResourceLookup(25))
  @JvmField val lookupResource26: Lazy<Any?> = lazy(StringResourceLookup(26))
  @JvmField val lookupResource27: Lazy<Any?> = lazy(StringResourceLookup(27))
  @JvmField val lookupResource28: Lazy<Any?> = lazy(StringResourceLookup(28))
  @JvmField val commonResource29: Lazy<Any?> = lazy(CommonResourceProvider(29))
  @JvmField val indexedResource1: Lazy<Any?> = lazy(StringResourceByIndex(1))
  @JvmField val indexedResource2: Lazy<Any?> = lazy(StringResourceByIndex(2))
  @JvmField val indexedResource3: Lazy<Any?> = lazy(StringResourceByIndex(3))
  @JvmField val indexedResource4: Lazy<Any?> = lazy(StringResourceByIndex(4))
  @JvmField val indexedResource5: Lazy<Any?> = lazy(StringResourceByIndex(5))
  @JvmField val indexedResource6: Lazy<Any?> = lazy(StringResourceByIndex(6))
  @JvmField val indexedResource7: Lazy<Any?> = lazy(StringResourceByIndex(7))
  @JvmField val indexedResource8: Lazy<Any?> = lazy(StringResourceByIndex(8))
  @JvmField val indexedResource10: Lazy<Any?> = lazy(StringResourceByIndex(10))
  @JvmField val indexedResource11: Lazy<Any?> = lazy(StringResourceByIndex(11))
  @JvmField val indexedResource13: Lazy<Any?> = lazy(StringResourceByIndex(13))
  @JvmField val indexedResource14: Lazy<Any?> = lazy(StringResourceByIndex(14))
  @JvmField val indexedResource15: Lazy<Any?> = lazy(StringResourceByIndex(15))
  @JvmField val indexedResource16: Lazy<Any?> = lazy(StringResourceByIndex(16))
  @JvmField val indexedResource17: Lazy<Any?> = lazy(StringResourceByIndex(17))
  @JvmField val indexedResource18: Lazy<Any?> = lazy(StringResourceByIndex(18))
  @JvmField val indexedResource19: Lazy<Any?> = lazy(StringResourceByIndex(19))
  @JvmField val indexedResource21: Lazy<Any?> = lazy(StringResourceByIndex(21))

  // Lazies that are created at class load but never kept
  init {
      lazy(StringResourceByIndex(22))
  }

  /**
   * Kotlin runs property initializers and init blocks top to bottom in source order, so these two
   * fields are set after the init block above has run.
   */
  @JvmField val indexedResource23: Lazy<Any?> = lazy(StringResourceByIndex(23))
  @JvmField val indexedResource25: Lazy<Any?> = lazy(StringResourceByIndex(25))

  init {
      lazy(StringResourceByIndex(26))
      lazy(StringResourceByIndex(27))
      lazy(StringResourceByIndex(28))
      lazy(StringResourceByIndex(29))
      lazy(StringResourceLookup(0))
      lazy(StringResourceLookup(2))
      lazy(StringResourceLookup(3))
      lazy(StringResourceLookup(4))
      lazy(StringResourceLookup(5))
      lazy(StringResourceLookup(7))
      lazy(StringResourceLookup(8))
      lazy(StringResourceLookup(9))
      lazy(StringResourceLookup(10))
      lazy(StringResourceLookup(11))
      lazy(StringResourceLookup(13))
      lazy(StringResourceLookup(14))
      lazy(StringResourceLookup(15))
      lazy(StringResourceLookup(16))
      lazy(StringResourceLookup(17))
      lazy(StringResourceLookup(19))
  }

  /**
   * Passes hook id "1" for this getter; if the hook declines (isSupported false), the cached
   * lookupResource20 value is returned.
   */
  @JvmStatic
  fun lookupString20(): StringResource {
      val redirect = changeQuickRedirect
      if (redirect != null) {
          val result = PatchProxy.proxy(null, redirect, "1", StringResource::class.java)
          if (result.isSupported) return result.result as StringResource
      }
      // The first call runs StringResourceLookup(20) through the Lazy; later calls reuse the
      // stored value.
      return lookupResource20.value as StringResource
  }

  /**
   * Passes hook id "2"; otherwise the getter follows the same path as lookupString20, reading
   * lookupResource23.
   */
  @JvmStatic
  fun lookupString23(): StringResource {
      val redirect = changeQuickRedirect
      if (redirect != null) {
          val result = PatchProxy.proxy(null, redirect, "2", StringResource::class.java)
          if (result.isSupported) return result.result as StringResource
      }
      return lookupResource23.value as StringResource
  }

  /**
   * Passes hook id "3"; otherwise the getter follows the same path, reading indexedResource13.
   */
  @JvmStatic
  fun indexedString13(): StringResource {
      val redirect = changeQuickRedirect
      if (redirect != null) {
          val result = PatchProxy.proxy(null, redirect, "3", StringResource::class.java)
          if (result.isSupported) return result.result as StringResource
      }
      // The cast is checked only at runtime: if the initializer produced null or something other
      // than a StringResource, this call throws on every access.
      return indexedResource13.value as StringResource
  }

}
