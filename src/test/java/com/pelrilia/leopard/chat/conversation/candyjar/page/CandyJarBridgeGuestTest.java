/*
 * Opens an in-app web page as a guest, with sign-in closed and no user set. Bridge calls reach the
 * page as console messages handed to the web view's Chrome client. After each call the main looper
 * is idled, and the last JavaScript the web view evaluated is read as the page's answer. One call
 * is expected to run and copy text to the clipboard. The other is expected to be refused with 401
 * and to carry none of the copied text.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The in-app web page's JS bridge for a guest: a page call arrives as a console message; a call on the guest list
 * runs its plugin and answers the page, any other asks for sign-in and answers the page with error 401.
 */
@RunWith(RobolectricTestRunner.class)
public class CandyJarBridgeGuestTest {
    /**
     * Three slots in order: clientId and func go inside quotes, while param is spliced in raw, so
     * it must already be JSON text such as {}.
     */
    private static final String CALL = "_CandyJarBridgeMessage:{\"msgType\":\"call\",\"clientId\":\"%s\",\"func\":\"%s\",\"param\":%s}";

    private Activity openPage() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        program.closeSignIn();
        RouteDSLKt.postcard("web", null).withString("url", "https://example.com/help").navigation();
        program.follow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the click gate's debounce window
        // The web route first shows a confirm dialog, and confirming it is what opens the page;
        // the wait before it lets the click gate accept the tap.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        Activity page = program.follow();
        assertTrue(String.valueOf(page), page instanceof CandyJarActivity);
        return page;
    }

    @Test
    public void aGuestPageRunsListedCallsAndIsAskedToSignInForOthers() throws Exception {
        Activity page = openPage();
        WebView web = findWebView(page.getWindow().getDecorView());

        call(web, "1", "Clipboard.setClipboardData", "{\"data\":\"copied text\"}");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copied text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The answer goes back as a call into the page's JavaScript and is matched to its call by
        // clientId.
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("javascript:CandyJar._invokeJS(") && answer.contains("\"clientId\":\"1\""));

        call(web, "2", "Clipboard.getClipboardData", "{}");
        answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("\"clientId\":\"2\"") && answer.contains("401"));
        // The refused read must not leak what the earlier call put on the clipboard.
        assertFalse(answer, answer.contains("copied text"));
    }

    private static void call(WebView web, String clientId, String func, String params) {
        String message = String.format(CALL, clientId, func, params);
        shadowOf(web).getWebChromeClient().onConsoleMessage(new ConsoleMessage(message, "", 0, ConsoleMessage.MessageLevel.LOG));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search of the view tree; returns the first web view in child order, or null when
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
