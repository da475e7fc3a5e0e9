/*
 * Wraps a message dispatch as a one-argument function. Each call passes the captured message
 * model, the shared int reference and the incoming listener to
 * LVDispatcherBase.dispatchMessageToListener. The constructor sets both captures that invoke
 * reads, so construction must finish before any call. While the companion's instantRunRedirect is
 * set, PatchProxy may take over construction or invocation instead.
 */
package com.alipay.multiplatform.common.mpaas_content_api.com.alipay.mobile.core.messageCenter

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.core.messageCenter.LVDispatcherBase
import com.alipay.multiplatform.common.mpaas_content_api.messageCenter.LVMessageListener
import com.alipay.multiplatform.common.mpaas_content_api.messageCenter.LVMessageModel
import kotlin.jvm.internal.Ref

public class LVDispatcherBaseDispatchLambda : Function1<Any?, Any?> {
    public lateinit var messageModel: LVMessageModel
    public lateinit var intRef: Ref.IntRef

    public constructor(lVMessageModel: LVMessageModel, intRef: Ref.IntRef) {
        // A hot patch, when installed, takes over construction.
        val redirect = instantRunRedirect
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(lVMessageModel, intRef)) else null
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.messageModel = lVMessageModel
            this.intRef = intRef
        }
    }

    override fun invoke(obj: Any?): Any? {
        val redirect = instantRunRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(obj, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // The argument must be an LVMessageListener. Any other value, including null, makes the
        // cast throw before anything is dispatched.
        return LVDispatcherBase.dispatchMessageToListener(messageModel, intRef, obj as LVMessageListener)
    }

    public companion object {
        @JvmField
        public var instantRunRedirect: ChangeQuickRedirect? = null
    }
}
