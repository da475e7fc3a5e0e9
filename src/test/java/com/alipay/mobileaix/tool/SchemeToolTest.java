/*
 * Both tests launch the framework and send a request naming the scheme_jump tool through
 * ToolManager.callTool, collecting every Result delivered to the callback. One passes a schemeUrl
 * and expects no answer until program.follow brings up the target app, then exactly one successful
 * result. The other sends an empty input and expects an immediate failure.
 */
package com.alipay.mobileaix.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The agent tool "scheme_jump" goes through the tool center component to SchemeTool: the scheme opens its app and
 * the tool answers once a page of that app has appeared.
 */
@RunWith(RobolectricTestRunner.class)
public class SchemeToolTest {
    /**
     * JUnit makes a new test instance for each test method, so results never carry over from one
     * test to another.
     */
    private final List<ToolManager.Result> results = new ArrayList<>();

    private void call(JSONObject input) {
        JSONObject request = new JSONObject();
        request.put("tool", "scheme_jump");
        request.put("input", input);
        // preCallTool is left empty; only callBack results are counted.
        ToolManager.callTool(request, new ToolManager.ToolCallBack() {
            @Override
            public void callBack(ToolManager.Result result) {
                results.add(result);
            }

            @Override
            public void preCallTool(ToolManager.ToolContent toolContent) {
            }
        });
    }

    @Test
    public void answersWhenTheTargetAppsPageAppears() {
        StartProgram program = new StartProgram();
        program.launch();
        JSONObject input = new JSONObject();
        // The spaces around the URL show that padded input is still accepted.
        input.put("schemeUrl", " alipays://platformapi/startapp?appId=20002102 ");
        call(input);
        assertTrue("no answer before the page appears", results.isEmpty());
        program.follow();
        // The top running app's id, 20002102, is the appId carried in the URL, so the jump reached
        // the right app.
        assertEquals("20002102", LauncherApplicationAgent.getInstance().getMicroApplicationContext().findTopRunningApp().getAppId());
        assertEquals(1, results.size());
        assertTrue(results.get(0).status);
        assertEquals("success", results.get(0).result.getString("message"));
    }

    @Test
    public void aCallWithoutSchemeUrlFails() {
        new StartProgram().launch();
        call(new JSONObject());
        // With no schemeUrl the tool answers synchronously, before call returns.
        assertEquals(1, results.size());
        assertFalse(results.get(0).status);
        assertEquals("invalid input param", results.get(0).result.getString("message"));
    }
}
