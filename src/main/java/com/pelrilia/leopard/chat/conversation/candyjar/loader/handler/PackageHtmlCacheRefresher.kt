/*
 * Re-downloads a cached HTML page in the background and deletes the cache file when the server
 * answers 404 or 410. refreshIfNeeded checks shouldRefresh, claims the URL in the shared
 * refreshingUrls set so only one refresh per URL is pending, then hands a task to executeIo.
 * refresh downloads with an added user header and releases the URL in its finally block. Any other
 * code or an exception keeps the cache.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.loader.handler

import android.content.Context
import com.pelrilia.leopard.chat.conversation.candyjar.res.ResourceResponse
import java.io.File
import java.net.HttpURLConnection
import java.net.URI
import java.util.Locale
import com.pelrilia.leopard.flashapp2.PackageRefreshTask

class PackageHtmlCacheRefresher(
    private val isEnabled: () -> Boolean,
    private val hostConfig: () -> String,
    private val executeIo: (() -> Unit) -> Unit,
    private val download: (Context, String, Map<String, String>) -> ResourceResponse,
    private val userId: () -> String,
    private val logInfo: (String) -> Unit,
    private val logError: (String, Throwable?) -> Unit,
    private val refreshingUrls: MutableSet<String>,
) {

    fun refreshIfNeeded(
        context: Context,
        url: String,
        requestHeaders: Map<String, String>,
        cachedFile: File,
    ) {
        val shouldRefresh = try {
            shouldRefresh(url)
        } catch (e: Exception) {
            logError("check package html cache refresh gate failed, url: $url", e)
            false
        }
        // add returns false when the URL is already in refreshingUrls, so a second call while a
        // refresh is pending schedules nothing.
        if (!shouldRefresh || !refreshingUrls.add(url)) {
            return
        }

        try {
            executeIo(PackageRefreshTask(this, context, url, requestHeaders, cachedFile)::invoke)
        } catch (e: Exception) {
            // Releases the claim so that a later call can try again after scheduling fails.
            refreshingUrls.remove(url)
            logError("schedule package html cache refresh failed, url: $url", e)
        }
    }

    fun shouldRefresh(url: String): Boolean {
        if (!isEnabled()) return false
        val uri = try {
            URI(url)
        } catch (e: Exception) {
            return false
        }
        // Example: a path of /a/index.HTML gives html, while a path with no dot gives an empty
        // extension and no refresh.
        val extension = uri.path.substringAfterLast('.', "").lowercase(Locale.ROOT)
        if (extension != "html" && extension != "htm") return false
        val host = uri.host?.lowercase(Locale.ROOT) ?: return false
        // Matches the host itself or any subdomain: with example.com configured, both example.com
        // and m.example.com pass, but notexample.com does not.
        return configuredHosts().any { allowedHost -> host == allowedHost || host.endsWith(".$allowedHost") }
    }

    /**
     * Example: " *.Foo.com, bar.org," yields [foo.com, bar.org], because the wildcard prefix is
     * stripped and empty entries are dropped.
     */
    fun configuredHosts(): List<String> =
        hostConfig()
            .split(',')
            .map { it.trim().lowercase(Locale.ROOT).removePrefix("*.") }
            .filter { it.isNotEmpty() }

    fun refresh(
        context: Context,
        url: String,
        requestHeaders: Map<String, String>,
        cachedFile: File,
    ) {
        try {
            val response = download(
                context,
                url,
                requestHeaders.toMutableMap().apply {
                    put("x-render-uid", userId())
                },
            )
            // Only 404 and 410 count as the page being gone. Any other code, including other
            // errors, keeps the cached file.
            when (response.code) {
                HttpURLConnection.HTTP_NOT_FOUND, HttpURLConnection.HTTP_GONE -> {
                    deleteStaleCache(url, cachedFile, response.code)
                }
                else -> logInfo("retain package html cache after refresh, code: ${response.code}, url: $url")
            }
        } catch (e: Exception) {
            logError("refresh package html cache failed, retain cache, url: $url", e)
        } finally {
            refreshingUrls.remove(url)
        }
    }

    fun deleteStaleCache(url: String, cachedFile: File, responseCode: Int) {
        // A file that does not exist counts as already deleted and is logged as a success.
        if (cachedFile.exists() && !cachedFile.delete()) {
            logError(
                "delete stale package html cache failed, code: $responseCode, url: $url",
                IllegalStateException("cached file still exists: ${cachedFile.absolutePath}"),
            )
            return
        }
        logInfo("delete stale package html cache, code: $responseCode, url: $url")
    }

    companion object {
        @JvmStatic
        fun refreshInBackground(refresher: PackageHtmlCacheRefresher, context: Context, url: String, requestHeaders: Map<String, String>, cachedFile: File): Any {
            refresher.refresh(context, url, requestHeaders, cachedFile)
            return Unit
        }
    }
}
