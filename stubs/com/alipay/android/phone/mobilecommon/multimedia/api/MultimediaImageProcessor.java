// Stand-in for the multimedia SDK's image processor service (outside SDK, not served); no implementation is
// registered, so callers that look it up get null: they read no EXIF and filter no picture.
package com.alipay.android.phone.mobilecommon.multimedia.api;

import android.graphics.Bitmap;

import java.util.Map;

public interface MultimediaImageProcessor {
    /** EXIF tags of a JPEG file by tag name (e.g. "GPSLatitude"). */
    Map<String, String> getJpegExif(String path, Map<String, Object> options);

    /** The picture redrawn with an oil-paint filter. */
    Bitmap pictureOilFilter(Bitmap source);
}
