/*
 * Wraps a call to FlashAppHandler.fillFlashAppDetailParamsEntry as a one-argument function:
 * fifteen captured values, plus the map given to invoke, are passed through and the handler's
 * result is returned. titleRef, sessionRef and contentRef are shared Ref boxes, so the handler
 * reads whatever their holders last stored. The static changeQuickRedirect is checked in the
 * constructor and in invoke, and a patch can replace either.
 */
package com.pelrilia.leopard.callbacks2

import android.content.Context
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.pelrilia.leopard.candyjar.view.web.handler.FlashAppHandler
import com.pelrilia.leopard.chat.conversation.candyjar.DataStore
import kotlin.jvm.internal.Ref

class FlashHandlerLambda(sessionRef: Ref.ObjectRef<Any?>?, flashId: String?, flashName: String?, titleRef: Ref.ObjectRef<String>?, subtitle: String?, contentRef: Ref.ObjectRef<Context?>?, url: String?, appId: String?, token: String?, isVisible: Boolean, isEnabled: Boolean, dataStore: DataStore?, pageId: String?, chatId: String?, extra: String?) : Function1<Map<*, *>?, Any?> {

	@JvmField var sessionRef: Ref.ObjectRef<Any?>? = null
	@JvmField var flashId: String? = null
	@JvmField var flashName: String? = null
	@JvmField var titleRef: Ref.ObjectRef<String>? = null
	@JvmField var subtitle: String? = null
	/**
	 * Holds a box for a Context, so this object keeps that box, and whatever it points to,
	 * reachable for as long as the object lives.
	 */
	@JvmField var contentRef: Ref.ObjectRef<Context?>? = null
	@JvmField var url: String? = null
	@JvmField var appId: String? = null
	@JvmField var token: String? = null
	@JvmField var isVisible: Boolean = false
	@JvmField var isEnabled: Boolean = false
	@JvmField var dataStore: DataStore? = null
	@JvmField var pageId: String? = null
	@JvmField var chatId: String? = null
	@JvmField var extra: String? = null

	init {
		val redirect = changeQuickRedirect
		// A hot patch may take over construction; the fields are then left to it.
		val code: ConstructorCode? = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(sessionRef, flashId, flashName, titleRef, subtitle, contentRef, url, appId, token, isVisible, isEnabled, dataStore, pageId, chatId, extra)) else null
		// With patch ConstructorCode present, the assignments below are skipped and fields stay
		// null or false unless afterSuper fills them.
		if (code != null) {
			code.afterSuper(this)
		} else {
			this.sessionRef = sessionRef
			this.flashId = flashId
			this.flashName = flashName
			this.titleRef = titleRef
			this.subtitle = subtitle
			this.contentRef = contentRef
			this.url = url
			this.appId = appId
			this.token = token
			this.isVisible = isVisible
			this.isEnabled = isEnabled
			this.dataStore = dataStore
			this.pageId = pageId
			this.chatId = chatId
			this.extra = extra
		}
	}

	/**
	 * The map argument, null included, is passed unchanged as the handler's last parameter.
	 */
	public override fun invoke(result: Map<*, *>?): Any? {
		val redirect = changeQuickRedirect
		if (redirect != null) {
			val proxyResult: PatchProxyResult = PatchProxy.proxy(result, this, redirect, "1", Any::class.java, Any::class.java)
			// A supported patch result is returned in place of the handler call; an unsupported
			// one falls through.
			if (proxyResult.isSupported) {
				return proxyResult.result
			}
		}

		// Argument order mirrors the constructor, with the map appended, and must match the
		// handler's parameters.
		return FlashAppHandler.fillFlashAppDetailParamsEntry(sessionRef,flashId,flashName,titleRef,subtitle,contentRef,url,appId,token,isVisible,isEnabled,dataStore,pageId,chatId,extra,result)
	}

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}

}
