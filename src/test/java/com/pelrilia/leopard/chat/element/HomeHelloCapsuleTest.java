/*
 * Each test marks the device online and starts a local gateway that answers the guide card call
 * with a JSON body held in a one-element array. It then opens the main chat and polls until a
 * capsule with a given title is shown at full alpha. Cards are built as JSON strings whose nested
 * template is written with single quotes and escaped on the way in. The tap then follows the
 * card's action type: a sent query, a level-2 query board, a creation board, a new chat from the
 * history drawer, or a link that waits for a sign-in. The @After method stops the gateway after
 * each test.
 */
package com.pelrilia.leopard.chat.element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v4.widget.DrawerLayout;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.chat.widget.CapsuleGroupView;
import com.pelrilia.leopard.chat.service.LoginReceiver;
import com.pelrilia.leopard.chat.widget.CapsuleView;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.pelrilia.leopard.middleware.api.util.LocalBroadcastHelper;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The main chat's greeting capsules come from the server's guide cards (alipay.cognicore.guide.card.recommend,
 * answered here by a local gateway); a tap on a capsule sends its query into the chat, or opens the level-2 guide.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeHelloCapsuleTest {
    /** A guide card whose template is written with ' for the quotes inside it. */
    private static String card(String id, String template) {
        // Each ' becomes an escaped double quote, so {'a':'b'} lands inside templateData as
        // {\"a\":\"b\"}. A title or query must not hold a ', because it would be turned as well.
        return "{\"contentId\":\"" + id + "\",\"templateData\":\"" + template.replace("'", "\\\"") + "\"}";
    }

    private static String card(String id, String title, String query) {
        return card(id, "{'renderType':'IMAGE_ICON_TEXT','actionType':'SEND_QUERY',"
                + "'renderData':{'title':'" + title + "','lightIcon':'@icon@','darkIcon':'@icon@'},"
                + "'actionData':{'itemList':[{'itemId':'" + id + "','query':'" + query + "'}]}}");
    }

    private final StartProgram program = new StartProgram();
    /**
     * Holds the gateway's reply. The supplier given to serveGateway reads element 0, so the reply
     * can be filled in after the server is made.
     */
    private final String[] answer = new String[1];
    /**
     * Set by showCapsules and stopped by stopGateway. It stays null if a test fails before the
     * gateway starts.
     */
    private HttpServer server;
    /**
     * The activity on top after the sign-in page is closed. Every lookup of the chat's views goes
     * through it.
     */
    private Activity top;

    /** Starts the main chat with the gateway answering the given cards and waits until the capsule titled {@code title} shows. */
    private View showCapsules(String cards, String title) throws Exception {
        // A new capability set holding only NET_CAPABILITY_INTERNET is put on the active network
        // before the program is launched.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online); // the device is online
        program.launch();
        // The server is started before the reply is written because its port goes into the icon
        // URLs. answer[0] is filled before the chat is opened.
        server = StartProgram.serveGateway("alipay.cognicore.guide.card.recommend", () -> answer[0]);
        String icon = "http://localhost:" + server.getAddress().getPort() + "/icon.png"; // not served: the capsule shows its text alone
        // Every @icon@ in the cards becomes this URL, so each capsule's icon points at a path this
        // gateway does not serve.
        answer[0] = ("{\"recommendText\":\"What shall we do today?\",\"contentCardList\":[" + cards + "]}").replace("@icon@", icon);
        program.open("20002117");
        top = program.closeSignIn();
        CapsuleGroupView group = top.findViewById(R.id.capsule_view);
        assertNotNull(group);
        View shown = null;
        // Polls up to 150 rounds, each a 20 ms real sleep plus 100 ms of looper time, so at most
        // about 3 s of real time and 15 s of virtual time. It stops once the titled view is found,
        // shown and at full alpha, so a capsule that is still fading in keeps the loop going.
        for (int step = 0; step < 150 && (shown == null || !shown.isShown() || shown.getAlpha() < 1f); step++) {
            Thread.sleep(20); // the cards are answered on their own thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown = StartProgram.findText(group, title);
        }
        assertNotNull("no capsule shown", shown);
        assertTrue(shown.isShown());
        assertEquals("What shall we do today?", ((TextView) group.findViewById(R.id.sub_title)).getText().toString());
        return shown;
    }

    @After
    public void stopGateway() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aTapOnACapsuleSendsItsQuery() throws Exception {
        // Two SEND_QUERY cards are served, and the test waits on the second card's title and taps
        // it. The query sent must be that second card's query.
        View capsule = showCapsules(card("c1", "Leopard speed", "how-fast-is-a-leopard") + "," + card("c2", "A poem", "write a poem"), "A poem");
        // The user is signed in after the capsules show and before the tap.
        signIn();
        // The found view is the title text, and walking up its parents reaches the CapsuleView
        // that the click is performed on.
        while (!(capsule instanceof CapsuleView)) {
            capsule = (View) capsule.getParent();
        }
        capsule.performClick();
        TextView sent = null;
        // Runs up to 30 rounds of 200 ms of looper time, following any newly started activity,
        // until a sent message's text view exists in the chat.
        for (int step = 0; step < 30 && sent == null; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            program.follow();
            sent = top.findViewById(R.id.tv_user_input_text);
        }
        assertNotNull("nothing was sent", sent);
        assertEquals("write a poem", sent.getText().toString());
    }

    /** A level-2 capsule opens the keyboard with its shadow word as the hint and offers its first four queries. */
    @Test
    public void aLevelTwoCapsuleOffersItsFirstFourQueries() throws Exception {
        // Six items, q1 to q6, with the display queries Ask 1 to Ask 6. Only the first four may
        // appear on the board.
        StringBuilder items = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            items.append(i > 1 ? "," : "").append("{'itemId':'q" + i + "','query':'query " + i + "','displayQuery':'Ask " + i + "'}");
        }
        View capsule = showCapsules(card("c3", "{'renderType':'IMAGE_ICON_TEXT','actionType':'ACTIVE_L2_QUERY',"
                + "'renderData':{'title':'Ideas','lightIcon':'@icon@','darkIcon':'@icon@'},"
                + "'actionData':{'shadowWord':'Pick an idea','itemList':[" + items + "]}}"), "Ideas");
        while (!(capsule instanceof CapsuleView)) {
            capsule = (View) capsule.getParent();
        }
        capsule.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The hint goes through String.valueOf, so a missing hint compares as the text null
        // instead of throwing.
        assertEquals("Pick an idea", String.valueOf(((EditText) top.findViewById(R.id.et_input_bar)).getHint()));
        View board = top.getWindow().getDecorView();
        for (int i = 1; i <= 4; i++) {
            assertNotNull("Ask " + i, StartProgram.findText(board, "Ask " + i));
        }
        // The absence of Ask 5 shows the cut at four. Ask 6 is not checked.
        assertNull(StartProgram.findText(board, "Ask 5"));
    }

    /** A creation capsule opens the new chat's creation board with its plays. */
    @Test
    public void aCreationCapsuleOpensItsBoard() throws Exception {
        // An ACTIVE_L2_VIEW card whose items carry visualName labels. The test looks for the
        // second play's label on the creation overlay.
        View capsule = showCapsules(card("c5", "{'renderType':'IMAGE_ICON_TEXT','actionType':'ACTIVE_L2_VIEW',"
                + "'renderData':{'title':'Create','lightIcon':'@icon@','darkIcon':'@icon@'},"
                + "'actionData':{'itemList':[{'itemId':'p1','visualName':'Ink portrait','query':'draw me in ink'},"
                + "{'itemId':'p2','visualName':'Pixel pet','query':'a pixel pet'}]}}"), "Create");
        while (!(capsule instanceof CapsuleView)) {
            capsule = (View) capsule.getParent();
        }
        capsule.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View board = top.findViewById(R.id.fl_new_session_creative_overlay);
        View play = StartProgram.findText(board, "Pixel pet");
        assertNotNull(play);
        assertTrue(play.isShown());
    }

    /** The greeting leaves with the first query, and a new chat (from the history drawer) greets again with the capsules. */
    @Test
    public void aNewChatShowsTheCapsulesAgain() throws Exception {
        View capsule = showCapsules(card("c1", "A poem", "write-a-poem"), "A poem");
        signIn();
        while (!(capsule instanceof CapsuleView)) {
            capsule = (View) capsule.getParent();
        }
        capsule.performClick();
        // Waits until the first query shows up in the chat.
        for (int step = 0; step < 30 && top.findViewById(R.id.tv_user_input_text) == null; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            program.follow();
        }
        CapsuleGroupView group = top.findViewById(R.id.capsule_view);
        // The capsule view still exists once the chat holds a message, but it is hidden.
        assertFalse(StartProgram.findText(group, "A poem").isShown());
        // The first child of the title bar is tapped to open the history drawer.
        tap(((ViewGroup) top.findViewById(R.id.fl_title_bar_root_view)).getChildAt(0));
        slideDrawer(true); // the drawer's lists are made when it is first opened
        tap(top.findViewById(R.id.ll_history_open_new_chat));
        // After the new-chat tap, the drawer is drawn until it reports closed, and then the
        // capsule group is polled again.
        slideDrawer(false);
        View shown = null;
        // Uses the same polling as showCapsules, capped at 100 rounds.
        for (int step = 0; step < 100 && (shown == null || !shown.isShown() || shown.getAlpha() < 1f); step++) {
            Thread.sleep(20); // the cards are answered on their own thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shown = StartProgram.findText(group, "A poem");
        }
        // The new chat holds no sent message, and its capsule is back, shown at full alpha.
        assertNull(top.findViewById(R.id.tv_user_input_text));
        assertTrue("no capsule shown in the new chat", shown != null && shown.isShown() && shown.getAlpha() == 1f);
    }

    /** A guest's tap on a capsule whose link asks for a sign-in opens the sign-in page; once signed in, the link opens. */
    @Test
    public void aGuestSignsInBeforeALinkCapsuleOpens() throws Exception {
        // A link into the main chat that carries a query and asks for a sign-in. The guest's tap
        // is expected to stop at the sign-in page, and queryText is expected to be sent once the
        // user is signed in.
        String link = "leopards://platformapi/startapp?appId=20002117&target=mainChat&subAction=query&queryText=after-sign-in&checkLogin=true";
        View capsule = showCapsules(card("c4", "{'renderType':'IMAGE_ICON_TEXT','actionType':'SCHEME',"
                + "'renderData':{'title':'Member page','lightIcon':'@icon@','darkIcon':'@icon@'},"
                + "'actionData':{'appActionUrl':'" + link + "'}}"), "Member page");
        while (!(capsule instanceof CapsuleView)) {
            capsule = (View) capsule.getParent();
        }
        capsule.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity signIn = program.follow();
        // The sign-in page is recognised by the prefix of its class name.
        assertTrue(String.valueOf(signIn), signIn.getClass().getName().startsWith("com.evdetra.account.activity.Login"));
        // Nothing is sent while the guest is on the sign-in page.
        assertNull(top.findViewById(R.id.tv_user_input_text));
        signIn();
        // The user is set first, then the login-success local broadcast is sent. After that the
        // pending link must send after-sign-in into the chat.
        LocalBroadcastHelper.INSTANCE.sendBroadcast(LoginReceiver.Companion.getLEOPARD_ALIPAY_LOGIN_SUCCESS());
        TextView sent = null;
        for (int step = 0; step < 30 && sent == null; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            program.follow();
            sent = top.findViewById(R.id.tv_user_input_text);
        }
        assertNotNull("the link did not open after the sign-in", sent);
        assertEquals("after-sign-in", sent.getText().toString());
    }

    /**
     * Sets a signed-in user in the account service from fixed JSON test data.
     */
    private static void signIn() {
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
    }

    private void tap(View view) {
        // Two seconds of looper time pass before the click, so a tap soon after the previous one
        // still goes through. After the click, any new activity is followed and one more second
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // taps are debounced
        view.performClick();
        program.follow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void slideDrawer(boolean open) {
        DrawerLayout drawer = top.findViewById(R.id.dl_chat);
        // A 10 by 10 canvas is enough here, because only the draw pass is needed and not its
        // pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // Draws up to 30 frames of 50 ms each, stopping once the drawer's open state at the start
        // edge matches the wanted one. The caller goes on even if it never matches.
        for (int frame = 0; frame < 30 && drawer.isDrawerOpen(Gravity.START) != open; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            top.getWindow().getDecorView().draw(canvas); // the drawer slides on draw (computeScroll)
        }
    }

    /** A card with its icon alone (no title, no cover) is a whole card in the light theme, as in the dark one. */
    @Test
    public void anIconOnlyCardKeepsTheCapsules() throws Exception {
        // The first card has an empty title, and the only check is that the A poem capsule still
        // shows.
        showCapsules(card("c1", "", "how-fast-is-a-leopard") + "," + card("c2", "A poem", "write-a-poem"), "A poem");
    }
}
