package com.pelrilia.leopard.middleware.web.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.alipay.mobile.nebula.util.H5Utils;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.middleware.router.R;
import com.pelrilia.leopard.middleware.web.api.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The web app (20000067) that the agreement, help and about pages start opens the web page of the url they pass. */
@RunWith(RobolectricTestRunner.class)
public class H5ApplicationTest {
    @Test
    public void startingTheWebAppOpensTheWebPageOfTheUrl() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        program.closeSignIn();
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://example.com/agreement");
        H5Utils.startApp(null, "20000067", bundle);
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof WebActivity);
        assertEquals("https://example.com/agreement", ((TextView) top.findViewById(R.id.tv_web_title)).getText().toString());
    }
}
