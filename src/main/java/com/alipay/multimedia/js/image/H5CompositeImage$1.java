/*
 * Runs one composite request off the calling thread. Text mode is chosen when multimediaID is set
 * and fonts has entries. Otherwise image mode applies, which requires an overlay and a valid
 * rectangle or replies -4. If multimediaID has a base64 prefix, the source is decoded and
 * composited here and the reply is sent at once. Otherwise multimediaID is treated as a cloud id
 * and downloaded through MultimediaFileService, and H5CompositeImage$1$1 finishes the work when
 * the download completes. Every branch except the download ends with a reply through
 * H5CompositeImage.replyError or replySuccess.
 */
package com.alipay.multimedia.js.image;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaFileService;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageProcessor;
import com.alipay.android.phone.mobilecommon.multimedia.api.transfer.IFileService;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileReq;
import com.alipay.android.phone.mobilecommon.multimedia.utils.Base64Utils;
import com.alipay.android.phone.mobilecommon.multimedia.utils.Utils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.multimedia.js.utils.CommonUtils;
import com.alipay.multimedia.js.utils.Logger;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

@MpaasClassInfo(BundleName = "multimedia-jsbridge", ExportJarName = "unknown", Level = "product", Product = ":multimedia-jsbridge")
public class H5CompositeImage$1 implements Runnable {
    /**
     * Parsed request; only read here and in the download callback.
     */
    public final H5CompositeImage.CompositeParams params;
    public final H5BridgeContext context;
    public final BridgeCallback callback;
    /**
     * Created by compositeImage with the crop fields already set; image and overlay sizes are
     * added here or in the callback before it is logged.
     */
    public final H5CompositeImage.Report report;

    public H5CompositeImage$1(H5CompositeImage.CompositeParams params, H5BridgeContext context, BridgeCallback callback,
            H5CompositeImage.Report report) {
        this.params = params;
        this.context = context;
        this.callback = callback;
        this.report = report;
    }

    @Override
    public void run() {
        try {
            AtomicBoolean useText = new AtomicBoolean(false);
            // Text mode needs both a source and at least one font. Fonts without a multimediaID
            // fall into image mode, which then rejects the request with -4.
            if (!(TextUtils.isEmpty(params.multimediaID) || params.fonts == null || params.fonts.length <= 0)) {
                useText.set(true);
            }
            if (useText.get()) {
                Logger.debug("H5CompositeImage", "composite text");
            } else { // composite image must check the position
                // Image mode needs both a source and an overlay; either one missing gives -4.
                if (TextUtils.isEmpty(params.multimediaID) || TextUtils.isEmpty(params.overlapImage)) {
                    H5CompositeImage.replyError(context, callback, -4, report);
                    return;
                }
                // Negative positions and non-positive sizes are rejected. The defaults of -1
                // also fail, so image mode needs all four fields set.
                if (params.x < 0 || params.y < 0 || params.width <= 0 || params.height <= 0
                    || params.compress < 0) {
                    // A negative compress level is also rejected with -4 here.
                    H5CompositeImage.replyError(context, callback, -4, report);
                    return;
                }
            }

            // Decoded for both branches but used only in image mode; a failed decode leaves it
            // null.
            final Bitmap overlayBitmap = TextUtils.isEmpty(params.overlapImage)
                ? null
                : Base64Utils.decodeBase64(params.overlapImage);
            // A base64 prefix on multimediaID selects inline decoding; any other value is treated
            // as a cloud id to download. The earlier checks guarantee multimediaID is non-empty in
            // both modes by this point.
            if (Base64Utils.hasBase64Prefix(params.multimediaID, new AtomicInteger(128))) {
                //base64方式，则直接织入
                String srcBase64 = params.multimediaID;
                // The decode may still return null for malformed data, which leads to the -1 reply
                // below.
                Bitmap srcBitmap = TextUtils.isEmpty(srcBase64) ? null : Base64Utils.decodeBase64(srcBase64);
                if (srcBitmap != null) {
                    byte[] dstBuffer;
                    if (useText.get()) {
                        // Alpha is taken from the decoded bitmap here, while the download path
                        // judges it from the file type.
                        dstBuffer = H5CompositeImage.renderTextAndCompress(srcBitmap, params.fonts, srcBitmap.hasAlpha(), params.compress);
                    } else {
                        Rect rect = new Rect(params.x, params.y, params.x + params.width, params.y + params.height);
                        Bundle bundle = new Bundle();
                        bundle.putInt("compress", params.compress);
                        bundle.putString("business", params.business);
                        int imageType;
                        String header = params.multimediaID;
                        // The type is taken from the data URI header: jpeg or jpg gives 0, png
                        // gives 1, anything else gives 6; for example "data:image/webp;base64,..."
                        // gives 6.
                        if (header.startsWith("data:image/jpeg") || header.startsWith("data:image/jpg")) {
                            imageType = 0;
                        } else if (header.startsWith("data:image/png")) {
                            imageType = 1;
                        } else {
                            imageType = 6;
                        }
                        bundle.putInt("imageType", imageType);
                        MultimediaImageProcessor processor = (MultimediaImageProcessor) Utils.getService(MultimediaImageProcessor.class);
                        // srcBitmap is known to be non-null here; the recycled check keeps the
                        // report sizes at 0 for a dead bitmap.
                        if (!srcBitmap.isRecycled()) {
                            report.imageWidth = srcBitmap.getWidth();
                            report.imageHeight = srcBitmap.getHeight();
                        }
                        if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                            report.overlayWidth = overlayBitmap.getWidth();
                            report.overlayHeight = overlayBitmap.getHeight();
                        }
                        dstBuffer = processor.compositeImage(srcBitmap, overlayBitmap, rect, bundle);
                    }
                    if (dstBuffer != null) {
                        H5CompositeImage.replySuccess(context, callback, Base64Utils.encodeToBase64(dstBuffer), report);
                    } else {
                        H5CompositeImage.replyError(context, callback, -3, report);
                    }
                    // The source is recycled only after the reply has been sent.
                    CommonUtils.recycleBitmap(srcBitmap);
                } else {
                    // A base64 source that does not decode replies -1.
                    H5CompositeImage.replyError(context, callback, -1, report);
                }
            } else {
                // cloudid 则从多媒体下载，然后织入返回业务方
                if (overlayBitmap == null && !useText.get()) {
                    // In image mode, an overlay that failed to decode stops the request with -1
                    // before any download starts.
                    H5CompositeImage.replyError(context, callback, -1, report);
                    return;
                }
                // The download is asynchronous; run returns after queuing it, and the reply comes
                // from the callback.
                IFileService fileService = (MultimediaFileService) Utils.getService(MultimediaFileService.class);
                APFileReq apFileReq = new APFileReq();
                apFileReq.setCloudId(params.multimediaID);
                // The callback receives this runnable so it can reach params, context, callback
                // and report.
                fileService.downLoad(apFileReq, new H5CompositeImage$1$1(this, useText, overlayBitmap), params.business);
            }
        } catch (Exception e) {
            // Only Exceptions are caught on this thread; each is logged and answered with -2.
            Logger.error("H5CompositeImage", "handleEvent error", e);
            H5CompositeImage.replyError(context, callback, -2, report);
        }
    }
}
