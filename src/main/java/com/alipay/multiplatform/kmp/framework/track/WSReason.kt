package com.alipay.multiplatform.kmp.framework.track

/** White-screen check outcome: a code and its reason text, reported by WhiteScreenTracker. */
data class WSReason(val code: Int, val reason: String)
