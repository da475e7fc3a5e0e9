/*
 * call looks up the H5 service and sends a saveToMultimediaCache event. Its proxy bridge context
 * turns sendError and sendBridgeResult calls into strings, and call waits up to ten seconds for
 * the first one. The success test maps the returned file URL back to a local path and reads the
 * saved text. The other test checks the error code returned when business is missing.
 */
package com.alipay.multimedia.js.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.ariver.commonability.file.AOMPFileTinyAppUtils;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.service.H5Service;
import com.alipay.mobile.quinox.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** The JS API saveToMultimediaCache reaches H5SaveCachePlugin through the H5 service and writes the data to a cache file. */
@RunWith(RobolectricTestRunner.class)
public class H5SaveCachePluginTest {
    /**
     * Capacity four bounds the answers; add throws if more than four arrive without being taken.
     */
    private final BlockingQueue<String> answers = new ArrayBlockingQueue<>(4);

    private String call(JSONObject param) throws InterruptedException {
        H5Service h5 = (H5Service) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(H5Service.class.getName());
        H5BridgeContext context = (H5BridgeContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{H5BridgeContext.class}, (proxy, method, args) -> {
                    // Only the two-argument sendError whose first argument is an Integer counts as
                    // an error, and only the one-argument sendBridgeResult counts as a result.
                    if (method.getName().equals("sendError") && args.length == 2 && args[0] instanceof Integer) {
                        answers.add("error " + args[0]);
                    } else if (method.getName().equals("sendBridgeResult") && args.length == 1) {
                        answers.add("result " + ((JSONObject) args[0]).getString("apFilePath"));
                    }
                    // Methods returning boolean get true and all others get null.
                    return method.getReturnType() == boolean.class ? true : null;
                });
        assertTrue(h5.sendEvent(new H5Event("saveToMultimediaCache", param, null), context));
        // Blocks up to ten seconds and returns null if no answer arrived, so the answer may come
        // from another thread.
        String answer = answers.poll(10, TimeUnit.SECONDS);
        return answer;
    }

    @Test
    public void dataIsSavedAndItsFileUrlAnswered() throws Exception {
        new StartProgram().launch();
        JSONObject param = new JSONObject();
        param.put("data", "hello cache");
        param.put("key", "greeting");
        param.put("dataType", "text");
        param.put("business", "test");
        String answer = call(param);
        // The answer string is also the assertion message, so a failure shows what came back.
        assertTrue(answer, answer.startsWith("result https://resource/") && answer.endsWith(".text"));
        // The URL after the "result " prefix is turned back into a local path so the written bytes
        // can be read.
        File file = new File(AOMPFileTinyAppUtils.getLocalPathFromId(answer.substring("result ".length())));
        assertEquals("hello cache", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aCallWithoutBusinessIsRefused() throws Exception {
        new StartProgram().launch();
        JSONObject param = new JSONObject();
        param.put("data", "hello cache");
        param.put("dataType", "text");
        // Without business or key, the plug-in answers with error code 2.
        assertEquals("error 2", call(param));
    }
}
