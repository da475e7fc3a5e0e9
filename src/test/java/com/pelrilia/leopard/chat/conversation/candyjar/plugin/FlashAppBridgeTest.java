/*
 * Opens a flash app's page as a signed-in user and drives its JS bridge by handing formatted call
 * messages to the web view's Chrome client. openApp builds the route from the app's instance and
 * artifact ids, follows to the page and stores its web view. call then uses that web view to send
 * a message, idle the looper for a second and read back the last evaluated JavaScript. Where a
 * test needs a device part, such as sensors, a speech service or a local gateway, it mostly sets
 * it up before the page opens. Calls whose answer waits on the user or on other threads read the
 * JavaScript themselves.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.quinox.StartProgram;
import com.sun.net.httpserver.HttpServer;
import com.pelrilia.leopard.appwall.AppFlashDetailActivity;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.chat.ui.ImagePreViewActivity;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.pelrilia.leopard.speech.tts.TTSManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/**
 * The JS bridge of a flash app's page (route flashAppDetail) for a signed-in user: a page call arrives as a console
 * message, the plugin registered for its name runs and the page gets its answer.
 */
@RunWith(RobolectricTestRunner.class)
public class FlashAppBridgeTest {
    /**
     * clientId and func are quoted and param is spliced in raw, so param must be JSON text.
     */
    private static final String CALL = "_CandyJarBridgeMessage:{\"msgType\":\"call\",\"clientId\":\"%s\",\"func\":\"%s\",\"param\":%s}";

    /**
     * Both are set by openApp for the test under way; call reads web without checking it, so
     * openApp must run first.
     */
    private StartProgram program;
    private WebView web;

    /**
     * instanceId goes both into the flashAppInfo JSON and into its own extra, while artifactId
     * goes only into the JSON; the scene context test reads them back as instance_id i1 and
     * artifact_id a1.
     */
    private Activity openApp(String instanceId, String artifactId) throws Exception {
        program = new StartProgram();
        program.launch();
        program.open("20002117");
        program.closeSignIn();
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        RouteDSLKt.postcard("flashAppDetail", null)
                .withString("url", "https://portal.example/app?html_url=https%3A%2F%2Fdraft.example%2Fa.html")
                .withString("flashAppInfo", "{\"appName\":\"记账本\",\"instanceId\":\"" + instanceId + "\",\"version\":\"1\",\"artifactId\":\"" + artifactId + "\"}")
                .withString("instanceId", instanceId).navigation();
        Activity page = program.follow();
        assertTrue(String.valueOf(page), page instanceof AppFlashDetailActivity);
        web = findWebView(page.getWindow().getDecorView());
        return page;
    }

    /** Sends a call and returns the answer's param, or null when the page got no answer to it. */
    private JSONObject call(String clientId, String func, String params) {
        String message = String.format(CALL, clientId, func, params);
        shadowOf(web).getWebChromeClient().onConsoleMessage(new ConsoleMessage(message, "", 0, ConsoleMessage.MessageLevel.LOG));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // Null covers both no JavaScript yet and a last answer that belongs to another call, since
        // only the clientId is matched; an answer to this call that other JavaScript followed
        // within the second would also read as none.
        if (js == null || !js.contains("\"clientId\":\"" + clientId + "\"")) {
            return null;
        }
        // Takes the text between the first '(' and the last ')', so for
        // javascript:CandyJar._invokeJS({"clientId":"1","param":{}}) it parses the whole object
        // and returns its param, here an empty object.
        JSONObject answer = JSON.parseObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
        return answer.getJSONObject("param");
    }

    /**
     * The scene context reflects the ids given to openApp, and storage keys land in a namespace
     * whose text includes the artifact id a1.
     */
    @Test
    public void theAppReadsItsContextAndKeepsItsStorageUnderItsOwnName() throws Exception {
        openApp("i1", "a1");
        JSONObject context = call("1", "FlashApp.getSceneContext", "{}");
        assertEquals("i1", context.getString("instance_id"));
        assertEquals("a1", context.getString("artifact_id"));

        call("2", "Storage.setItem", "{\"key\":\"score\",\"value\":\"42\"}");
        assertEquals("42", call("3", "Storage.getItem", "{\"key\":\"score\"}").getString("value"));
        JSONObject namespaces = call("4", "Storage.getNamespaces", "{}");
        assertTrue(String.valueOf(namespaces), String.valueOf(namespaces).contains("a1"));
    }

