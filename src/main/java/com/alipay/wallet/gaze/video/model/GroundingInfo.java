/*
 * Pairs a frame id with a list of float rectangles. The OCR manager reads it from the flowing
 * params and passes it unchanged to the native tracking call.
 */
package com.alipay.wallet.gaze.video.model;

import android.graphics.RectF;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-gazesdk", ExportJarName = "api", Level = "product", Product = "探一下")
public final class GroundingInfo {
    public int frameId;
    public List rectFList;

    public GroundingInfo(int frameId, List<RectF> rectFList) {
        this.frameId = frameId;
        this.rectFList = rectFList;
    }

    public int getFrameId() {
        return this.frameId;
    }

    public List<RectF> getRectFList() {
        return this.rectFList;
    }
}
