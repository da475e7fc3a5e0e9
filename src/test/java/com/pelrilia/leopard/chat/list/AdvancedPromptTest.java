/*
 * Drives the program under Robolectric to a real chat answer, attaches a doodle card to the newest
 * section and checks how requestAdvancedPrompt settles that card. Both tests share
 * requestPromptForAnsweredQuery, which polls until the card's loading flag clears or 30 rounds
 * pass. The first test marks the device online and registers the gateway response before asking.
 * The second sets up neither, so the request fails. The HttpServer field is the only state shared
 * with the teardown.
 */
package com.pelrilia.leopard.chat.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.chat.MainFragment;
import com.pelrilia.leopard.chat.conversation.ui.CreativeInteractiveItem;
import com.pelrilia.leopard.chat.lui.api.LuiSection;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The advanced prompt of an answer's doodle card: the back end's first prompt becomes the card's prompt and its
 * loading ends; when the back end fails, the loading ends with no prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvancedPromptTest {
    /**
     * Set only by the success test and stays null in the failure test, which is why stop checks it
     * before use.
     */
    private HttpServer server;

    @After
    public void stop() {
        // A delay of 0 closes the server at once rather than waiting for open exchanges to finish.
        if (server != null) server.stop(0);
    }

    private static void idle(int seconds) {
        // Advances the main looper's simulated clock by the given seconds, running every task due
        // in that span; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The device has internet (the chat checks it before each request). */
    private static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Binds the capabilities to the active network so that the chat's pre-request check sees
        // internet access.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /** Asks a query in the main chat, gives its answer a doodle card waiting for its prompt, and requests it. */
    private static CreativeInteractiveItem requestPromptForAnsweredQuery() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        Activity top = program.closeSignIn();
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        // Three simulated seconds let the launched screens settle before the query is typed.
        idle(3);
        ((EditText) top.findViewById(R.id.et_input_bar)).setText("draw a leopard");
        top.findViewById(R.id.input_submit).performClick();
        // Fifteen simulated seconds for the query to be sent and its answer section to be added to
        // the list.
        idle(15);

        MainFragment host = (MainFragment) ((FragmentActivity) top).getSupportFragmentManager().findFragmentByTag("main_host_fragment");
        ListComponent list = (ListComponent) MainFragment.getListComponent(host);
        List<LuiSection> sections = list.listContainer.getSection();
        // The last section is taken as the answer to the query just asked.
        LuiSection section = sections.get(sections.size() - 1);
        CreativeInteractiveItem card = new CreativeInteractiveItem();
        card.setQueryId(section.getId());
        section.pushItem(card);
        // Puts the card in the waiting state that the request must clear; the loop below uses this
        // flag as its exit signal.
        card.setAdvancedPromptLoading(true);
        card.setAdvancedPromptText("loading");
        list.getCreativeManager().requestAdvancedPrompt(section.getId(), "file-1", "https://img.example/a.png", "");
        // Each round runs at most 30 times and gives one simulated second plus 50 ms of real
        // sleep, so the worker thread can post its result to the main looper. The loop stops as
        // soon as loading is cleared, and after 30 rounds it returns the card anyway for the
        // assertions to fail on.
        for (int i = 0; i < 30; i++) {
            idle(1);
            Thread.sleep(50); // the request runs on the RPC worker
            if (!card.getAdvancedPromptLoading()) break;
        }
        return card;
    }

    @Test
    public void theFirstPromptBecomesTheCardsPrompt() throws Exception {
        online();
        // The response holds two prompts, so the assertion below shows that only the first one is
        // used.
        server = StartProgram.serveGateway("alipay.cognicore.creative.prompt.recommend", () ->
                "{\"success\":true,\"resultCode\":200,\"promptList\":[{\"prompt\":\"a leopard in the snow\"},{\"prompt\":\"a leopard at night\"}]}");
        CreativeInteractiveItem card = requestPromptForAnsweredQuery();
        assertFalse(card.getAdvancedPromptLoading());
        assertEquals("a leopard in the snow", card.getAdvancedPromptText());
    }

    @Test
    public void aFailedRequestEndsTheLoadingWithNoPrompt() throws Exception {
        CreativeInteractiveItem card = requestPromptForAnsweredQuery(); // no gateway answers
        assertFalse(card.getAdvancedPromptLoading());
        // The text was set to loading before the request, so null here shows that the failure path
        // cleared it rather than leaving it.
        assertEquals(null, card.getAdvancedPromptText());
    }
}
