/*
 * Builds the name-to-resource maps for drawables, fonts, plural strings, string arrays and
 * strings, and exposes them as extension properties on Res. Each Res.allX getter reads a lazy
 * holder; on first access the holder calls the matching xResourceMap function, which calls
 * xResourcesInit, which returns a new empty LinkedHashMap. Every function and getter first reads
 * the shared file-level changeQuickRedirect. When it is set and PatchProxy.proxy reports
 * isSupported for that member's id, the proxy's result is returned instead of the normal body. The
 * lazy holders keep the first map they get, so later reads share it.
 */
package com.alipay.multiplatform.common.kmp_framework_compose_kmp.generated.resources

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Falls back to pluralStringResourcesInit when no redirect is set or the proxy result is not
 * supported. The cast to the generic map type is unchecked, so a map holding other value types
 * fails only where an entry is read.
 */
internal fun pluralStringResourceMap(): Map<String, PluralStringResource> {
  // Reading the field once into a local keeps the null check and the proxy call on the same value,
  // even if the field is reassigned between them.
  val redirect = changeQuickRedirect
  if (redirect != null) {
    // Static-style call: null stands for the missing receiver, and the only type given is the
    // return type Map. Each member in this file passes its own id, "1" to "15", with none
    // repeated.
    val localParentProxy = PatchProxy.proxy(null, redirect, "1", Map::class.java)
    if (localParentProxy.isSupported) {
      return localParentProxy.result as Map<String, PluralStringResource>
    }
  }
  return pluralStringResourcesInit()
}
/**
 * Computed on the first read of value and reused afterwards. Kotlin's default lazy is
 * synchronized, so concurrent first reads build the map only once.
 */
private val drawableResourcesLazy = lazy { drawableResourceMap() }

/**
 * Each unredirected call returns a fresh, empty, insertion-ordered map. Callers see it only as a
 * read-only Map.
 */
fun drawableResourcesInit(): Map<String, DrawableResource> {
  val redirect = changeQuickRedirect
  if (redirect != null) {
    val localParentProxy = PatchProxy.proxy(null, redirect, "2", Map::class.java)
    if (localParentProxy.isSupported) {
      return localParentProxy.result as Map<String, DrawableResource>
    }
  }
  return LinkedHashMap<String, DrawableResource>()
}

/**
 * Same caching as drawableResourcesLazy, for string arrays.
 */
private val stringArrayResourcesLazy = lazy { stringArrayResourceMap() }

fun stringArrayResourcesInit(): Map<String, StringArrayResource> {
  val redirect = changeQuickRedirect
  if (redirect != null) {
    val localParentProxy = PatchProxy.proxy(null, redirect, "5", Map::class.java)
    if (localParentProxy.isSupported) {
      return localParentProxy.result as Map<String, StringArrayResource>
    }
  }
  return LinkedHashMap<String, StringArrayResource>()
}

/**
 * Same caching as drawableResourcesLazy, for fonts.
 */
private val fontResourcesLazy = lazy { fontResourceMap() }

fun fontResourcesInit(): Map<String, FontResource> {
  val redirect = changeQuickRedirect
  if (redirect != null) {
    val localParentProxy = PatchProxy.proxy(null, redirect, "3", Map::class.java)
    if (localParentProxy.isSupported) {
      return localParentProxy.result as Map<String, FontResource>
    }
  }
  return LinkedHashMap<String, FontResource>()
}

/**
 * Same caching as drawableResourcesLazy, for plural strings.
 */
private val pluralStringResourcesLazy = lazy { pluralStringResourceMap() }

fun pluralStringResourcesInit(): Map<String, PluralStringResource> {
  val redirect = changeQuickRedirect
  if (redirect != null) {
    val localParentProxy = PatchProxy.proxy(null, redirect, "4", Map::class.java)
    if (localParentProxy.isSupported) {
      return localParentProxy.result as Map<String, PluralStringResource>
    }
  }
  return LinkedHashMap<String, PluralStringResource>()
}

/**
 * Same caching as drawableResourcesLazy, for strings.
 */
private val stringResourcesLazy = lazy { stringResourceMap() }

fun stringResourcesInit(): Map<String, StringResource> {
  val redirect = changeQuickRedirect
  if (redirect != null) {
    val localParentProxy = PatchProxy.proxy(null, redirect, "6", Map::class.java)
    if (localParentProxy.isSupported) {
      return localParentProxy.result as Map<String, StringResource>
    }
  }
  return LinkedHashMap<String, org.jetbrains.compose.resources.StringResource>()
}

/**
 * Called only from drawableResourcesLazy. It can be redirected under id "7", separately from the
 * id "2" of drawableResourcesInit, which it delegates to.
 */
