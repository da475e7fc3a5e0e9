/*
 * Gives the process track API its TrackBuild factory on top of BaseXUITrack; common wraps
 * sessionId and chatId, nulls included, in a new TrackBuild on every call.
 */
package com.alipay.xui.monitor.track.impl

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.xui.monitor.track.api.IXUIProcessTrack
import com.alipay.xui.monitor.track.api.TrackBuild

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "unknown", Level = "container", Product = "智能交互xUI")
class XUIProcessImpl : BaseXUITrack(), IXUIProcessTrack {
    override fun common(sessionId: String?, chatId: String?): TrackBuild = TrackBuild(sessionId, chatId)
}
