/*
 * Entry point and shared helpers for compositing text or an overlay onto an image for H5 callers.
 * compositeImage creates a Report, copies the crop rectangle into it and queues H5CompositeImage$1
 * on Utils.execute, replying -2 if that cannot be queued. The runnable and its download callback
 * then use renderTextAndCompress for text mode and the reply helpers to answer. Each reply sends a
 * JSON object with an error code through the bridge context, or the callback when there is no
 * context. It then logs the Report with that code and the elapsed time. The error codes used
 * across these files are 0 for success, -1, -2, -3, -4 and -5.
 */
package com.alipay.multimedia.js.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alipay.android.phone.mobilecommon.multimedia.utils.Utils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.multimedia.js.config.ConfigMgr;
import com.alipay.multimedia.js.utils.CommonUtils;
import com.alipay.multimedia.js.utils.Logger;
import com.alipay.xmedia.common.biz.utils.AppUtils;
import com.alipay.xmedia.common.biz.utils.ImageUtils;

import java.io.ByteArrayOutputStream;

@MpaasClassInfo(BundleName = "multimedia-jsbridge", ExportJarName = "unknown", Level = "product", Product = ":multimedia-jsbridge")
public class H5CompositeImage {
    /**
     * Compress levels taken from the JS request; renderTextAndCompress maps them to an encoder
     * quality.
     */
    public static final int COMPRESS_LEVEL_LOW    = 0;
    public static final int COMPRESS_LEVEL_NORMAL = 1;
    public static final int COMPRESS_LEVEL_HIGH   = 2;
    public static final int COMPRESS_LEVEL_ORIGINAL   = 3;

    @MpaasClassInfo(BundleName = "multimedia-jsbridge", ExportJarName = "unknown", Level = "product", Product = ":multimedia-jsbridge")
    public static class Report {
        public int left;
        public int top;
        public int cropWidth;
        public int cropHeight;
        public long startTime;
        public int imageWidth;
        public int imageHeight;
        public int overlayWidth;
        public int overlayHeight;

        public Report() {
            startTime = SystemClock.elapsedRealtime();
        }

        /**
         * Called from replyError or replySuccess with that reply's code; the elapsed time is in
         * milliseconds of elapsedRealtime.
         */
        public void reportLog(int resultCode) {
            long useTime = SystemClock.elapsedRealtime() - startTime;
            Logger.UC_MM_C502(resultCode, 0, useTime,
                left, top, cropWidth, cropHeight, imageWidth, imageHeight, overlayWidth, overlayHeight);
        }
    }

    @MpaasClassInfo(BundleName = "multimedia-jsbridge", ExportJarName = "unknown", Level = "product", Product = ":multimedia-jsbridge")
    public static class APMFont {
        @JSONField(name = "text") public String text      = null;
        /**
         * Color as a long in ARGB form, opaque black by default; CommonUtils.getColorInt converts
         * it for Paint.
         */
        @JSONField(name = "color") public long   color    = 0xFF000000;
        /**
         * Also shifts the baseline, since text is drawn at y + size.
         */
        @JSONField(name = "size") public int     size     = 0;// order by pixel
        @JSONField(name = "x") public int        x        = 0;
        @JSONField(name = "y") public int        y        = 0;
        /**
         * Only 1 selects bold; any other value uses the default typeface.
         */
        @JSONField(name = "weight") public int   weight   = 0;// 0:normal; 1:bold

    }

    @MpaasClassInfo(BundleName = "multimedia-jsbridge", ExportJarName = "unknown", Level = "product", Product = ":multimedia-jsbridge")
    public static class CompositeParams {
        @JSONField(name = "multimediaID") public String   multimediaID = null;  // 支持使用base64编码
        @JSONField(name = "overlapImage") public String   overlapImage = null;  // 必须使用base64编码
        /**
         * The -1 defaults for x, y, width and height fail the image-mode validation, so all four
         * must be sent.
         */
        @JSONField(name = "x") public int                 x            = -1;
        @JSONField(name = "y") public int                 y            = -1;
        @JSONField(name = "width") public int             width        = -1;
        @JSONField(name = "height") public int            height       = -1;
        /**
         * Negative values are rejected in image mode; values above 3 are not checked and fall to
         * default branches.
         */
        @JSONField(name = "compress") public int          compress     = COMPRESS_LEVEL_HIGH;  // 0：lowest;1:normal;2:hight ,default is the highest
        @JSONField(name = "business") public String       business     = "apm-h5";
        @JSONField(name = "fonts") public APMFont[]       fonts        = null;
    }

    /**
     * Maps HIGH to 1, NORMAL and LOW to 0, ORIGINAL to 3 and any other level to 1; for example a
     * level of 7 gives 1.
     */
    public static int convertCompressLevel(int level){
        int newLevel;
        switch(level){
            case COMPRESS_LEVEL_HIGH:
                newLevel = 1;
                break;
            case COMPRESS_LEVEL_NORMAL:
                newLevel = 0;
                break;
            case COMPRESS_LEVEL_LOW:
                newLevel = 0;
                break;
            case COMPRESS_LEVEL_ORIGINAL:
                newLevel = 3;
                break;
            default:
                newLevel = 1;
                break;
        }
        Logger.debug("H5CompositeImage", "convertCompressLevel level: " + level + "  -->  " + newLevel);
        return  newLevel;
    }