    @Test
    public void previewImageOpensTheImagePreviewOverTheApp() throws Exception {
        Activity page = openApp("i1", "a1");
        JSONObject answer = call("1", "MainChat.previewImage", "{\"images\":[{\"imgUrl\":\"https://img.example/a.png\"},{\"imgUrl\":\"https://img.example/b.png\"}],\"currentIndex\":1}");
        // An empty param object is the expected answer once the preview has opened.
        assertEquals(new JSONObject(), answer);
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof ImagePreViewActivity);
        assertNotSame(page, top);
    }

    @Test
    public void panelShareOpensTheScreenshotPanelAndACancelAnswersUnshared() throws Exception {
        Activity page = openApp("i1", "a1");
        // No answer yet: the share call answers only once the user acts on the panel.
        assertNull(call("1", "Share.panelShare", "{}"));
        android.support.v4.app.Fragment panel = ((android.support.v4.app.FragmentActivity) page).getSupportFragmentManager()
                .findFragmentByTag("ScreenShotSharePanelImpl");
        assertTrue("no screenshot share panel", panel != null);
        // Taps the panel's button with that label; the page is then expected to get success false
        // for clientId 1.
        StartProgram.findText(panel.getView(), "取消").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("\"clientId\":\"1\"") && js.contains("\"success\":false"));
    }

    @Test
    public void routerPushOpensAnOutsideListedRouteWithItsArgsAndNoOther() throws Exception {
        Activity page = openApp("i1", "a1");
        // myCollection is expected to be refused, so the top activity stays the page.
        call("1", "Router.push", "{\"url\":\"myCollection\"}");
        assertSame(page, program.follow());
        // searchPage is expected to open with each args entry passed as an intent extra, here
        // keyWord cat.
        call("2", "Router.push", "{\"url\":\"searchPage\",\"args\":{\"keyWord\":\"cat\"}}");
        Activity top = program.follow();
        assertEquals("com.pelrilia.leopard.flashApp.search.SearchActivity", top.getClass().getName());
        assertEquals("cat", top.getIntent().getStringExtra("keyWord"));
    }

    @Test
    public void playTTSSpeaksTheTextAndAnswersOnceItIsSpoken() throws Exception {
        openApp("i1", "a1");
        // No answer until the text has been spoken.
        assertNull(call("1", "playTTS", "{\"text\":\"hello there\"}"));
        // the chat's player and its engine are made once a process, maybe by an earlier test
        Object engine = TTSManager.INSTANCE.getTtsPlayer();
        // Walks three private fields from the TTS player down to its TextToSpeech; if any of those
        // fields is renamed, this lookup throws NoSuchFieldException.
        for (String field : new String[] {"manager", "player", "tts"}) { // its xUI manager's SDK player's engine
            java.lang.reflect.Field next = engine.getClass().getDeclaredField(field);
            next.setAccessible(true);
            engine = next.get(engine);
        }
        ShadowTextToSpeech tts = shadowOf((TextToSpeech) engine);
        // Reports a successful init to the listener the app gave the engine, after which the text
        // is expected to be spoken and the page answered without error.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the device's speech engine is ready
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello there", tts.getLastSpokenText()); // the engine reports each utterance done
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js != null && js.contains("\"clientId\":\"1\"") && !js.contains("error"));
    }

    @Test
    public void aTipPaymentOfAnUnboundUserEndsUnpaid() throws Exception {
        openApp("i1", "a1");
        JSONObject answer = null;
        call("1", "FRPayment.gratifyPay", "{\"sceneCode\":\"TIP\",\"amount\":\"1.00\"}");
        // Polls up to 50 rounds, each 50 ms of real sleep for the background work plus 200 ms of
        // looper time: at most 2.5 s of wall time and 10 s of looper time. If no answer comes,
        // answer stays null and the next line throws NullPointerException.
        for (int step = 0; step < 50 && answer == null; step++) {
            Thread.sleep(50); // the payment runs off the main thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            String js = shadowOf(web).getLastEvaluatedJavascript();
            if (js != null && js.contains("\"clientId\":\"1\"")) {
                answer = JSON.parseObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))).getJSONObject("param");
            }
        }
        // An unbound user's tip payment is expected to end with status failed and with the toast
        // text checked below.
        assertEquals("failed", answer.getString("status"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishOpensThePublishPageForTheApp() throws Exception {
        openApp("i1", "a1");
        call("1", "FlashApp.publish", "{}");
        Activity top = program.follow();
        assertEquals("com.pelrilia.leopard.publish.FlashAppPublishActivity", top.getClass().getName());
        // The publish page is expected to get the instance id and the app name from the
        // flashAppInfo given to openApp, as its instanceId and title extras.
        assertEquals("i1", top.getIntent().getStringExtra("instanceId"));
        assertEquals("记账本", top.getIntent().getStringExtra("title"));
    }

    @Test
    public void anApiAuthorizationAsksTheUserOnceAndIsKeptForTheApp() throws Exception {
        // Uses ids i2 and a2, where the other tests use i1 and a1.
        Activity page = openApp("i2", "a2");
        // No answer while the permission layer waits for the user.
        assertNull(call("1", "FlashApp.requestAPIAuthorize", "{\"api\":\"getLocation\",\"label\":\"位置\"}"));
        View allow = page.findViewById(R.id.btn_permission_ok);
        assertTrue("no authorization layer", allow != null && allow.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the click gate's debounce window
        allow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("\"clientId\":\"1\"") && js.contains("\"success\":true"));

        // Asking again for the same api is answered at once with success true and no layer to tap,
        // because the grant was kept for the app.
        assertEquals(Boolean.TRUE, call("2", "FlashApp.requestAPIAuthorize", "{\"api\":\"getLocation\",\"label\":\"位置\"}").getBoolean("success"));
    }

    @Test
    public void theAccelerometerReachesThePageUntilItIsStopped() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Added before openApp so that the sensor exists when the page asks for it.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer); // the device has an accelerometer
        openApp("i1", "a1");
        assertEquals(new JSONObject(), call("1", "Sensor.startAccelerometer", "{\"interval\":\"normal\"}"));
        // The timestamp is in nanoseconds, 5 ms here; the page is expected to get the z value 9.5
        // through its accelerometer-change callback.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {1f, 2f, 9.5f}).setTimestamp(5_000_000L).build());
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("onAccelerometerChange") && js.contains("\"z\":9.5"));

        call("2", "Sensor.stopAccelerometer", "{}");
        // After the stop call, no sensor listener may remain registered.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void scanCodeOpensTheScanPageAndAnswersTheCodeItReads() throws Exception {
        Activity page = openApp("i1", "a1");
        assertNull(call("1", "Scanner.scanCode", "{}"));
        Activity scan = program.follow();
        assertEquals("com.alipay.android.phone.lens.emerald.scancode.ScanCodeActivity", scan.getClass().getName());
        Intent read = new Intent().putExtra("extra_result_text", "https://example.com/code");
        // Delivers a result to the page as if the scan activity had finished with RESULT_OK; the
        // read text rides in the extra_result_text extra.
        shadowOf(page).receiveResult(scan.getIntent(), Activity.RESULT_OK, read); // the camera read a code
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("\"clientId\":\"1\"") && js.contains("\"result\":\"https://example.com/code\""));
    }

    @Test
    public void asrSendsTheRecognizedSpeechToThePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO); // the user allowed the microphone
        ResolveInfo recognizerService = new ResolveInfo();
        recognizerService.serviceInfo = new ServiceInfo();
        recognizerService.serviceInfo.packageName = "com.example.speech";
        recognizerService.serviceInfo.name = "com.example.speech.Recognizer";
        // Lets the package manager resolve the recognition service intent, so the speech
        // recognizer has a service to use.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), recognizerService);
        openApp("i1", "a1");
        assertEquals(new JSONObject(), call("1", "ASR.startRecognize", "{\"id\":\"7\"}"));
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        recognizer.triggerOnReadyForSpeech(new Bundle());
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList("明天天气怎么样")));
        // The first recognized phrase is expected to reach the page through its ASR.OnResult
        // callback.
        recognizer.triggerOnResults(results);
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("ASR.OnResult") && js.contains("明天天气怎么样"));
    }

    @Test
    public void alipayBindOfAnAccountTheServerListsAsBoundIsAnsweredAtOnce() throws Exception {
        // Serves the logon query from a local gateway that lists one bound logon; the finally
        // block stops the server even when the test fails.
        HttpServer server = StartProgram.serveGateway("alipay.smartassistant.user.queryLogonInfo",
                () -> "{\"success\":true,\"resultCode\":200,\"logonInfoList\":[{\"logonType\":\"ALIPAY\"}]}");
        try {
            openApp("i1", "a1");
            call("1", "Alipay.bind", "{\"scene\":\"flashApp\"}");
            JSONObject answer = null;
            for (int step = 0; step < 50 && answer == null; step++) {
                Thread.sleep(50); // the logon query runs off the main thread
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                String js = shadowOf(web).getLastEvaluatedJavascript();
                if (js != null && js.contains("\"clientId\":\"1\"")) {
                    answer = JSON.parseObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))).getJSONObject("param");
                }
            }
            // An account the server already lists as bound is answered with success true.
            assertEquals(Boolean.TRUE, answer.getBoolean("success"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void canIUseAnswersWhetherAnApiIsServed() throws Exception {
        openApp("i1", "a1");
        // A served api answers available true, while an unknown method under a known prefix
        // answers false.
        assertEquals(Boolean.TRUE, call("1", "Env.canIUse", "{\"api\":\"Storage.setItem\"}").getBoolean("available"));
        assertEquals(Boolean.FALSE, call("2", "Env.canIUse", "{\"api\":\"Storage.explode\"}").getBoolean("available"));
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