internal fun drawableResourceMap(): Map<String, DrawableResource> {
  val redirect = changeQuickRedirect
  if (redirect != null) {
    val localParentProxy = PatchProxy.proxy(null, redirect, "7", Map::class.java)
    if (localParentProxy.isSupported) {
      return localParentProxy.result as Map<String, DrawableResource>
    }
  }
  return drawableResourcesInit()
}
internal fun stringArrayResourceMap(): Map<String, StringArrayResource> {
  val redirect = changeQuickRedirect
  if (redirect != null) {
    val localParentProxy = PatchProxy.proxy(null, redirect, "8", Map::class.java)
    if (localParentProxy.isSupported) {
      return localParentProxy.result as Map<String, StringArrayResource>
    }
  }
  return stringArrayResourcesInit()
}
/**
 * Called only from stringResourcesLazy and delegates to stringResourcesInit, following the
 * drawable chain.
 */
internal fun stringResourceMap(): Map<String, StringResource> {
  val redirect = changeQuickRedirect
  if (redirect != null) {
    val localParentProxy = PatchProxy.proxy(null, redirect, "9", Map::class.java)
    if (localParentProxy.isSupported) {
      return localParentProxy.result as Map<String, StringResource>
    }
  }
  return stringResourcesInit()
}
internal fun fontResourceMap(): Map<String, FontResource> {
  val redirect = changeQuickRedirect
  if (redirect != null) {
    val localParentProxy = PatchProxy.proxy(null, redirect, "10", Map::class.java)
    if (localParentProxy.isSupported) {
      return localParentProxy.result as Map<String, FontResource>
    }
  }
  return fontResourcesInit()
}

/**
 * Shared by every function and getter in this file. While it is null, each of them runs its normal
 * body.
 */
@JvmField
public var changeQuickRedirect: ChangeQuickRedirect? = null

// Inside the Res extensions the file-level redirect field is referenced by its package,
// since Res declares a field of the same name.
public val Res.allDrawableResources: Map<String,
        DrawableResource>
    get() {
      val redirect = com.alipay.multiplatform.common.kmp_framework_compose_kmp.generated.resources.changeQuickRedirect
      if (redirect != null) {
        // Unlike the top-level functions, the receiver this is passed first, and Res::class.java
        // is given as its parameter type ahead of the Map return type.
        val localParentProxy = PatchProxy.proxy(this, null, redirect, "11", Res::class.java, Map::class.java)
        if (localParentProxy.isSupported) {
          return localParentProxy.result as Map<String, DrawableResource>
        }
      }
      // This check runs on every read, but the lazy body runs only once. Whatever the redirect
      // returns inside drawableResourceMap during that first read stays cached for all later
      // reads.
      return drawableResourcesLazy.value
    }

public val Res.allFontResources: Map<String,
        FontResource>
    get() {
      val redirect = com.alipay.multiplatform.common.kmp_framework_compose_kmp.generated.resources.changeQuickRedirect
      if (redirect != null) {
        val localParentProxy = PatchProxy.proxy(this, null, redirect, "12", Res::class.java, Map::class.java)
        if (localParentProxy.isSupported) {
          return localParentProxy.result as Map<String, FontResource>
        }
      }
      // Same flow as allDrawableResources, through fontResourceMap and fontResourcesInit.
      return fontResourcesLazy.value
    }

public val Res.allPluralStringResources: Map<String,
        PluralStringResource>
    get() {
      val redirect = com.alipay.multiplatform.common.kmp_framework_compose_kmp.generated.resources.changeQuickRedirect
      if (redirect != null) {
        val localParentProxy = PatchProxy.proxy(this, null, redirect, "13", Res::class.java, Map::class.java)
        if (localParentProxy.isSupported) {
          return localParentProxy.result as Map<String, PluralStringResource>
        }
      }
      // Same flow as allDrawableResources, reaching the plural chain that starts at
      // pluralStringResourceMap.
      return pluralStringResourcesLazy.value
    }

public val Res.allStringArrayResources: Map<String,
        StringArrayResource>
    get() {
      val redirect = com.alipay.multiplatform.common.kmp_framework_compose_kmp.generated.resources.changeQuickRedirect
      if (redirect != null) {
        val localParentProxy = PatchProxy.proxy(this, null, redirect, "14", Res::class.java, Map::class.java)
        if (localParentProxy.isSupported) {
          return localParentProxy.result as Map<String, StringArrayResource>
        }
      }
      return stringArrayResourcesLazy.value
    }

public val Res.allStringResources: Map<String,
        StringResource>
    get() {
      val redirect = com.alipay.multiplatform.common.kmp_framework_compose_kmp.generated.resources.changeQuickRedirect
      if (redirect != null) {
        val localParentProxy = PatchProxy.proxy(this, null, redirect, "15", Res::class.java, Map::class.java)
        if (localParentProxy.isSupported) {
          return localParentProxy.result as Map<String, StringResource>
        }
      }
      // Same flow as allDrawableResources, through stringResourceMap and stringResourcesInit.
      return stringResourcesLazy.value
    }
