/*
 * Defines the extension field keys and reason codes that WhiteScreenTracker attaches to
 * white-screen reports.
 */
@file:JvmName("WhiteScreenTrackerKt")

package com.alipay.multiplatform.kmp.framework.track

private const val TAG = "WhiteScreenTracker"

// 白屏上报扩展字段
const val EXT_NODE_COUNT = "node_counts"
const val EXT_NODES_RECT = "nodes_rect"
const val EXT_ROOT_RECT = "root_rect"
const val EXT_NODES_PROPORTION = "nodes_proportion"
const val DETECTION_SCENE = "scene"
const val HAS_TRUE_RESUME = "true_resume"
const val EXT_NODES_PROPORTION_WITH_SCREEN = "nodes_proportion_with_screen"

/**
 * Codes 1001 to 1004 mark a white screen by cause, while 1000 is mapped from WsReasonType.None and
 * 1099 from Unknow.
 */
val WS_REASON_COMPOSE_VIEW_NOT_CREATE = WSReason(1004, "compose view not create")
val WS_REASON_LOW_NODE_COUNT = WSReason(1001, "too low leaf node counts")
val WS_REASON_LOW_NODE_PROPORTION = WSReason(1002, "low node rect proportion")
val WS_REASON_LOW_NODE_PROPORTION_PRO = WSReason(1003, "low node rect proportion in platform")
val WS_REASON_OK = WSReason(1000, "no error occur")
val WS_REASON_UNKNOWN = WSReason(1099, "unknown error")
