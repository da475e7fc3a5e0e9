/*
 * Holds the live call component's internal state as one immutable value that the MVI view model
 * works with through the VMState type. Every field has a default, so a new instance describes a
 * call before RTC connects: speaker and mic on, subtitles off, members visible, and no subtitle
 * message, tips, security or loading dialog pending. Being a data class, it supports updates
 * through copy and comparison through equals.
 */
package com.pelrilia.leopard.livecall.container

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.livecall.subtitle.LiveCallSubtitleMessageWrap
import com.pelrilia.leopard.mvi.vm.VMState

/**
 * @description: 此处是通话组件内部的状态变量定义
 */
@MpaasClassInfo(
    BundleName = "multiplatform-phone-product_lens",
    ExportJarName = "unknown",
    Product = ":multiplatform-phone-product_lens",
    Level = "product"
)
/**
 * speakerOn and micOn default to true, while the similarly named speaker and mute flags in the
 * video and preview group default to false. They are separate fields, so code that reads one pair
 * never sees changes made to the other.
 */
data class LiveCallComponentState(
    val rtcSuccess: Boolean = false,
    val subtitleOn: Boolean = false,
    val subtitleModeByUser: Boolean = false,
    val changeSubtitleOnFromClick: Boolean = false,
    val subtitleMessage: LiveCallSubtitleMessageWrap? = null,
    val lastHasNext: Boolean = false,

    val liveCallTipsState: LiveCallTipsState? = null,

    val speakerOn: Boolean = true,
    val micOn: Boolean = true,

    val videoModeEnabled: Boolean = false, // 镜头调用的视频开关状态

    val isBadNetwork: Boolean = false,
    val isNoneNetwork: Boolean = false,

    val hasMore: Boolean = false,  // 表示对方是否说完话
    val connectRTC: Boolean = false, // 表示是否连接RTC完成

    val securityInfo: SecurityInfo? = null, // 安全弹框信息

    val queryLoadingInfo: QueryLoading? = null, // 查询中的弹框信息

    val audioPlayProgress: AudioPlayProgress? = null, // audio播放的进度

    val speakingRoleAvatar: String = "", // 正在说话的角色头像
    val speakingRoleId: String = "",  // 正在说话的角色id

    val changeChatRoleResult: ChangeChatRoleResult? = null, // 角色切换生效结果

    val aiStreamFinished: Boolean = false, // ai说话｜思考状态结束
    val offlineTimeInfo: String = "",
    val mConnectionId: String = "",
    // 视频模式/预览下的界面开关（容器组件写入）
    val mute: Boolean = false,
    val speaker: Boolean = false,
    val cancelButton: Boolean = false,
    val subtitleVisible: Boolean = false,
    val subtitleActive: Boolean = false,
    val membersVisible: Boolean = true,
) : VMState
