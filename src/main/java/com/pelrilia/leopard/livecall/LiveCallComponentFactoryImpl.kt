/*
 * Implements the live-call factory: each create method builds a new container, history or fragment
 * object per call. Scene loading goes to LiveCallSceneRepository, and the subtitle and close
 * actions go to InputPanelLiveCallRegistry, whose Boolean results are returned as they are. Audio
 * preloading is gated by config.
 */
package com.pelrilia.leopard.livecall

import android.content.Context
import android.support.v4.app.Fragment
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.UIComponent
import com.pelrilia.leopard.livecall.audio.PreCallAudioLoader
import com.pelrilia.leopard.livecall.container.LiveCallContainerComponent
import com.pelrilia.leopard.livecall.model.LiveCallSceneRepository
import com.pelrilia.leopard.livecall.utils.LiveCallConfigUtils
import com.pelrilia.leopard.ui.LiveCallFragment

@MpaasClassInfo( ExportJarName = "unknown" , BundleName = "multiplatform-phone-product_lens" , Level = "product" , Product = ":multiplatform-phone-product_lens" )
 class LiveCallComponentFactoryImpl : LiveCallComponentFactory {
 /**
    * 请求场景数据
    */
    override fun fetchSceneData(){
        LiveCallSceneRepository.fetchSceneData()
    }

    /**
     * 创建通话容器
     */
    override fun createContainerComponent(): UIComponent {
        // The return type narrows the interface's nullable UIComponent? to non-null, so callers
        // holding this class never get null here.
        return LiveCallContainerComponent()
    }

    /**
     * 创建通话记录列表
     */
    override fun createHistoryComponent(): UIComponent {
        return LiveCallHistoryComponent()
    }

    /**
     * 创建通话界面
     */
    override fun createLiveCallFragment(): Fragment {
        return LiveCallFragment()
    }

    /**
     * 字幕点击事件
     */
    override fun clickSubtitleOnOff():Boolean {
        return InputPanelLiveCallRegistry.clickActiveSubtitleOnOff()
    }

    /**
     * 关闭通话
     */
    override fun closeLiveCall(withAnimation: Boolean):Boolean {
        // withAnimation defaults to true through the interface, since an override cannot redeclare
        // a default value.
        return InputPanelLiveCallRegistry.closeActiveLiveCall(withAnimation);
    }

    /**
     * 通话音频预加载，仅在未启用 V2 时执行
     */
    override fun preloadCallAudio(context: Context) {
        // Config is read on each call; when V2 is enabled this method does nothing.
        if (!LiveCallConfigUtils.isLiveCallV2Enable()) {
            PreCallAudioLoader.loadDefaultConnectAudioIfNeeded(context)
        }
    }
}
