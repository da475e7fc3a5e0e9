/* Stand-in for the multimedia SDK's image processor service (the SDK is not served): reads the GPS tags of an
 * image file with the platform's ExifInterface, and redraws a picture with an oil-paint filter (each pixel takes the
 * mean colour of the most frequent intensity level around it). */
package com.alipay.android.phone.mobilecommon.multimediabiz.biz.service.impl;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageProcessor;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class MultimediaImageProcessorImpl implements MultimediaImageProcessor {
    private static final String[] TAGS = {ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF};
    private static final int RADIUS = 2;
    private static final int LEVELS = 20;

    @Override
    public Map<String, String> getJpegExif(String path, Map<String, Object> options) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            Map<String, String> tags = new HashMap<>();
            for (String tag : TAGS) {
                String value = exif.getAttribute(tag);
                if (value != null) {
                    tags.put(tag, value);
                }
            }
            return tags;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public Bitmap pictureOilFilter(Bitmap source) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int[] in = new int[width * height];
        source.getPixels(in, 0, width, 0, 0, width, height);
        int[] out = new int[in.length];
        int[] count = new int[LEVELS];
        int[] red = new int[LEVELS];
        int[] green = new int[LEVELS];
        int[] blue = new int[LEVELS];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                Arrays.fill(count, 0);
                Arrays.fill(red, 0);
                Arrays.fill(green, 0);
                Arrays.fill(blue, 0);
                for (int j = Math.max(0, y - RADIUS); j <= Math.min(height - 1, y + RADIUS); j++) {
                    for (int i = Math.max(0, x - RADIUS); i <= Math.min(width - 1, x + RADIUS); i++) {
                        int c = in[j * width + i];
                        int r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
                        int level = (r + g + b) * LEVELS / (3 * 256);
                        count[level]++;
                        red[level] += r;
                        green[level] += g;
                        blue[level] += b;
                    }
                }
                int best = 0;
                for (int l = 1; l < LEVELS; l++) {
                    if (count[l] > count[best]) {
                        best = l;
                    }
                }
                int n = count[best];
                out[y * width + x] = (in[y * width + x] & 0xFF000000) | (red[best] / n << 16) | (green[best] / n << 8) | (blue[best] / n);
            }
        }
        return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
    }
}
