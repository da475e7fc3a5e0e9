/*
 * Robolectric tests of which web view the in-app page gets. With the remote switch left alone, the
 * page uses a view whose class is AndroidXWebView. With "cj_enable_androidx_webkit" saved as
 * "false", it uses SystemWebView. Both sit inside a WebViewCompat. The page is opened through the
 * "web" route, which first shows a confirm dialog; confirming leads to a CandyJarActivity.
 */
package com.pelrilia.leopard.webkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.webkit.core.system.SystemWebView;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The in-app web page takes its engine from the web view factory: with the web engine SDK not ready it runs on the
 * AndroidX web view, and when the remote switch turns AndroidX off, on the system web view, which loads the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewFactoryTest {
    /**
     * The switch is saved before the route is followed, so the page reads the off value when it
     * builds its web view. Passing true leaves the config as it was.
     */
    private static WebView openPage(boolean androidX) throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        program.closeSignIn();
        if (!androidX) {
            ((ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                    .findServiceByInterface(ConfigService.class.getName()))
                    .saveConfigs(Collections.singletonMap("cj_enable_androidx_webkit", "false"));
        }
        RouteDSLKt.postcard("web", null).withString("url", "https://example.com/help").navigation();
        program.follow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the click gate's debounce window
        // The route first shows a dialog, and only its confirm button goes on to the page.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        Activity page = program.follow();
        assertTrue(String.valueOf(page), page instanceof CandyJarActivity);
        // The page's first WebView in view order is the one the factory made.
        return findWebView(page.getWindow().getDecorView());
    }

    @Test
    public void thePageRunsOnAndroidXByDefault() throws Exception {
        WebView web = openPage(true);
        assertEquals("AndroidXWebView", web.getClass().getSimpleName());
        assertTrue(web.getParent() instanceof WebViewCompat);
    }

    @Test
    public void theSwitchTurnsThePageToTheSystemWebView() throws Exception {
        WebView web = openPage(false);
        assertTrue(String.valueOf(web), web instanceof SystemWebView);
        assertTrue(web.getParent() instanceof WebViewCompat);
        // Robolectric's shadow records the last URL the view loaded. startsWith lets the page add
        // a query or fragment to the address.
        assertTrue(String.valueOf(shadowOf(web).getLastLoadedUrl()), String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("https://example.com/help"));
    }

    /**
     * Depth-first search that returns the first WebView at or below the given view, or null if
     * there is none.
     */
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
