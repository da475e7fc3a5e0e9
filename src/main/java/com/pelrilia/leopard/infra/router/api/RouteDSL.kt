/*
 * Top-level helpers that start from the current top activity. postcard builds a PostCard for a
 * target and optionally configures it. The String.route extensions find the global Router, use the
 * string as the path and call navigation.
 */
package com.pelrilia.leopard.infra.router.api

import com.alipay.mobile.framework.LauncherApplicationAgent
import com.pelrilia.leopard.infra.router.PostCard
import com.pelrilia.leopard.spi.api.ServiceLoader

fun postcard(
    target: String,
    closure: ((PostCard) -> Unit)? = null,
): PostCard {
    // Throws if no activity is on top.
    val card = PostCard(LauncherApplicationAgent.getTopActivity()!!)
    card.target(target)
    // Runs after target, so the closure can change what target set.
    closure?.invoke(card)
    return card
}

public fun String.route(action: ((params: HashMap<String, String>) -> Unit)?) {
	val params = HashMap<String, String>()
	action?.invoke(params);
	val router = ServiceLoader.findGlobalService(Router::class)
	// params is assigned after path, replacing the card's params with the map the action filled.
	router.from(LauncherApplicationAgent.getTopActivity()!!).path(this).also{ it.params = params }.navigation()
}

public fun String.route() {
    val router = ServiceLoader.findGlobalService(Router::class)
    router.from(LauncherApplicationAgent.getTopActivity()!!).path(this).navigation()
}
