package com.pelrilia.leopard.callbacks

import com.pelrilia.leopard.flashApp.mycreation.InspectVideoGuideConfig

/** IO task of InspectVideoGuideConfig.scheduleDownload: the guide's fallback image and video are preloaded off the main thread. */
class DownloadVideoRunnable : Runnable {
    override fun run() = InspectVideoGuideConfig.preload()
}
