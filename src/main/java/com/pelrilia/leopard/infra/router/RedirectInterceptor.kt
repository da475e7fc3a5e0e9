/*
 * The interceptor rewrites a route's target using a map from origin to redirect, which the
 * constructor loads once from the LP_ROUTER_REDIRECT config string as a JSON array of Redirect
 * entries. In process, the card's path, or its appId when the path is null, is looked up in that
 * map. When it matches, the card is pointed at the redirect; the chain is then always continued
 * with onContinue.
 */
package com.pelrilia.leopard.infra.router

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.pelrilia.leopard.infra.config.ConfigServiceImpl
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.pelrilia.leopard.infra.router.api.InterceptorCallback
import com.pelrilia.leopard.infra.router.api.RouteInterceptor

class RedirectInterceptor : RouteInterceptor {
    private lateinit var logger: Logger
    private lateinit var redirectMap: MutableMap<String, String>
    constructor(){
        this.logger = LoggerImpl().tag("RedirectInterceptor")
        this.redirectMap = mutableMapOf()
        // Any exception while reading or parsing the config is logged, so construction still
        // succeeds and the map simply stays without those entries.
        try {
            this.initRedirectMap()
        }catch (e : Exception){
            this.logger.error("RedirectInterceptor init error",e)
        }
    }

    fun initRedirectMap() {
        val redirectStr =
            ConfigServiceImpl().getConfigString("LP_ROUTER_REDIRECT");
        if (TextUtils.isEmpty(redirectStr)) {
            this.logger.info("redirectStr is empty")
            return
        }
        val array = JSON.parseArray(redirectStr, Redirect::class.java);
        if (array.isEmpty()) {
            this.logger.info("array is empty")
            return
        }
        // If two entries share an origin, the later one overwrites the earlier.
        array!!.forEach { it ->
            this.redirectMap[it.origin] = it.redirect
        }
    }

    override fun process(postcard: PostCard, callback: InterceptorCallback) {
        if (this.redirectMap.isEmpty()) {
            callback.onContinue(postcard)
            return
        }
        var path = postcard.path
        if (path == null) {
            path = postcard.appId
        }
        if (TextUtils.isEmpty(path)) {
            callback.onContinue(postcard)
            return
        }
        val redirect = this.redirectMap[path!!]
        if (redirect == null) {
            callback.onContinue(postcard)
            return
        }
        // The lookup is done once, so a redirect whose target is itself an origin is not followed
        // further. path() also resolves the new destination, while appId is left as it was.
        postcard.path(redirect)
        callback.onContinue(postcard)
        this.logger.info("RedirectInterceptor redirect $path to $redirect")
    }
}
