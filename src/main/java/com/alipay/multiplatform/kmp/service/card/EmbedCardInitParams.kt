/*
 * Collects in one value the settings a caller supplies when initialising embedded cards. Only the
 * business code and the card list are required. Every other property defaults to null or to a
 * fixed flag or enum value. No logic runs here: the data class stores its constructor arguments
 * and derives equals, hashCode, toString, copy and componentN functions from all of them.
 */
package com.alipay.multiplatform.kmp.service.card

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.ObjCExport
import androidx.compose.ui.graphics.Color as j0

/**
 * The lists and maps are kept by reference, so later changes the caller makes to them show through
 * this object and alter its equals and hashCode results. A call with only bizCode and embedCsCards
 * gets these defaults: enableAUFVS, sync and downloadCard are true; mainThreadEnable,
 * preloadResource and disableInteractive are false; processType is None and slideType is
 * Horizontal.
 */
@ObjCExport
@MpaasClassInfo(BundleName = "multiplatform-common-antcardsdk_kmp_api", ExportJarName = "unknown", Level = "container", Product = "卡片容器API-KMP")
public data class EmbedCardInitParams(
    // 接入方业务码
    val bizCode: String,

    // 卡片信息数组
    val embedCsCards: MutableList<EmbedCSCard>,

    // 卡片模板信息列表
    val templateInfos: MutableList<EmbedCSTemplateInfo>? = null,

    // 接入方标识
    val appId: String? = null,

    // 业务场景标识
    val pageId: String? = null,

    // 统一埋点用的TraceId
    val traceId: String? = null,

    // 标识符，用于打印调试日志分辨是哪个场景的
    val identifier: String? = null,

    // 参数透传字段
    val options: Map<String, Any?>? = null,

    // 小组件相关配置
    // 如果仅有卡片，不存在小组件情况，可以不传
    val widgets: EmbedCSCustomWidgets? = null,

    // 注册自定义字体
    val customFontPath: MutableMap<String, String>? = null,

    // BIZ 离线预置的资源包路径
    val bundlePath: String? = null,

    // 指定每个卡种可加载卡片个数
    val cardTypeMaxCount: Int? = null,

    // 卡片渲染引擎的类型
    val prepareRender: EmbedCSCardType? = null,

    // 自定义计量单位
    val customUnits: Map<String, Any?>? = null,

    // 是否开启一键适老化调节
    val enableAUFVS: Boolean = true,

    // 是否同步调用初始化接口，true：同步，false：异步
    val sync: Boolean = true,

    // 是否立即开始下载卡片
    val downloadCard: Boolean = true,

    // 下载等待超时时间
    val downloadTimeout: Int? = null,

    // 初始化时的时序优化方案
    val processMode: EmbedCSProcessMode? = null,

    // 卡片与容器通信协议的类型
    val processType: EmbedProcessType = EmbedProcessType.None,

    // 首屏区域大小
    val firstScreenArea: EmbedSize? = null,

    // 是否开启卡片收集的数据回传主线程
    val mainThreadEnable: Boolean = false,

    // 是否预加载资源
    val preloadResource: Boolean = false,

    // 初始化时加载的卡片样式
    val cardStyles: String? = null,

    // 卡片加载占位背景色
    val placeholderBackgroundColor: j0? = null,

    // 传递给卡片引擎的参数
    val ext: MutableMap<String, String?>? = null,

    // 外部回调
    val jsApiListener: EmbedCSJSApiListener? = null,
    val downloadCallback: EmbedCSCardDownloadCallback? = null,
    val engineExceptionListener: EmbedEngineExceptionListener? = null,
    val eventListener: EmbedCSEventListener? = null,
    val autoLogHandler: EmbedCSAutoLogHandler? = null,
    val cardExceptionListener: EmbedCardExceptionListener? = null,

    // 播放控制
    val playControl: EmbedCSBizPlayControl? = null,

    // 是否禁止交互
    val disableInteractive: Boolean = false,

    // 卡片滑动方向
    val slideType: EmbedCardSlideType = EmbedCardSlideType.Horizontal
)
