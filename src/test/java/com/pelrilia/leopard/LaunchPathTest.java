package com.pelrilia.leopard;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.flashApp.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The leopard app started with a "path" parameter: the main screen hands the path to the router as an external route. */
@RunWith(RobolectricTestRunner.class)
public class LaunchPathTest {
    @Test
    public void aStartPathOpensItsPage() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        Bundle params = new Bundle();
        params.putString("path", "searchPage");
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(null, "20002117", params);
        Activity top = program.closeSignIn();
        assertTrue(String.valueOf(top), top instanceof SearchActivity);
    }
}
