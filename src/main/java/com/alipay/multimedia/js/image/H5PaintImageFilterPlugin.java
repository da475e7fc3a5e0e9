/*
 * Handles the "paintImage" bridge call from an H5 page. It reads a Base64 image from the "data"
 * parameter and decodes it to a bitmap. It then runs the bitmap through the image processor's oil
 * filter inside a Runnable given to Utils.execute, and replies with the Base64-encoded result.
 * Every outcome is sent back through the bridge context as a JSON object whose numeric status
 * getErrorMessage turns into text. onPrepare registers the action name so the container routes
 * these events to handleEvent.
 */
package com.alipay.multimedia.js.image;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageProcessor;
import com.alipay.android.phone.mobilecommon.multimedia.utils.Base64Utils;
import com.alipay.android.phone.mobilecommon.multimedia.utils.Utils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.multimedia.js.base.MMH5SimplePlugin;
import com.alipay.multimedia.js.utils.Logger;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "multimedia-jsbridge", Product = ":multimedia-jsbridge", Level = "product")
public class H5PaintImageFilterPlugin extends MMH5SimplePlugin {

    /**
     * Action name added to the event filter in onPrepare; events carrying it reach handleEvent.
     */
    public static final String ACTIONS = "paintImage";

    /**
     * Status 0 means success and gives an empty message, -1 to -4 name the failing stage, and any
     * other value gives "unknown".
     */
    public final String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case 0:
                return "";
            case -1:
                return "decode error";
            case -2:
                return "process error";
            case -3:
                return "encode error";
            case -4:
                return "param error";
            default:
                return "unknown";
        }
    }

    /**
     * Puts the code in both "status" and "error"; for example, -4 yields status -4, error -4 and
     * msg "param error".
     */
    public final void sendStatusResult(final H5BridgeContext context, int status) {
        final JSONObject result = new JSONObject();
        result.put("status", status);
        result.put("error", status);
        result.put("msg", getErrorMessage(status));
        context.sendBridgeResult(result);
    }


    @Override
    public boolean handleEvent(H5Event event, final H5BridgeContext context) {
        Logger.debug("H5PaintImageFilter", "handleEvent event: " + event + ", context: " + context);
        final String imageData = getStringParam(event, "data");
        // A missing or empty image fails at once with -4 and schedules no work; returning true
        // still marks the event as handled.
        if (TextUtils.isEmpty(imageData)) {
            sendStatusResult(context, -4);
            return true;
        }
        boolean res = Utils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap sourceBitmap = Base64Utils.decodeBase64(imageData);
                    // Starts at -1 so a null decode result reports "decode error".
                    int status = -1;
                    if (sourceBitmap != null) {
                        Bitmap resultBitmap = ((MultimediaImageProcessor) Utils.getService(MultimediaImageProcessor.class)).pictureOilFilter(sourceBitmap);
                        String resData = Base64Utils.encodeToBase64(resultBitmap);
                        if (!TextUtils.isEmpty(resData)) {
                            status = 0;
                            JSONObject result = new JSONObject();
                            result.put("status", status);
                            result.put("msg", getErrorMessage(status));
                            result.put("image", resData);
                            context.sendBridgeResult(result);
                            return;
                        }
                        // Reached only when the filtered bitmap encoded to an empty string.
                        status = -3;
                    }
                    sendStatusResult(context, status);
                } catch (Exception e) {
                    Logger.error("H5PaintImageFilter", "handleEvent error", e);
                    sendStatusResult(context, -2);
                }
            }
        });
        // When Utils.execute returns false, the caller gets the container's unknown-error reply
        // instead of a status object.
        if (!res) {
            context.sendError(event, H5Event.Error.UNKNOWN_ERROR);
        }
        return true;
    }

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        filter.addAction(ACTIONS);
    }
}
