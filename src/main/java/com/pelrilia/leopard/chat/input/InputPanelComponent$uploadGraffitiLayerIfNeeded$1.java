package com.pelrilia.leopard.chat.input;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageUploadRsp;
import com.pelrilia.leopard.chat.input.widget.ImageUploadPanelView;

/**
 * Body of the graffiti layer upload's success task (UploadGraffitiLayerCallback, ImageUploadGraffitiRunnable).
 */
public final class InputPanelComponent$uploadGraffitiLayerIfNeeded$1 {
    private InputPanelComponent$uploadGraffitiLayerIfNeeded$1() {
    }

    /** Records the uploaded layer as the last image's region image; a null public URL is stored as "". */
    public static void handleUploadSuccess(ImageUploadPanelView panel, String originImageUrl, APImageUploadRsp response) {
        String url = response.getPublicUrl();
        panel.setLastImageGraffitiInfo(originImageUrl, url != null ? url : "");
    }
}
