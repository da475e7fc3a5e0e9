// Stand-in for the beehive capture SDK's result callback (outside SDK, not served).
package com.alipay.mobile.beehive.capture.service;

import com.alipay.mobile.beehive.capture.modle.MediaInfo;

public interface CaptureListener {
    void onAction(boolean isCanceled, MediaInfo mediaInfo);
}
