/*
 * call sends a paintImage event through the H5 service with a proxy context that queues every
 * bridge result, then waits up to ten seconds for the first. One test sends a small PNG as a
 * base64 data URL and decodes the returned image to check its size and centre pixel. The other
 * sends no data and reads the status and message the plug-in returns.
 */
package com.alipay.multimedia.js.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.mobilecommon.multimedia.utils.Base64Utils;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.quinox.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The JS API paintImage reaches H5PaintImageFilterPlugin through the H5 service, which hands the picture to the
 * image processor service and answers with the oil-painted picture.
 */
@RunWith(RobolectricTestRunner.class)
public class H5PaintImageFilterPluginTest {
    /**
     * Capacity four bounds the queued results; add throws if more arrive without being taken.
     */
    private final BlockingQueue<JSONObject> answers = new ArrayBlockingQueue<>(4);

    private JSONObject call(JSONObject param) throws InterruptedException {
        H5Service h5 = (H5Service) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(H5Service.class.getName());
        H5BridgeContext context = (H5BridgeContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{H5BridgeContext.class}, (proxy, method, args) -> {
                    // Only one-argument sendBridgeResult calls are queued; errors in this plug-in
                    // come back as results with a non-zero status.
                    if (method.getName().equals("sendBridgeResult") && args.length == 1) {
                        answers.add((JSONObject) args[0]);
                    }
                    return method.getReturnType() == boolean.class ? true : null;
                });
        assertTrue(h5.sendEvent(new H5Event("paintImage", param, null), context));
        // Returns null if no result arrives within ten seconds.
        return answers.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void aPictureComesBackOilPainted() throws Exception {
        new StartProgram().launch();
        // A 5x5 picture of one colour except its centre pixel at (2,2), which is white, so the
        // filter's effect shows on a single known pixel.
        Bitmap picture = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3366CC);
        picture.setPixel(2, 2, 0xFFFFFFFF);
        JSONObject param = new JSONObject();
        // The picture is sent as a PNG data URL with its base64 body.
        param.put("data", "data:image/png;base64," + Base64Utils.encodeToBase64(picture));
        JSONObject answer = call(param);
        // Status 0 marks success; the call without data below gets -4.
        assertEquals(0, answer.getIntValue("status"));
        Bitmap painted = Base64Utils.decodeBase64(answer.getString("image"));
        // The painted picture keeps its 5-pixel width.
        assertEquals(5, painted.getWidth());
        // the lone white stroke takes the colour that dominates around it
        assertEquals(0xFF3366CC, painted.getPixel(2, 2));
    }

    @Test
    public void aCallWithoutDataIsAParamError() throws Exception {
        new StartProgram().launch();
        JSONObject answer = call(new JSONObject());
        // A missing data field gives status -4 with the message "param error" rather than no
        // answer.
        assertEquals(-4, answer.getIntValue("status"));
        assertEquals("param error", answer.getString("msg"));
    }
}
