package com.pelrilia.leopard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The route "web" to a site outside the whitelist: the route interceptor asks first with the safety dialog; going on
 * opens the web page, whose title bar shows the address.
 */
@RunWith(RobolectricTestRunner.class)
public class WebRouteInterceptorTest {
    @Test
    public void anOutsideSiteAsksFirstThenOpens() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        program.closeSignIn();
        RouteDSLKt.postcard("web", null).withString("url", "https://example.com/help").navigation();
        program.follow();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("安全跳转提示", ((TextView) ask.findViewById(R.id.tv_dialog_title)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the click gate's debounce window
        ask.findViewById(R.id.tv_dialog_confirm).performClick();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof CandyJarActivity);
        assertEquals("https://example.com/help", ((TextView) top.findViewById(R.id.tv_web_title)).getText().toString());
    }
}
