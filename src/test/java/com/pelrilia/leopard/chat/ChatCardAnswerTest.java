/*
 * Drives the main chat with one scripted stream answer and checks the HTML card it renders.
 * askWithCard signs in, queues a single finished answer item of the given type through
 * LocalStreamServer, submits a query, and polls until a WebView appears; cardWebView then fetches
 * that view. Robolectric's WebView runs no script, so the tests play the page's side by hand. They
 * finish the page load on the WebViewClient, send bridge calls as console messages through
 * pageCalls, and read back what the app evaluates or posts. Each test asserts on views, fragments,
 * dialogs, popups or the next activity opened, using the recursive view searches at the end.
 */
package com.pelrilia.leopard.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.webkit.WebMessage;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.alipay.mobile.stream.api.LocalStreamServer;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.chat.conversation.rpc.pb.model.ChatAnswerItemVOPB;
import com.pelrilia.leopard.chat.conversation.rpc.pb.result.ChatResultPB;
import com.pelrilia.leopard.chat.conversation.rpc.pb.result.EntryStringString;
import com.pelrilia.leopard.chat.conversation.rpc.pb.result.MapStringString;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import android.support.v4.app.FragmentActivity;
import com.pelrilia.leopard.bizext.share.chat.ChatShareActivityImpl;
import com.pelrilia.leopard.bizext.share.panel.SharePanelImpl;
import com.pelrilia.leopard.candyjar.view.StreamWebView;
import com.pelrilia.leopard.chat.conversation.candyjar.page.CandyJarActivity;
import com.pelrilia.leopard.chat.conversation.ui.HtmlItem;
import com.pelrilia.leopard.chat.dialog.ProblemFeedbackDialog;
import com.pelrilia.leopard.chat.dialog.TraceInfoDialog;
import com.pelrilia.leopard.chat.reference.Quote2Dialog;
import com.pelrilia.leopard.chat.video.VideoPlayActivity;
import com.pelrilia.leopard.chat.widget.FeedbackImageView;
import com.pelrilia.leopard.flashApp.dialog.RemixGuideDialog;

