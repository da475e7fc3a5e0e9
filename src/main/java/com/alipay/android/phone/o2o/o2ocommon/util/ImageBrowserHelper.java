package com.alipay.android.phone.o2o.o2ocommon.util;

import android.widget.ImageView;

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.mobile.framework.AlipayApplication;

/** Shows images of O2O pages through the multimedia image service. */
public class ImageBrowserHelper {
    private static final ImageBrowserHelper INSTANCE = new ImageBrowserHelper();

    public static ImageBrowserHelper getInstance() {
        return INSTANCE;
    }

    /** Loads url at its own size into imageView, with defaultImage (0: none) until it arrives. */
    public void bindOriginalImage(ImageView imageView, String url, int defaultImage, String bizName) {
        MultimediaImageService service = AlipayApplication.getInstance().getMicroApplicationContext()
                .findServiceByInterface(MultimediaImageService.class.getName());
        if (service == null || imageView == null) {
            return;
        }
        service.loadImage(url, imageView, defaultImage == 0 ? null : imageView.getResources().getDrawable(defaultImage), bizName);
    }
}
