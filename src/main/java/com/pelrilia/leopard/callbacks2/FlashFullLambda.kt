/*
 * Wraps a call to FlashAppHandler.fillMainChatParamsEntry as a one-argument function: it captures
 * nineteen values when built and, on invoke, passes all of them plus the incoming map to that
 * method and returns what it returns. The Ref.ObjectRef and Ref.BooleanRef fields are shared
 * boxes, so a value written into them by any holder of the same box is what the handler sees. Both
 * construction and invoke first consult the static changeQuickRedirect, which can take over either
 * step.
 */
package com.pelrilia.leopard.callbacks2

import android.net.Uri
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.pelrilia.leopard.candyjar.view.web.handler.FlashAppHandler
import com.pelrilia.leopard.chat.conversation.model.flash.FlashMetadata
import kotlin.jvm.internal.Ref

/**
 * The fields are public and mutable, so any reassignment made before invoke changes what reaches
 * the handler.
 */
class FlashFullLambda(sessionRef: Ref.ObjectRef<Any?>?, flashId: String?, flashName: String?, titleText: String?, titleRef: Ref.ObjectRef<String>?, subtitle: String?, url: String?, appId: String?, token: String?, isVisible: Boolean, isEnabled: Boolean, handler: FlashAppHandler?, isLoggedIn: Boolean, loadedFlag: Ref.BooleanRef?, isCached: Boolean, isPreview: Boolean, isSilent: Boolean, uri: Uri?, metadata: FlashMetadata?) : Function1<Map<*, *>?, Any?> {

	@JvmField var sessionRef: Ref.ObjectRef<Any?>? = null
	@JvmField var flashId: String? = null
	@JvmField var flashName: String? = null
	@JvmField var titleText: String? = null
	@JvmField var titleRef: Ref.ObjectRef<String>? = null
	@JvmField var subtitle: String? = null
	@JvmField var url: String? = null
	@JvmField var appId: String? = null
	@JvmField var token: String? = null
	@JvmField var isVisible: Boolean = false
	@JvmField var isEnabled: Boolean = false
	@JvmField var handler: FlashAppHandler? = null
	@JvmField var isLoggedIn: Boolean = false
	@JvmField var loadedFlag: Ref.BooleanRef? = null
	@JvmField var isCached: Boolean = false
	@JvmField var isPreview: Boolean = false
	@JvmField var isSilent: Boolean = false
	@JvmField var uri: Uri? = null
	@JvmField var metadata: FlashMetadata? = null

	init {
		val redirect = changeQuickRedirect
		// A hot patch may take over construction; the fields are then left to it.
		val code: ConstructorCode? = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(sessionRef, flashId, flashName, titleText, titleRef, subtitle, url, appId, token, isVisible, isEnabled, handler, isLoggedIn, loadedFlag, isCached, isPreview, isSilent, uri, metadata)) else null
		// When the patch supplies ConstructorCode, the else branch is skipped and every field
		// keeps its default of null or false unless afterSuper sets it.
		if (code != null) {
			code.afterSuper(this)
		} else {
			this.sessionRef = sessionRef
			this.flashId = flashId
			this.flashName = flashName
			this.titleText = titleText
			this.titleRef = titleRef
			this.subtitle = subtitle
			this.url = url
			this.appId = appId
			this.token = token
			this.isVisible = isVisible
			this.isEnabled = isEnabled
			this.handler = handler
			this.isLoggedIn = isLoggedIn
			this.loadedFlag = loadedFlag
			this.isCached = isCached
			this.isPreview = isPreview
			this.isSilent = isSilent
			this.uri = uri
			this.metadata = metadata
		}
	}

	/**
	 * A null invokeParams is not checked here; it is handed on to the handler as the last
	 * argument.
	 */
	public override fun invoke(invokeParams: Map<*, *>?): Any? {
		val redirect = changeQuickRedirect
		if (redirect != null) {
			val proxyResult: PatchProxyResult = PatchProxy.proxy(invokeParams, this, redirect, "1", Any::class.java, Any::class.java)
			// Only a result the patch marks as supported replaces the normal path; otherwise
			// control falls through to the handler call.
			if (proxyResult.isSupported) {
				return proxyResult.result
			}
		}

		// Arguments go in constructor order with the map appended, so that order must match the
		// handler's parameter list.
		return FlashAppHandler.fillMainChatParamsEntry(sessionRef,flashId,flashName,titleText,titleRef,subtitle,url,appId,token,isVisible,isEnabled,handler,isLoggedIn,loadedFlag,isCached,isPreview,isSilent,uri,metadata,invokeParams)
	}

	/**
	 * changeQuickRedirect is one static slot for every instance; while it is null, construction
	 * and invoke run only the code in this class.
	 */
	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}

}
