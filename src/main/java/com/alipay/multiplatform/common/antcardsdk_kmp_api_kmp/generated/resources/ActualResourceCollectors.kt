/*
 * Exposes five Res extension properties that map names to drawable, font, plural, string-array and
 * string resources. Each property reads a lazily built map. Building it goes through a resolve
 * function, which calls a matching builder that returns a new, empty LinkedHashMap. Every function
 * first checks the shared collectorsChangeQuickRedirect: when it is set and PatchProxy reports the
 * call as supported, the proxy's result is returned instead of the normal body. Once a map is
 * cached, a redirect set later still intercepts the getter itself but no longer reaches that
 * property's resolve or builder step.
 */
@file:MpaasClassInfo(BundleName = "multiplatform-common-antcardsdk_kmp_api", ExportJarName = "unknown", Level = "container", Product = "\u5361\u7247\u5bb9\u5668API-KMP")

package com.alipay.multiplatform.common.antcardsdk_kmp_api_kmp.generated.resources

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

// Named apart from Res.changeQuickRedirect, which would shadow it inside the Res extensions.
@JvmField
public var collectorsChangeQuickRedirect: ChangeQuickRedirect? = null

/**
 * The redirect is checked on every read, before the cache, so a supported proxy result replaces
 * even an already built map. Only the Map type of the result is checked at runtime; keys and
 * values of the wrong type fail only when an entry is used.
 */
public val Res.allDrawableResources: Map<String, DrawableResource> get() {
    val patchRedirect: ChangeQuickRedirect? = collectorsChangeQuickRedirect
    if (patchRedirect != null) {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(this, null, patchRedirect, "11", Res::class.java, Map::class.java)
        if (patchProxyResult.isSupported) {
            return (patchProxyResult.result as Map<String, org.jetbrains.compose.resources.DrawableResource>)
        }
    }
     // On the first read the delegate runs resolveDrawableResources; later reads return that same
     // cached map instance.
     return allDrawableResourcesDelegate.value
}

/**
 * Same shape as allDrawableResources, with its own proxy tag and its own cached map.
 */
public val Res.allFontResources: Map<String, FontResource> get() {
    val patchRedirect: ChangeQuickRedirect? = collectorsChangeQuickRedirect
    if (patchRedirect != null) {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(this, null, patchRedirect, "12", Res::class.java, Map::class.java)
        if (patchProxyResult.isSupported) {
            return (patchProxyResult.result as Map<String, org.jetbrains.compose.resources.FontResource>)
        }
    }
     // The first read triggers resolveFontResources through the lazy delegate; the result is then
     // reused.
     return allFontResourcesDelegate.value
}

/**
 * Same read path as the other getters; the redirect check comes before the cache on each read.
 */
public val Res.allPluralStringResources: Map<String, PluralStringResource> get() {
    val patchRedirect: ChangeQuickRedirect? = collectorsChangeQuickRedirect
    if (patchRedirect != null) {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(this, null, patchRedirect, "13", Res::class.java, Map::class.java)
        if (patchProxyResult.isSupported) {
            return (patchProxyResult.result as Map<String, org.jetbrains.compose.resources.PluralStringResource>)
        }
    }
     // The cached plural map is shared by every caller, since the delegate builds it only once.
     return allPluralStringResourcesDelegate.value
}

/**
 * The string-array getter follows the same order: redirect first, then the lazy cache.
 */
public val Res.allStringArrayResources: Map<String, StringArrayResource> get() {
    val patchRedirect: ChangeQuickRedirect? = collectorsChangeQuickRedirect
    if (patchRedirect != null) {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(this, null, patchRedirect, "14", Res::class.java, Map::class.java)
        if (patchProxyResult.isSupported) {
            return (patchProxyResult.result as Map<String, org.jetbrains.compose.resources.StringArrayResource>)
        }
    }
     return allStringArrayResourcesDelegate.value
}

