/*
 * Opens the first agreement page from the About page, finds its WebView and passes one
 * ConsoleMessage of each level directly to the installed WebChromeClient. It then idles the looper
 * and checks that the page is not finishing. findWebView walks the decor view tree depth-first to
 * reach the WebView inside the page.
 */
package com.pelrilia.leopard.middleware.web.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.alipay.mobile.quinox.StartProgram;
import com.evdetra.account.activity.AboutLeopardActivity;
import com.pelrilia.leopard.middleware.web.api.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An agreement page (opened from the About page) that writes to its console keeps running. */
@RunWith(RobolectricTestRunner.class)
public class CustomWebChromeClientTest {
    @Test
    public void aPageThatLogsToItsConsoleKeepsRunning() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        Activity about = program.open(AboutLeopardActivity.class.getName());
        LinearLayout list = about.findViewById(com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R.id.ll_about_list);
        list.getChildAt(0).performClick();
        Activity page = program.follow();
        assertTrue(String.valueOf(page), page instanceof WebActivity);
        WebView web = findWebView(page.getWindow().getDecorView());
        // Looping over MessageLevel.values() covers every level, so a client that throws or closes
        // the page for any one of them fails the test.
        for (ConsoleMessage.MessageLevel level : ConsoleMessage.MessageLevel.values()) {
            shadowOf(web).getWebChromeClient().onConsoleMessage(new ConsoleMessage("page ready", "", 1, level));
        }
        // Idling runs any work the client posted to the main looper before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
    }

    /**
     * Searches depth-first with children in index order and returns the first WebView found, or
     * null if the tree contains none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
