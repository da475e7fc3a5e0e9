package com.pelrilia.leopard.chat.conversation.candyjar.loader.handler

import java.util.concurrent.ConcurrentHashMap

private const val PACKAGE_HTML_CACHE_REFRESH_ENABLE_KEY = "LP_PACKAGE_HTML_CACHE_REFRESH_ENABLE"
private const val PACKAGE_HTML_CACHE_REFRESH_HOST_LIST_KEY = "LP_PACKAGE_HTML_CACHE_REFRESH_HOST_LIST"
private const val DEFAULT_PACKAGE_HTML_CACHE_REFRESH_HOSTS = "render.sample-content.example,open.sample-content.example"
private const val RENDER_USER_ID_HEADER = "x-render-uid"

/**
 * Shared across threads. Being backed by ConcurrentHashMap, it allows concurrent add and remove
 * without an external lock.
 */
private val packageHtmlRefreshingUrls = ConcurrentHashMap.newKeySet<String>()