/**
 * The string getter follows the same order: redirect first, then the lazy cache.
 */
public val Res.allStringResources: Map<String, StringResource> get() {
    val patchRedirect: ChangeQuickRedirect? = collectorsChangeQuickRedirect
    if (patchRedirect != null) {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(this, null, patchRedirect, "15", Res::class.java, Map::class.java)
        if (patchProxyResult.isSupported) {
            return (patchProxyResult.result as Map<String, org.jetbrains.compose.resources.StringResource>)
        }
    }
     return allStringResourcesDelegate.value
}

/**
 * Kotlin's default lazy is synchronized, so concurrent first reads build the map only once. If the
 * initializer throws, nothing is cached and the next read tries again.
 */
private val allDrawableResourcesDelegate: Lazy<Map<String, DrawableResource>> = lazy { resolveDrawableResources() }

/**
 * Declaration order here differs from the getters above. That has no effect, because each delegate
 * runs its initializer only on its own first read.
 */
private val allStringResourcesDelegate: Lazy<Map<String, StringResource>> = lazy { resolveStringResources() }

private val allStringArrayResourcesDelegate: Lazy<Map<String, StringArrayResource>> = lazy { resolveStringArrayResources() }

private val allPluralStringResourcesDelegate: Lazy<Map<String, PluralStringResource>> = lazy { resolvePluralStringResources() }

private val allFontResourcesDelegate: Lazy<Map<String, FontResource>> = lazy { resolveFontResources() }

/**
 * Builds a fresh LinkedHashMap on each call. Code that calls this directly, bypassing the lazy
 * cache, gets a new independent map every time. Insertion order would be kept if entries were
 * added.
 */
public fun allDrawableResourcesDelegateLambda(): Map<String, DrawableResource> {
    val patchRedirect: ChangeQuickRedirect? = collectorsChangeQuickRedirect
    if (patchRedirect != null) {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(null, patchRedirect, "2", Map::class.java)
        if (patchProxyResult.isSupported) {
            return (patchProxyResult.result as Map<String, org.jetbrains.compose.resources.DrawableResource>)
        }
    }
    // No entries are put, so the result is empty. For example, allDrawableResources then has size
    // 0, and get("icon") on it returns null.
    val res = linkedMapOf<String, org.jetbrains.compose.resources.DrawableResource>()
        return res
}

/**
 * Same builder shape for strings: redirect check, then a new empty map.
 */
public fun allStringResourcesDelegateLambda(): Map<String, StringResource> {
    val patchRedirect: ChangeQuickRedirect? = collectorsChangeQuickRedirect
    if (patchRedirect != null) {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(null, patchRedirect, "6", Map::class.java)
        if (patchProxyResult.isSupported) {
            return (patchProxyResult.result as Map<String, org.jetbrains.compose.resources.StringResource>)
        }
    }
    val res = linkedMapOf<String, org.jetbrains.compose.resources.StringResource>()
        return res
}

/**
 * Same builder shape for string arrays: redirect check, then a new empty map.
 */
public fun allStringArrayResourcesDelegateLambda(): Map<String, StringArrayResource> {
    val patchRedirect: ChangeQuickRedirect? = collectorsChangeQuickRedirect
    if (patchRedirect != null) {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(null, patchRedirect, "5", Map::class.java)
        if (patchProxyResult.isSupported) {
            return (patchProxyResult.result as Map<String, org.jetbrains.compose.resources.StringArrayResource>)
        }
    }
    val res = linkedMapOf<String, org.jetbrains.compose.resources.StringArrayResource>()
        return res
}

/**
 * Same builder shape for plurals: redirect check, then a new empty map.
 */
public fun allPluralStringResourcesDelegateLambda(): Map<String, PluralStringResource> {
    val patchRedirect: ChangeQuickRedirect? = collectorsChangeQuickRedirect
    if (patchRedirect != null) {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(null, patchRedirect, "4", Map::class.java)
        if (patchProxyResult.isSupported) {
            return (patchProxyResult.result as Map<String, org.jetbrains.compose.resources.PluralStringResource>)
        }
    }
    val res = linkedMapOf<String, org.jetbrains.compose.resources.PluralStringResource>()
        return res
}