    /**
     * With a live bitmap and at least one font, draws the source onto a new ARGB_8888 copy and
     * paints each non-empty text. It then compresses whichever bitmap results, so with no fonts
     * the source is compressed unchanged. Returns null for a null or recycled bitmap, or when
     * compression fails.
     */
    public static byte[] renderTextAndCompress(Bitmap srcBitmap, APMFont[] fonts, boolean hasAlpha, int compress) {
        if (srcBitmap != null && !srcBitmap.isRecycled() && fonts != null && fonts.length > 0) {
            // A fresh mutable bitmap is needed because Canvas cannot draw into an immutable one,
            // and decoded bitmaps are immutable by default.
            Bitmap newBitmap = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(srcBitmap, 0f, 0f, null);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            for (APMFont font : fonts) {
                if (!TextUtils.isEmpty(font.text)) {
                    paint.setColor(CommonUtils.getColorInt(font.color));
                    // The Paint is shared across the loop, so a font with size 0 keeps the
                    // previous font's size, or Paint's default for the first font.
                    if (font.size > 0) {
                        paint.setTextSize(font.size);
                    }
                    paint.setStyle(Paint.Style.FILL);
                    paint.setTextAlign(Paint.Align.LEFT);
                    Typeface typeface = Typeface.DEFAULT;
                    if (font.weight == 1) {
                        typeface = Typeface.DEFAULT_BOLD;
                    }
                    paint.setTypeface(typeface);
                    // drawText takes a baseline, so adding size treats font.y as the top of the
                    // text; for example y=10 and size=24 give a baseline at 34.
                    canvas.drawText(font.text, font.x, font.y + font.size, paint);
                }
            }
            srcBitmap = newBitmap;
        }
        if (srcBitmap != null && !srcBitmap.isRecycled()) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int quality;
            // LOW gives 80 and NORMAL gives 90; HIGH, ORIGINAL and any other value give 100.
            switch (compress) {
                case H5CompositeImage.COMPRESS_LEVEL_LOW:
                    quality = 80;
                    break;
                case H5CompositeImage.COMPRESS_LEVEL_NORMAL:
                    quality = 90;
                    break;
                default:
                    quality = 100;
                    break;
            }
            Logger.debug("H5CompositeImage", "changeToQuality level: " + compress + "  -->  " + quality);
            // The output format follows the JS config's WebP switch; if compression reports
            // failure, the method falls through to return null.
            if (ImageUtils.compressBitmap(srcBitmap, baos, quality, hasAlpha, ConfigMgr.get().getJSConfig().useWebp())) {
                return baos.toByteArray();
            }
        }
        return null;
    }

    /**
     * The bridge context is preferred and the callback is used only when the context is null; with
     * both null, no reply is sent.
     */
    public static void sendResult(H5BridgeContext h5Context, BridgeCallback callback, JSONObject result) {
        if (AppUtils.isDebug()) {
            Logger.debug("H5CompositeImage", "sendResult result: " + result + ", channel:" + ((h5Context != null) ? 0 : 1));
        }
        if (h5Context != null) {
            h5Context.sendBridgeResult(result);
        } else if (callback != null){
            callback.sendJSONResponse(result);
        }
    }

    public static void replyError(H5BridgeContext h5Context, BridgeCallback callback, int error, Report report) {
        JSONObject result = new JSONObject();
        // The error body carries only the code, with no message.
        result.put("error", error);
        sendResult(h5Context, callback, result);
        // Logging happens after the reply is sent, so the logged time includes sending.
        if (report != null) {
            report.reportLog(error);
        }
    }

    public static void replySuccess(H5BridgeContext h5Context, BridgeCallback callback, String base64, Report report) {
        JSONObject result = new JSONObject();
        // Success is signalled by an error of 0 plus the base64 result in "data".
        result.put("error", 0);
        result.put("data", base64);
        sendResult(h5Context, callback, result);
        if (report != null) {
            report.reportLog(0);
        }
    }

    /**
     * Always returns true; the outcome reaches the caller only through a reply. A null params
     * throws here and is answered with -2.
     */
    public static boolean compositeImage(final CompositeParams params, final H5BridgeContext context, final BridgeCallback callback) {
        final Report report = new Report();
        try {
            report.left = params.x;
            report.top = params.y;
            report.cropWidth = params.width;
            report.cropHeight = params.height;
            // Utils.execute returning false means the work was not queued, so the caller gets -2
            // at once.
            if (!Utils.execute(new H5CompositeImage$1(params, context, callback, report))) {
                replyError(context, callback, -2, report);
            }
        } catch (Throwable e) {
            Logger.error("H5CompositeImage", "handleEvent1 error", e);
            replyError(context, callback, -2, report);
        }
        return true;
    }
}
