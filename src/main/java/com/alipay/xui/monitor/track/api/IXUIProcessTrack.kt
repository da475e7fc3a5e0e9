package com.alipay.xui.monitor.track.api

/** Track of a component's steps: each call starts a new TrackBuild. */
interface IXUIProcessTrack {
    fun common(sessionId: String?, chatId: String?): TrackBuild
}
