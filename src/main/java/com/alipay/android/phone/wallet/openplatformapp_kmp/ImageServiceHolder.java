package com.alipay.android.phone.wallet.openplatformapp_kmp;

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.mobile.framework.AlipayApplication;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The image service of the attic's icons, looked up once on first use. */
public class ImageServiceHolder {
    public static final Lazy<MultimediaImageService> lazyService = LazyKt.lazy(() -> AlipayApplication.getInstance()
            .getMicroApplicationContext().findServiceByInterface(MultimediaImageService.class.getName()));
}
