/*
 * Shared string constants for call actions, app and sync identifiers, and log tag prefixes.
 */
package com.alipay.multiplatform.phone.chat_rtc_kmp

val ACTION_TYPE_ANSWER_CALL: String = "answerCall"

val ACTION_TYPE_MAKE_CALL: String = "makeCall"

val APP_ID: String = "20002200"

val BIZ_TAG: String = "VideoCall"

val SYNC_APP_NAME: String = "ALIPAY_WALLET"

val SYNC_BIZ: String = "UCHAT-VC"

val TAG_PRE: String = "VideoCall_"
