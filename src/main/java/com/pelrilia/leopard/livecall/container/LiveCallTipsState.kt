/*
 * Describes a live video call's tip state as one boolean flag per situation, such as loading,
 * listening, muted or disconnected, each false by default; being a data class, it is updated by
 * copying with changed flags.
 */
package com.pelrilia.leopard.livecall.container

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.mvi.vm.VMState

/**
 * Nothing here makes the flags exclusive, so several can be true at once.
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "multiplatform-phone-product_lens", Level = "product", Product = ":multiplatform-phone-product_lens")
data class LiveCallTipsState(
    val stateLoading: Boolean = false,   //等待视频通话连接中
    val statePreparing: Boolean = false,
    val stateReady: Boolean = false,     //视频通话已连接
    val stateListening: Boolean = false, //正在聆听用户提问中
    val stateInterrupt: Boolean = false, //中断，针对用户主动打断场景
    val stateMuted: Boolean = false,     //麦克风未开启
    val stateNoAudioPermission: Boolean = false, //录音权限未开启
    val stateDisconnected: Boolean = false, //连接已断开
    val stateLimitTraffic: Boolean = false, //访问量过大
    val stateContentMissed: Boolean = false, //没有识别内容
    val stateBadNetwork: Boolean = false, // 弱网
    val stateRoleDeleted: Boolean = false
): VMState {

}
