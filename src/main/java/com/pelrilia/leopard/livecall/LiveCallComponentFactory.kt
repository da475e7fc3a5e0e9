/*
 * Defines the factory that supplies live-call components and actions, with a shared holder in the
 * companion: register stores an implementation and get reads it back, returning null until
 * register has run.
 */
package com.pelrilia.leopard.livecall

import android.content.Context
import android.support.v4.app.Fragment
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.UIComponent

@MpaasClassInfo( ExportJarName = "api" , BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext" , Level = "product" , Product = "默认业务" )
 interface LiveCallComponentFactory {

    companion object {
        /**
         * Volatile so that a factory registered on one thread is seen by get on another.
         */
        @Volatile
        private var instance: LiveCallComponentFactory? = null

    /**
     * 获取实例
     */
    @JvmStatic
    fun get():LiveCallComponentFactory?{
        return instance;
    }

    /**
     * 注册实例
     */
    @JvmStatic
    fun register(factory: LiveCallComponentFactory){
        // Each call replaces any factory stored before; there is no check for an existing one.
        this.instance = factory;
    }
    }

    /**
     * 请求场景数据
     */
    fun fetchSceneData()

    /**
     * 创建通话容器
     */
    fun createContainerComponent():UIComponent?

    /**
     * 创建通话记录
     */
    fun createHistoryComponent(): UIComponent?

    /**
     * 创建通话界面
     */
    fun createLiveCallFragment(): Fragment?

    /**
     * 字幕点击事件
     */
    fun clickSubtitleOnOff():Boolean

    /**
     * 关闭通话
     */
    fun closeLiveCall(withAnimation: Boolean = true):Boolean

    /**
     * 通话音频预加载
     */
    fun preloadCallAudio(context: Context)
}