/**
 * Same builder shape for fonts: redirect check, then a new empty map.
 */
public fun allFontResourcesDelegateLambda(): Map<String, FontResource> {
    val patchRedirect: ChangeQuickRedirect? = collectorsChangeQuickRedirect
    if (patchRedirect != null) {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(null, patchRedirect, "3", Map::class.java)
        if (patchProxyResult.isSupported) {
            return (patchProxyResult.result as Map<String, org.jetbrains.compose.resources.FontResource>)
        }
    }
    val res = linkedMapOf<String, org.jetbrains.compose.resources.FontResource>()
        return res
}

/**
 * Sits between the lazy delegate and the builder. A supported redirect here supplies the value the
 * delegate caches, so it takes effect only if it is active at the first read of
 * allDrawableResources.
 */
public fun resolveDrawableResources(): Map<String, DrawableResource> {
    val patchRedirect: ChangeQuickRedirect? = collectorsChangeQuickRedirect
    if (patchRedirect != null) {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(null, patchRedirect, "8", Map::class.java)
        if (patchProxyResult.isSupported) {
            return (patchProxyResult.result as Map<String, org.jetbrains.compose.resources.DrawableResource>)
        }
    }
     // Without a supported redirect, the builder's empty map becomes the cached value.
     return allDrawableResourcesDelegateLambda()
}

/**
 * Resolve step for plurals; its result is what allPluralStringResourcesDelegate caches.
 */
public fun resolvePluralStringResources(): Map<String, PluralStringResource> {
    val patchRedirect: ChangeQuickRedirect? = collectorsChangeQuickRedirect
    if (patchRedirect != null) {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(null, patchRedirect, "9", Map::class.java)
        if (patchProxyResult.isSupported) {
            return (patchProxyResult.result as Map<String, org.jetbrains.compose.resources.PluralStringResource>)
        }
    }
     return allPluralStringResourcesDelegateLambda()
}

/**
 * Resolve step for string arrays; its result is what allStringArrayResourcesDelegate caches.
 */
public fun resolveStringArrayResources(): Map<String, StringArrayResource> {
    val patchRedirect: ChangeQuickRedirect? = collectorsChangeQuickRedirect
    if (patchRedirect != null) {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(null, patchRedirect, "1", Map::class.java)
        if (patchProxyResult.isSupported) {
            return (patchProxyResult.result as Map<String, org.jetbrains.compose.resources.StringArrayResource>)
        }
    }
     return allStringArrayResourcesDelegateLambda()
}

/**
 * Resolve step for strings; its result is what allStringResourcesDelegate caches.
 */
public fun resolveStringResources(): Map<String, StringResource> {
    val patchRedirect: ChangeQuickRedirect? = collectorsChangeQuickRedirect
    if (patchRedirect != null) {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(null, patchRedirect, "10", Map::class.java)
        if (patchProxyResult.isSupported) {
            return (patchProxyResult.result as Map<String, org.jetbrains.compose.resources.StringResource>)
        }
    }
     return allStringResourcesDelegateLambda()
}

/**
 * Resolve step for fonts; its result is what allFontResourcesDelegate caches.
 */
public fun resolveFontResources(): Map<String, FontResource> {
    val patchRedirect: ChangeQuickRedirect? = collectorsChangeQuickRedirect
    if (patchRedirect != null) {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(null, patchRedirect, "7", Map::class.java)
        if (patchProxyResult.isSupported) {
            return (patchProxyResult.result as Map<String, org.jetbrains.compose.resources.FontResource>)
        }
    }
     // Falls through to the font builder when no redirect is set or the proxy declines the call.
     return allFontResourcesDelegateLambda()
}
