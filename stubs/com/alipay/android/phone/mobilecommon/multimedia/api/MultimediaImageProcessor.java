// Stand-in for the multimedia SDK's image processor service (outside SDK, not served); its implementation is
// multimediabiz/biz/service/impl/MultimediaImageProcessorImpl, registered in ClientServicesLoader.
package com.alipay.android.phone.mobilecommon.multimedia.api;

import android.graphics.Bitmap;

import java.util.Map;

public interface MultimediaImageProcessor {
    /** EXIF tags of a JPEG file by tag name (e.g. "GPSLatitude"). */
    Map<String, String> getJpegExif(String path, Map<String, Object> options);

    /** The picture redrawn with an oil-paint filter. */
    Bitmap pictureOilFilter(Bitmap source);
}