/**
 * A chat answer of an HTML card with its footer, as the stream stand-in is told to answer: the card is loaded into
 * its WebView's framework page, its HTML posted to the page, whose height sizes it; the page's bridge calls reach
 * the app (a message sent, the context menu, a flash app's share and edit, a child stream); the footer's dislike
 * opens the feedback dialog, a second like asks for a rating, the cost opens the trace info; a citation in the card
 * opens its source, a video link the video page.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatCardAnswerTest {
    /**
     * The anchor's href is the source the citation test expects to open. The whole string must
     * reach the item's data and the posted message unchanged.
     */
    private static final String CARD =
            "<div id='card'>Leopards run 58 km/h <a href='https://example.com/cats'>[1]</a></div>";

    @Test
    public void anHtmlCardRendersInItsWebViewAndItsBridgeSendsAMessage() throws Exception {
        Activity top = askWithCard(new StartProgram());
        WebView web = cardWebView(top);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
        assertNotNull("the card's framework page is loaded", page);
        assertTrue(page.data, page.data.contains("CandyJarComponent"));
        assertTrue("the page keeps its line breaks, so a script comment ends at its line", page.data.contains("<script>\n//"));
        // The StreamWebView parent carries the HtmlItem, whose content must equal CARD exactly.
        assertEquals(CARD, ((StreamWebView) web.getParent()).getData(HtmlItem.class).getContent());
        // Robolectric never finishes a load by itself, so the test calls onPageFinished with the
        // loaded page's base URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, page.baseUrl);
        idle(1);
        pageCalls(web, "MainChat.sendUserMessage", "{\"text\":\"and a cheetah?\"}");
        // Polls up to 40 rounds of 50 ms real sleep and 200 ms of looper time, until a view with
        // exactly the sent text appears.
        for (int step = 0; step < 40 && !shows(top, "and a cheetah?"); step++) {
            Thread.sleep(50);
            idle(0.2);
        }
        assertTrue("the card's message is sent into the chat", shows(top, "and a cheetah?"));
    }

    @Test
    @Config(shadows = PostedWebMessages.class)
    public void theCardsHtmlReachesThePageWhoseHeightSizesTheCard() throws Exception {
        Activity top = askWithCard(new StartProgram());
        WebView web = cardWebView(top);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        idle(1);
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(null); // the page took the message channel
        idle(1);
        List<String> posted = ((PostedWebMessages) Shadow.extract(web)).messages;
        assertTrue("the card's HTML is posted to the page",
                !posted.isEmpty() && posted.get(posted.size() - 1).contains(CARD));
        String chunk = posted.get(posted.size() - 1); // TLV: type 01 (chunk id) first, 6-digit length, value
        // Worked example: for a message starting 01000004abcd, characters 2 to 8 give the length
        // 4, and characters 8 to 12 give the chunk id abcd.
        String chunkId = chunk.substring(8, 8 + Integer.parseInt(chunk.substring(2, 8)));
        for (int frame = 0; frame < 2; frame++) { // the page's height for the chunk, then again once laid out
            // Sends the same height twice for that chunk id; the height check comes only after
            // both calls.
            pageCalls(web, "LayoutManger.resize", "{\"height\":120,\"chunkId\":\"" + chunkId + "\"}");
        }
        idle(1);
        // The expected height is the page's 120 multiplied by the WebView's scale and truncated to
        // an int, so a scale of 1.0 gives 120 pixels.
        assertEquals("the card takes the page's height once its last chunk has rendered",
                (int) (120 * web.getScale()), top.findViewById(R.id.fl_html_container).getLayoutParams().height);
    }

    @Test
    public void aCardsChildStreamIsStreamedIntoThePage() throws Exception {
        Activity top = askWithCard(new StartProgram());
        WebView web = cardWebView(top);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        idle(1);
        pageCalls(web, "HtmlContent.registerChildStreamChanel", "{\"query\":\"why?\"}"); // the stand-in echoes it
        String js = "";
        // Runs at most 60 rounds. js holds only the latest evaluated script, and String.valueOf
        // turns a null into "null" rather than failing.
        for (int step = 0; step < 60 && !js.contains("OnHtmlFragmentUpdate"); step++) {
            Thread.sleep(50); // the child stream is answered on its own thread
            idle(0.2);
            js = String.valueOf(shadowOf(web).getLastEvaluatedJavascript());
        }
        // The fragment update must carry the echoed query as its content and end the stream with
        // hasNext false.
        assertTrue(js, js.contains("CandyJar.HtmlContent.OnHtmlFragmentUpdate") && js.contains("\"content\":\"why?\"")
                && js.contains("\"hasNext\":false"));
    }

    /** The web messages the app posts to a page. */
    @Implements(WebView.class)
    public static class PostedWebMessages extends ShadowWebView {
        /**
         * Filled in call order by postWebMessage. The test reads this package-private list through
         * Shadow.extract.
         */
        final List<String> messages = new ArrayList<>();

        @Implementation
        protected void postWebMessage(WebMessage message, Uri targetOrigin) {
            // Records only the message's data string; the target origin is ignored and nothing is
            // passed on.
            messages.add(message.getData());
        }
    }

    @Test
    public void theCardsContextMenuSharesTheAnswer() throws Exception {
        StartProgram program = new StartProgram();
        Activity top = askWithCard(program);
        WebView web = cardWebView(top);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        idle(1);
        pageCalls(web, "ContextMenu.show",
                "{\"element\":{\"id\":\"card\",\"top\":10,\"left\":10,\"width\":100,\"height\":20,\"attributes\":{}}}");
        // The menu is taken as the application's latest popup window.
        PopupWindow menu = shadowOf(top.getApplication()).getLatestPopupWindow();
        assertNotNull("the card's menu shows", menu);
        assertTrue(menu.isShowing());
        assertEquals(View.VISIBLE, menu.getContentView().findViewById(R.id.ll_content_copy).getVisibility());
        // The image-share row must both open the chat share page and dismiss the menu.
        menu.getContentView().findViewById(R.id.ll_image_share).performClick();
        Activity share = program.follow();
        assertTrue(String.valueOf(share), share instanceof ChatShareActivityImpl);
        assertTrue(!menu.isShowing());
    }

    @Test
    public void aFlashAppCardSharesItself() throws Exception {
        // The item is typed flashApp and carries the extInfo map from flashAppInfo. Unlike the
        // HTML tests, the share call is sent without first finishing the page load.
        Activity top = askWithCard(new StartProgram(), "flashApp", flashAppInfo());
        pageCalls(cardWebView(top), "FlashApp.share", "{}");
        assertTrue(((FragmentActivity) top).getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof SharePanelImpl));
    }

    @Test
    public void aFlashAppCardsEditStartsTheRemix() throws Exception {
        Activity top = askWithCard(new StartProgram(), "flashApp", flashAppInfo());
        pageCalls(cardWebView(top), "FlashApp.edit", "{}");
        assertTrue("the remix starts with its first-time guide",
                ((FragmentActivity) top).getSupportFragmentManager().getFragments().stream()
                        .anyMatch(fragment -> fragment instanceof RemixGuideDialog));
    }

    /**
     * Builds the extInfo map as a list of key/value entries holding the app instance, artifact id,
     * name and version, in that order.
     */
    static MapStringString flashAppInfo() {
        MapStringString extInfo = new MapStringString();
        extInfo.entries = new ArrayList<>();
        for (String[] pair : new String[][]{{"appInstanceId", "app-1"}, {"artifactId", "art-1"},
                {"artifactName", "Leopard quiz"}, {"artifactVersion", "1"}}) {
            EntryStringString entry = new EntryStringString();
            entry.key = pair[0];
            entry.value = pair[1];
            extInfo.entries.add(entry);
        }
        return extInfo;
    }

    @Test
    public void theAnswerFootersDislikeOpensTheFeedbackDialog() throws Exception {
        Activity top = askWithCard(new StartProgram());
        idle(3); // the footer is bound again once the answer has rendered; the click gate's window
        List<FeedbackImageView> buttons = new ArrayList<>();
        collect(top.getWindow().getDecorView(), FeedbackImageView.class, buttons);
        // The three buttons correspond to the three feedback items queued in askWithCard, and each
        // button carries its item's type as its tag.
        assertEquals("copy, like and dislike", 3, buttons.size());
        // get() throws when no button is tagged ineffective, which ends the test before the dialog
        // check.
        buttons.stream().filter(button -> "ineffective".equals(button.getTag())).findFirst().get().performClick();
        idle(1);
        assertTrue(((FragmentActivity) top).getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof ProblemFeedbackDialog));
    }

    @Test
    public void theSecondLikeAsksForARating() throws Exception {
        Activity top = askWithCard(new StartProgram());
        for (int tap = 0; tap < 3; tap++) { // like, take the like back, like again
            idle(3); // the click gate's window
            List<FeedbackImageView> buttons = new ArrayList<>();
            collect(top.getWindow().getDecorView(), FeedbackImageView.class, buttons);
            buttons.stream().filter(button -> "effective".equals(button.getTag())).findFirst().get().performClick();
            // Each tap is followed by 20 rounds of 50 ms real sleep and 200 ms of looper time,
            // which is 4 s of looper time per tap.
            for (int step = 0; step < 20; step++) {
                Thread.sleep(50); // the feedback request is answered on the RPC thread
                idle(0.2);
            }
        }
        // The rating dialog is expected to be the latest dialog shown after the third tap.
        Dialog rating = ShadowDialog.getLatestDialog();
        assertNotNull("the rating dialog shows", rating);
        assertNotNull(rating.findViewById(R.id.rb_rating_dialog));
    }

    @Test
    public void theAnswersCostOpensItsTraceInfo() throws Exception {
        Activity top = askWithCard(new StartProgram());
        idle(3);
        // The cost label is tapped only after the 3 s wait, the same as the footer buttons.
        top.findViewById(R.id.tv_cost).performClick();
        idle(1);
        assertTrue(((FragmentActivity) top).getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof TraceInfoDialog));
    }

    @Test
    public void aCitationInTheCardOpensItsSource() throws Exception {
        StartProgram program = new StartProgram();
        Activity top = askWithCard(program);
        // The href matches the anchor in CARD, and id 1 matches its [1] marker.
        pageCalls(cardWebView(top), "HtmlContent.showRefDoc", "{\"href\":\"https://example.com/cats\",\"id\":\"1\"}");
        // Looks for the Quote2Dialog among the activity's fragments, giving null if none was
        // added.
        Quote2Dialog quote = (Quote2Dialog) ((FragmentActivity) top).getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof Quote2Dialog).findFirst().orElse(null);
        assertNotNull("the citation's sheet shows", quote);
        // no citation server answers: the sheet offers the source itself
        quote.getDialog().findViewById(R.id.tv_quote_error_original_text).performClick();
        Activity page = program.follow();
        assertTrue(String.valueOf(page), page instanceof CandyJarActivity);
        // The source URL reaches the opened page as its url extra.
        assertEquals("https://example.com/cats", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void aVideoLinkWithoutATitleInTheCardOpensTheVideoPage() throws Exception {
        StartProgram program = new StartProgram();
        WebView web = cardWebView(askWithCard(program));
        // The video address travels encoded in the url query parameter of the video path.
        Uri link = Uri.parse("http://localhost/page/video?url=" + Uri.encode("https://example.com/v.mp4"));
        // A dynamic proxy implements WebResourceRequest: getUrl returns the link, every other
        // boolean method returns true, and every remaining method returns null.
        WebResourceRequest tap = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("getUrl") ? link
                        : method.getReturnType() == boolean.class ? Boolean.TRUE : null);
        // A true result means the client handled the link itself instead of letting the WebView
        // load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, tap));
        idle(1);
        Activity page = program.follow();
        assertTrue(String.valueOf(page), page instanceof VideoPlayActivity);
    }

    static Activity askWithCard(StartProgram program) throws Exception {
        // The default form is an HTML card with no extInfo.
        return askWithCard(program, "html", null);
    }

    static Activity askWithCard(StartProgram program, String type, MapStringString extInfo) throws Exception {
        program.launch();
        program.open("20002117");
        Activity top = program.closeSignIn();
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        idle(3); // the click gate's debounce window
        ChatAnswerItemVOPB item = new ChatAnswerItemVOPB();
        item.itemId = 1L;
        item.type = type;
        item.extInfo = extInfo;
        item.content = CARD;
        // The item and the packet are both marked finished, and the packet is an assistant delta,
        // so one packet carries the whole answer.
        item.finished = true;
        EntryStringString feedback = new EntryStringString();
        feedback.key = "items";
        // The three feedback item types become the footer buttons' tags, which the footer tests
        // filter on.
        feedback.value = "[{\"type\":\"effective\"},{\"type\":\"ineffective\"},{\"type\":\"copy\"}]";
        ChatResultPB packet = new ChatResultPB();
        packet.success = true;
        packet.resultCode = 200;
        packet.role = "assistant";
        packet.delta = true;
        packet.chatList = Collections.singletonList(item);
        packet.feedbackData = new MapStringString();
        packet.feedbackData.entries = Collections.singletonList(feedback);
        packet.finished = true;
        List<ChatResultPB> answer = new ArrayList<>();
        answer.add(packet);
        // Queued before the submit, so that it answers the query sent next.
        LocalStreamServer.answerNextChat(answer);
        ((EditText) top.findViewById(R.id.et_input_bar)).setText("how fast is a leopard?");
        top.findViewById(R.id.input_submit).performClick();
        // Runs up to 60 rounds until any WebView appears in the window, followed by 2 more seconds
        // of looper time.
        for (int step = 0; step < 60 && find(top.getWindow().getDecorView(), WebView.class) == null; step++) {
            Thread.sleep(50); // the stream is answered on its own thread
            idle(0.2);
        }
        idle(2);
        return top;
    }

    static WebView cardWebView(Activity top) {
        // Takes the first WebView in depth-first order as the card's.
        WebView web = find(top.getWindow().getDecorView(), WebView.class);
        assertNotNull("no card WebView", web);
        return web;
    }

    /** The page's bridge call, as its script logs it to the console. */
    static void pageCalls(WebView web, String func, String param) {
        // The param is spliced in raw, so it must already be valid JSON. The client id and the
        // origin URL are fixed.
        String message = "_CandyJarBridgeMessage:{\"msgType\":\"call\",\"func\":\"" + func + "\",\"clientId\":\"c1\","
                + "\"originUrl\":\"http://localhost/chat\",\"param\":" + param + "}";
        shadowOf(web).getWebChromeClient().onConsoleMessage(
                new ConsoleMessage(message, "http://localhost/chat", 1, ConsoleMessage.MessageLevel.LOG));
        idle(1);
    }

    static void idle(double seconds) {
        // Converts seconds to milliseconds and truncates, so 0.2 gives 200 ms. Only the main
        // looper advances.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    static boolean shows(Activity top, String text) {
        return findText(top.getWindow().getDecorView(), text) != null;
    }

    static TextView findText(View view, String text) {
        // Matches the whole text exactly, not a substring. The first match in depth-first order
        // wins, and null means no view matched.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <T extends View> void collect(View view, Class<T> type, List<T> into) {
        // A pre-order walk that keeps descending after a match, so nested matches are added as
        // well.
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Returns the view itself when it matches, before looking at any child.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
