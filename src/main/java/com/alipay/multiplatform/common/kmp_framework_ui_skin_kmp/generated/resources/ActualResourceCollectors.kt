/*
 * Gives Res five lookup maps, one per resource kind (drawables, strings, string arrays, plurals,
 * fonts), each keyed by name. Every map is built lazily on first read as a LinkedHashMap that
 * receives no entries, so each stays empty and any key lookup returns null.
 */
package com.alipay.multiplatform.common.kmp_framework_ui_skin_kmp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * The default lazy delegate is synchronized, so concurrent first reads create one map and later
 * reads reuse it; exposing it as read-only Map keeps callers from adding entries.
 */
public val Res.allDrawableResources : Map<String, DrawableResource> by lazy {
    LinkedHashMap<String, DrawableResource>()
}

public val Res.allStringResources : Map<String, StringResource> by lazy {
    LinkedHashMap<String, StringResource>()
}

public val Res.allStringArrayResources : Map<String, StringArrayResource> by lazy {
    LinkedHashMap<String, StringArrayResource>()
}

public val Res.allPluralStringResources : Map<String, PluralStringResource> by lazy {
    LinkedHashMap<String, PluralStringResource>()
}

public val Res.allFontResources : Map<String, FontResource> by lazy {
    LinkedHashMap<String, FontResource>()
}
