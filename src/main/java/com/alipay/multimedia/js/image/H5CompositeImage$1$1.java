/*
 * Composites a downloaded source image when the request gave a cloud id rather than base64 data.
 * When the download finishes, it decodes the saved file. It then either draws the request's fonts
 * onto the image or composites the pre-decoded overlay into the requested rectangle through the
 * image processor service. The result is encoded to base64 and sent back. All state (params, reply
 * channel, Report) comes from the enclosing H5CompositeImage$1, together with the text-or-image
 * decision it already made. Failures reply with -5 for a failed download, -3 when no output bytes
 * are produced and -2 for anything thrown.
 */
package com.alipay.multimedia.js.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;

import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageProcessor;
import com.alipay.android.phone.mobilecommon.multimedia.api.data.APMultimediaTaskModel;
import com.alipay.android.phone.mobilecommon.multimedia.file.APFileDownCallback;
import com.alipay.android.phone.mobilecommon.multimedia.file.data.APFileDownloadRsp;
import com.alipay.android.phone.mobilecommon.multimedia.utils.Base64Utils;
import com.alipay.android.phone.mobilecommon.multimedia.utils.Utils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multimedia.img.utils.ImageFileType;
import com.alipay.multimedia.js.utils.CommonUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "multimedia-jsbridge", ExportJarName = "unknown", Level = "product", Product = ":multimedia-jsbridge")
public class H5CompositeImage$1$1 implements APFileDownCallback {
    /**
     * Enclosing runnable that supplies params, the reply channel and the Report, which this
     * callback fills with sizes and logs through the reply helpers.
     */
    public final H5CompositeImage$1 outer;
    /**
     * Fixed before the download starts and only read here; true means draw fonts, false means
     * composite the overlay.
     */
    public final AtomicBoolean useText;
    /**
     * Overlay decoded from base64 before the download; it may be null in text mode.
     */
    public final Bitmap overlayBitmap;

    public H5CompositeImage$1$1(H5CompositeImage$1 outer, AtomicBoolean useText, Bitmap overlayBitmap) {
        this.outer = outer;
        this.useText = useText;
        this.overlayBitmap = overlayBitmap;
    }

    @Override
    public void onDownloadBatchProgress(APMultimediaTaskModel apMultimediaTaskModel, int i, int i1, long l, long l1) {}
    @Override
    public void onDownloadProgress(APMultimediaTaskModel apMultimediaTaskModel, int i, long l, long l1) {}
    @Override
    public void onDownloadError(APMultimediaTaskModel apMultimediaTaskModel, APFileDownloadRsp apFileDownloadRsp) {
        // A failed download replies -5 and logs the report; nothing is decoded.
        H5CompositeImage.replyError(outer.context, outer.callback, -5, outer.report);
    }
    @Override
    public void onDownloadStart(APMultimediaTaskModel apMultimediaTaskModel) {}
    @Override
    public void onDownloadFinished(APMultimediaTaskModel apMultimediaTaskModel, APFileDownloadRsp apFileDownloadRsp) {
        try {
            // The file is read from the save path of the request, which is where the download
            // wrote it.
            String srcFile = apFileDownloadRsp.getFileReq().getSavePath();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inDither = true;
            options.inPreferQualityOverSpeed = true;
            // decodeFile may return null for an unreadable file; in text mode
            // renderTextAndCompress then returns null, which leads to a -3 reply.
            Bitmap srcBitmap = BitmapFactory.decodeFile(srcFile, options);

            byte[] dstBuffer;
            if (useText.get()) {
                // Alpha is kept unless the downloaded file is a JPEG, since a JPEG source carries
                // no alpha channel.
                boolean hasAlpha = !ImageFileType.isJPEG(new File(srcFile));
                dstBuffer = H5CompositeImage.renderTextAndCompress(srcBitmap, outer.params.fonts, hasAlpha, outer.params.compress);
            } else {
                // Converts x/y/width/height to left/top/right/bottom; for example x=10, y=20,
                // width=100, height=50 gives (10, 20, 110, 70).
                Rect rect = new Rect(outer.params.x, outer.params.y, outer.params.x + outer.params.width, outer.params.y + outer.params.height);
                Bundle bundle = new Bundle();
                bundle.putInt("compress", outer.params.compress);
                bundle.putString("business", outer.params.business);
                // The image type comes from the downloaded file here, whereas the base64 path
                // derives it from the data URI header.
                bundle.putInt("imageType", ImageFileType.detectImageFileType(srcFile));

                MultimediaImageProcessor processor = (MultimediaImageProcessor) Utils.getService(MultimediaImageProcessor.class);
                // Sizes are recorded only for live bitmaps, so a failed decode leaves the report's
                // image size at 0.
                if (srcBitmap != null && !srcBitmap.isRecycled()) {
                    outer.report.imageWidth = srcBitmap.getWidth();
                    outer.report.imageHeight = srcBitmap.getHeight();
                }
                if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                    outer.report.overlayWidth = overlayBitmap.getWidth();
                    outer.report.overlayHeight = overlayBitmap.getHeight();
                }
                dstBuffer = processor.compositeImage(srcBitmap, overlayBitmap, rect, bundle);
            }

            // A null buffer means rendering or compression produced nothing, reported as -3.
            if (dstBuffer != null) {
                H5CompositeImage.replySuccess(outer.context, outer.callback, Base64Utils.encodeToBase64(dstBuffer), outer.report);
            } else {
                H5CompositeImage.replyError(outer.context, outer.callback, -3, outer.report);
            }
            // Reached only after a success or -3 reply; an exception skips this and goes straight
            // to the -2 reply.
            CommonUtils.recycleBitmap(srcBitmap);
        } catch (Throwable e) {
            // Catches Throwable so that errors during decoding still produce a -2 reply to the
            // caller.
            H5CompositeImage.replyError(outer.context, outer.callback, -2, outer.report);
        }
    }

}
