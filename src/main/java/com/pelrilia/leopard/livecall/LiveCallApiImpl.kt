/*
 * Implements ILiveCallApi by passing each session call unchanged to one LiveCallSessionManager
 * built at construction: start, destroy, release, the started flag and the active-session queries.
 * Session lifecycle and call-order rules therefore live in that manager. Only the enable check is
 * answered here, from a nullable override field or, when that field is null, from
 * LiveCallConfigUtils.
 */
package com.pelrilia.leopard.livecall

import android.content.Context
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.session.ILiveCallSession
import com.pelrilia.leopard.livecall.session.LiveCallSessionManager
import com.pelrilia.leopard.livecall.session.LiveCallSessionType
import com.pelrilia.leopard.livecall.utils.LiveCallConfigUtils

@MpaasClassInfo( ExportJarName = "unknown" , BundleName = "multiplatform-phone-product_lens" , Level = "product" , Product = ":multiplatform-phone-product_lens" )
 class LiveCallApiImpl : ILiveCallApi {
/**
 * Assigned only in init, so every call on one instance works on the same manager's session state.
 */
private var sessionManager: LiveCallSessionManager

    private var liveCallEnable: Boolean? = null

    init {
        this.sessionManager = LiveCallSessionManager()
}
 /**
         * 检查 LiveCall 功能是否启用
         *
         * @return true 表示启用
         */
        override fun isLiveCallEnable(): Boolean {
            // Copied to a local val because a mutable property cannot be smart-cast from Boolean?
            // to Boolean after a null check.
            val liveCallEnable = this.liveCallEnable
            if (liveCallEnable != null) {
                return liveCallEnable
            }
            // Reached when the field is null; the config is then read on every call, since nothing
            // is cached here.
            return LiveCallConfigUtils.isLiveCallEnable()
        }

        /**
         * 开启一个新会话
         *
         * @param bizId   bizId
         * @param bizSource  bizSource
         */
        override fun start(context: Context, bizId: String?, bizSource: String?, sessionType: LiveCallSessionType, onReady: ((session: ILiveCallSession?) -> Unit)?) {
            // Arguments, including a null bizId, bizSource or onReady, go to the manager
            // unchanged.
            sessionManager.start(context, bizId, bizSource, sessionType, onReady)
        }

        /**
         * 销毁当前所有会话
         */
        override fun destroy(from: String) {
            sessionManager.destroy(from)
        }

        /**
         * 更新会话是否已开始的状态
         */
        override fun updateHasStarted(hasStarted: Boolean) {
            sessionManager.updateHasStarted(hasStarted)
        }

        /**
         * 同步销毁当前所有会话(用于主题切换)
         */
        override fun destroySyncForThemeSwitch(from: String) {
            sessionManager.destroySyncForThemeSwitch(from)
        }

        /**
         * 检查是否有进行中的会话
         */
        override fun isLiveCallSessionOpen(): Boolean {
            return sessionManager.hasActiveLiveCallSession()
        }

        /**
         * 获取当前活跃会话
         */
        override fun getActiveLiveCallSession(): ILiveCallSession? {
            return sessionManager.getActiveLiveCallSession()
        }

        /**
         * 释放会话
         */
        override fun release(force: Boolean, from: String) {
            sessionManager.release(force, from)
        }
}
