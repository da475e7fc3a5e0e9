package com.pelrilia.leopard.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.MainActivity;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.bottomnavi.mvi.MainHostNavDispatcher;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * A leopards:// link that reaches the running leopard app goes to the handler of its target: page targets by a link,
 * tab targets by a tapped push bubble (the main screen that is showing dispatches it).
 */
@RunWith(RobolectricTestRunner.class)
public class SchemeTargetsTest {
    /**
     * Set by signedIn at the start of every test, so each test drives its own fresh program.
     */
    private StartProgram program;

    private void signedIn() throws Exception {
        program = new StartProgram();
        program.launch();
        program.open("20002117");
        program.closeSignIn();
        // This signed-in user's id is the one the own-home-page test later expects in the page's
        // extras.
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
    }

    /** A push that arrives while the main screen shows is tapped: its bubble hands the push's link to the dispatcher. */
    private Activity tapPush(String params) throws Exception {
        signedIn();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof MainActivity);
        Intent push = new Intent("com.pelrilia.leopard.action.APUSH_RECEIVED");
        push.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        push.putExtra("msgId", "p1");
        push.putExtra("title", "push title");
        push.putExtra("content", "push text");
        // The caller's params JSON is spliced in raw as the value of "params", so it must itself
        // be a valid JSON object.
        push.putExtra("msgData", "{\"params\":" + params + "}");
        push.putExtra("isForeground", true);
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        ShadowLooper.idleMainLooper();
        // findText locates the bubble's title view under the content root; the push's link is
        // handed over by tapping, not by the broadcast alone.
        View title = StartProgram.findText(top.findViewById(android.R.id.content), "push title");
        ((View) title.getParent()).performClick();
        // The activity returned is whatever is on top after the tap, for tests that read views on
        // it.
        return program.follow();
    }

    @Test
    public void searchPageOpensSearchWithItsKeyword() throws Exception {
        signedIn();
        Activity top = program.open("/searchPage&keyWord=cat");
        // Class names are compared as strings, so the test needs no compile-time access to each
        // target activity.
        assertEquals("com.pelrilia.leopard.flashApp.search.SearchActivity", top.getClass().getName());
        assertEquals("cat", top.getIntent().getStringExtra("keyWord"));
    }

    @Test
    public void postDetailOpensThePost() throws Exception {
        signedIn();
        Activity top = program.open("/postDetail&contentId=c1");
        assertEquals("com.pelrilia.leopard.flashApp.FlashAppPostActivity", top.getClass().getName());
        assertEquals("c1", top.getIntent().getStringExtra("contentId"));
    }

    @Test
    public void personalOpensTheUsersHomePage() throws Exception {
        signedIn();
        Activity top = program.open("/personal&userId=2088000000000002&userName=Ann");
        assertEquals("com.pelrilia.leopard.flashApp.FlashAppHomePageActivity", top.getClass().getName());
        // The user id is looked for anywhere in the extras' string form, so the test does not
        // depend on which key carries it.
        assertTrue(String.valueOf(top.getIntent().getExtras()).contains("2088000000000002"));
    }

    @Test
    public void myFlashAppOpensTheOwnHomePage() throws Exception {
        signedIn();
        Activity top = program.open("/myFlashApp");
        assertEquals("com.pelrilia.leopard.flashApp.FlashAppHomePageActivity", top.getClass().getName());
        // With no userId in the link, the home page carries the signed-in user's own id from
        // signedIn.
        assertTrue(String.valueOf(top.getIntent().getExtras()).contains("2088000000000001"));
    }

    @Test
    public void mainChatSendsTheQuery() throws Exception {
        Activity top = tapPush("{\"target\":\"mainChat\",\"queryText\":\"hello\"}");
        // The chat's input text view showing "hello" shows that queryText from the push reached
        // the chat.
        assertEquals("hello", ((TextView) top.findViewById(R.id.tv_user_input_text)).getText().toString());
    }

    @Test
    public void openLiveCallSelectsTheCallTab() throws Exception {
        tapPush("{\"target\":\"openLiveCall\"}");
        assertTrue(MainHostNavDispatcher.INSTANCE.isTabSelected("homeCall"));
    }

    @Test
    public void openEyeSelectsTheLensTab() throws Exception {
        tapPush("{\"target\":\"openEye\"}");
        assertTrue(MainHostNavDispatcher.INSTANCE.isTabSelected("homeOpenEye"));
    }

    @Test
    public void openEyeFromTheForestAsksANonAlipayUserToBind() throws Exception {
        signedIn();
        // With this chInfo, the link stops at a bind dialog on the main screen instead of
        // switching tabs.
        Activity top = program.open("/openEye&chInfo=senlin");
        assertTrue(String.valueOf(top), top instanceof MainActivity);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.button).isShown());
        // The lens tab stays unselected while the bind dialog is up.
        assertFalse(MainHostNavDispatcher.INSTANCE.isTabSelected("homeOpenEye"));
    }

    @Test
    public void openEyeFromTheForestOpensTheLensOnceTheUserClosedTheBindDialog() throws Exception {
        signedIn();
        program.open("/openEye&chInfo=senlin");
        // Closing the bind dialog is what lets a second identical link go through to the tab.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        ShadowLooper.idleMainLooper();
        org.robolectric.shadows.ShadowTrace.reset(); // the first link's launcher trace section, which a device lets stay open
        program.open("/openEye&chInfo=senlin");
        assertTrue(MainHostNavDispatcher.INSTANCE.isTabSelected("homeOpenEye"));
    }

    @Test
    public void h5OpensAnAllowedPage() throws Exception {
        signedIn();
        String url = "https://render.alipay.com/p/s/upload-applog/index.html";
        // Uri.encode escapes the page URL's slashes, colon and dots, so the whole URL survives as
        // the single value of url; the page must receive it decoded, equal to the original.
        Activity top = program.open("/h5&url=" + Uri.encode(url));
        assertEquals("com.pelrilia.leopard.extapi.biz.container.H5ContainerActivity", top.getClass().getName());
        assertEquals(url, top.getIntent().getStringExtra("url"));
    }

    @Test
    public void flashAppEditPreviewOpensTheEditor() throws Exception {
        signedIn();
        Activity top = program.open("/flashAppEditPreview&mode=create");
        assertEquals("com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity", top.getClass().getName());
    }

    @Test
    public void relationsOpensTheFollowList() throws Exception {
        signedIn();
        Activity top = program.open("/relations&userId=2088000000000002&tabId=fans");
        assertEquals("com.pelrilia.leopard.flashApp.user.relation.FlashAppUserRelationActivity", top.getClass().getName());
    }

    @Test
    public void postCollectionOpensTheAlbum() throws Exception {
        signedIn();
        Activity top = program.open("/postCollection&collectionId=k1");
        assertEquals("com.pelrilia.leopard.flashApp.search.PostCollectionActivity", top.getClass().getName());
    }

    @Test
    public void flashAppDetailRunsTheApp() throws Exception {
        signedIn();
        // The inner draft URL is encoded once inside the portal URL's html_url, and then the
        // portal URL is encoded again as fullUrl. A first decode of the link therefore gives a
        // fullUrl whose html_url is still encoded.
        Activity top = program.open("/flashAppDetail&instanceId=i1&fullUrl=" + Uri.encode("https://portal.example/app?html_url=" + Uri.encode("https://draft.example/a.html")));
        assertEquals("com.pelrilia.leopard.appwall.AppFlashDetailActivity", top.getClass().getName());
    }

    @Test
    public void flashAppMyCreationOpensTheEditor() throws Exception {
        signedIn();
        Activity top = program.open("/flashAppMyCreation&sourceScene=myCreative");
        assertEquals("com.pelrilia.leopard.flashApp.mycreation.FlashAppMyCreationActivity", top.getClass().getName());
    }

    @Test
    public void selectFlashToPublishOpensThePicker() throws Exception {
        signedIn();
        Activity top = program.open("/selectFlashToPublish");
        assertEquals("com.pelrilia.leopard.creative.my.flash.SelectMyCreativeFlashAppActivity", top.getClass().getName());
    }

    @Test
    public void flashAppCenterSelectsTheSquareTab() throws Exception {
        tapPush("{\"target\":\"flashAppCenter\",\"tabId\":\"square\"}");
        assertTrue(MainHostNavDispatcher.INSTANCE.isTabSelected("homeFlashapp"));
    }

    @Test
    public void collectionOpensTheFavouritesOnItsTab() throws Exception {
        signedIn();
        Activity top = program.open("/collection&tabId=post");
        assertEquals("com.pelrilia.leopard.favorite.MyCollectionActivityV2", top.getClass().getName());
        assertEquals("post", top.getIntent().getStringExtra("tabId"));
    }

    @Test
    public void personInfoFromOutsideOpensTheHomePageOfTheUserTheTokenNames() throws Exception {
        // Marks the active network as having internet capability, because the token lookup runs
        // only when the device reports it is online.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online); // the device is online
        signedIn();
        // serveGateway answers the named gateway operation with this JSON. It returns the server
        // so the finally block can stop it even when an assertion fails.
        HttpServer server = StartProgram.serveGateway("alipay.cognicore.user.queryUserBaseInfo", () -> "{\"success\":true,\"resultCode\":0,"
                + "\"userBaseInfoVO\":{\"alipayUserId\":\"2088000000000003\",\"userId\":\"u3\",\"nickName\":\"Bea\"}}");
        try {
            program.open("/personInfoFromOutside&identityToken=t1&homePageFrom=share");
            Activity top = null;
            // Polls up to 50 times until the home page is on top. Each step sleeps 50 ms of real
            // time for the off-main-thread query and advances the main looper 200 ms, so the wait
            // is capped at 2.5 s of real sleep.
            for (int step = 0; step < 50 && (top == null || !top.getClass().getName().endsWith("FlashAppHomePageActivity")); step++) {
                Thread.sleep(50); // the user query runs off the main thread
                ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
                top = program.follow();
            }
            assertEquals("com.pelrilia.leopard.flashApp.FlashAppHomePageActivity", top.getClass().getName());
            // The id checked is the one the gateway returned for the token, not the signed-in
            // user's own id.
            assertTrue(String.valueOf(top.getIntent().getExtras()).contains("2088000000000003"));
        } finally {
            // A delay of 0 stops the server at once, freeing its port for later tests.
            server.stop(0);
        }
    }
}
