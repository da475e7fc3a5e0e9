/*
 * A fluent builder collects one navigation request: a target (a route path or a numeric appId),
 * Bundle extras, an optional transition animation and a NavigationCallback. Each setter returns
 * this, so calls can be chained. A navigation overload then records the caller and request code
 * where one is given, and passes the whole card to LogisticsCenter.process.
 */
package com.pelrilia.leopard.infra.router

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.pelrilia.leopard.infra.compat.lifecycle.LifeCycleOwner
import com.pelrilia.leopard.infra.router.api.NavigationCallback

class PostCard constructor(fromRef: Any) {
    var appId: String? = null

    var from: String? = null

    /**
     * Set only by path(): it is the destination of the route metadata registered for that path, or
     * null when none is registered.
     */
    internal var destination: Class<*>? = null

    private var fromRef: Any = fromRef

    /**
     * Filled only through the deprecated params closure and kept apart from bundle, which holds
     * the values that the with* methods add.
     */
    internal var params: MutableMap<String, String> = mutableMapOf()

    var path: String? = null

    internal var callback: NavigationCallback? = null

    /**
     * caller and requestCode are set only by the navigation overloads that take a request code;
     * the no-argument navigation leaves them null.
     */
    internal var caller: Any? = null

    internal var requestCode: Int? = null

    internal var transitionAnim: Pair<Int, Int>? = null

    var bundle: Bundle = Bundle()
        set(value) {
            field = value
        }

    fun getFromRef(): Any {
        return fromRef;
    }

    fun getDestination(): Class<*>? {
        return destination
    }

    fun appId(appId: String): PostCard {
        this.appId = appId
        return this
    }

    fun from(sender: String): PostCard {
        this.from = sender
        return this
    }

    fun navigation(activity: Activity, requestCode: Int) {
        caller = activity
        this.requestCode = requestCode
        LogisticsCenter.process(this)
    }

    fun navigation(fragment: Fragment, requestCode: Int) {
        caller = fragment
        this.requestCode = requestCode
        LogisticsCenter.process(this)
    }

    /**
     * If the owner is neither an Activity nor a Fragment, the top activity is used instead, and
     * the !! throws if there is none.
     */
    fun navigation(lifeCycleOwner: LifeCycleOwner, requestCode: Int) {
        if (lifeCycleOwner is Activity) {
            navigation(lifeCycleOwner as Activity, requestCode)
        } else if (lifeCycleOwner is Fragment) {
            navigation(lifeCycleOwner as Fragment, requestCode)
        } else {
            val topActivity = LauncherApplicationAgent.getTopActivity()!!
            navigation(topActivity, requestCode)
        }
    }

    @Deprecated("use withBundle instead")
    fun params(closure: (MutableMap<String, String>) -> Unit): PostCard {
        closure.invoke(this.params)
        return this
    }

    fun path(path: String): PostCard {
        this.path = path
        // The destination is looked up again on each call, so an unregistered path resets an
        // earlier destination to null.
        this.destination = RouteMetaRegistry.findRouteMeta(path)?.destination
        return this;
    }

    fun target(target: String): PostCard {
        // A digits-only target such as "123" is stored as appId. Any other target, such as
        // "/home/main", goes through path() and is resolved.
        if (TextUtils.isDigitsOnly(target)) {
            this.appId = target;
        } else {
            this.path(target)
        }
        return this;
    }

    fun withAnimation(enterAnim: Int, exitAnim: Int): PostCard {
        this.transitionAnim = Pair(enterAnim, exitAnim)
        return this
    }

    fun withBoolean(key: String, value: Boolean): PostCard {
        this.bundle.putBoolean(key, value)
        return this
    }

    fun withBundle(bundle: Bundle): PostCard {
        // Merges into the existing extras rather than replacing them; a key that is already
        // present is overwritten.
        this.bundle.putAll(bundle)
        return this
    }

    fun withCallback(callback: NavigationCallback): PostCard {
        this.callback = callback
        return this
    }

    fun withFloat(key: String, value: Float): PostCard {
        this.bundle.putFloat(key, value)
        return this
    }

    fun withInt(key: String, value: Int): PostCard {
        this.bundle.putInt(key, value)
        return this
    }

    fun withObject(key: String, value: Any): PostCard {
        // Stores the fastjson serialization as a plain string, so the receiver must parse it back
        // itself.
        this.bundle.putString(key, JSON.toJSONString(value))
        return this
    }

    fun withString(key: String, value: String): PostCard {
        this.bundle.putString(key, value)
        return this
    }

    fun navigation() {
        LogisticsCenter.process(this)
    }
}
