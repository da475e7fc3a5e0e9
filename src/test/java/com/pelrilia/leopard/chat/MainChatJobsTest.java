/*
 * Exercises the main chat's input bar, expanded editor, create sheet, history drawer and guide
 * pop, each test starting from a fresh launch with a signed-in user. Every tap goes through tap,
 * which first waits out a debounce of at least 2 seconds on the paused main looper, then clicks
 * and settles. The static lastTap carries the previous tap's time across tests, in step with the
 * app's click gate. The drawer is moved by drawing the decor view frame by frame.
 */
package com.pelrilia.leopard.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main chat's jobs, reached from the start (app 20002117) with a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class MainChatJobsTest {
    /** The app's click gate (chat/extension/ClickGate) keeps the last tap time across the tests of one sandbox. */
    private static long lastTap;
    private final StartProgram program = new StartProgram();

    private Activity openMainChat() throws Exception {
        program.launch();
        program.open("20002117");
        Activity top = program.closeSignIn();
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        return top;
    }

    /** Taps a view once its debounce window has passed, then runs what the tap started. */
    private void tap(View view) {
        // Waits 2000 ms, or longer when uptime reads below lastTap: lastTap 9000 with uptime 100
        // gives 9000 + 2000 - 100 = 10900 ms. With uptime at or past lastTap the second term is at
        // most 2000, so the wait is 2000.
        long wait = Math.max(2000, lastTap + 2000 - SystemClock.uptimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
        view.performClick();
        // Recorded after the click, so the next tap in this test or a later one measures its
        // window from here.
        lastTap = SystemClock.uptimeMillis();
        settle();
    }

    private void settle() {
        program.follow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void send(Activity top, String text) {
        ((EditText) top.findViewById(R.id.et_input_bar)).setText(text);
        tap(top.findViewById(R.id.input_submit));
    }

    @Test
    public void typedMessageShowsInTheChatList() throws Exception {
        Activity top = openMainChat();
        send(top, "hello there");
        TextView shown = top.findViewById(R.id.tv_user_input_text);
        assertEquals("hello there", shown.getText().toString());
        assertEquals("", ((EditText) top.findViewById(R.id.et_input_bar)).getText().toString());
    }

    @Test
    public void emptySendSendsNothingAndTheNextQuestionIsSent() throws Exception {
        Activity top = openMainChat();
        assertFalse(top.findViewById(R.id.input_submit).isShown()); // nothing typed: no send button
        send(top, "   "); // blanks show the send button, but there is nothing to send
        // A null lookup means no user-message row was added to the chat list.
        assertNull(top.findViewById(R.id.tv_user_input_text));
        send(top, "hello there");
        // A blank send must not block the next one: the real question still shows as the user's
        // message.
        assertEquals("hello there", ((TextView) top.findViewById(R.id.tv_user_input_text)).getText().toString());
    }

    @Test
    public void expandedEditorTakesTheDraftAndSendsIt() throws Exception {
        Activity top = openMainChat();
        ((EditText) top.findViewById(R.id.et_input_bar)).setText("draft");
        tap(top.findViewById(R.id.iv_expand_input));
        EditText editor = top.findViewById(R.id.et_expanded_input);
        assertEquals("draft", editor.getText().toString());
        editor.setText("from the editor");
        tap(top.findViewById(R.id.iv_expanded_send));
        assertEquals("from the editor", ((TextView) top.findViewById(R.id.tv_user_input_text)).getText().toString());
    }

    @Test
    public void plusOpensTheCreateSheetWithItsActions() throws Exception {
        Activity top = openMainChat();
        tap(top.findViewById(R.id.bt_select_plus));
        // getLatestDialog gives the last dialog shown in the sandbox, so the isShowing check is
        // what ties it to this tap.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet != null && sheet.isShowing());
        RecyclerView actions = sheet.findViewById(R.id.rv_home_create_actions);
        assertTrue(actions.getAdapter().getItemCount() > 0);
    }

    @Test
    public void newChatFromTheDrawerClearsTheList() throws Exception {
        Activity top = openMainChat();
        send(top, "hello there");
        assertTrue(top.findViewById(R.id.tv_user_input_text) != null);
        openDrawer(top); // the drawer's lists are made when it is first opened
        tap(top.findViewById(R.id.ll_history_open_new_chat));
        slideDrawer(top, false);
        assertNull(top.findViewById(R.id.tv_user_input_text));
    }

    private void openDrawer(Activity top) {
        // The title bar's first child is taken as the menu button that opens the history drawer.
        tap(((ViewGroup) top.findViewById(R.id.fl_title_bar_root_view)).getChildAt(0));
        slideDrawer(top, true);
    }

    private void slideDrawer(Activity top, boolean open) {
        DrawerLayout drawer = top.findViewById(R.id.dl_chat);
        // A throwaway 10 by 10 bitmap gives draw a canvas; nothing drawn on it is read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // At most 30 frames of 50 ms, 1.5 s of looper time, ending early once the drawer's open
        // state matches; a drawer that never gets there just ends the loop and leaves the caller's
        // check to fail.
        for (int frame = 0; frame < 30 && drawer.isDrawerOpen(Gravity.START) != open; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            top.getWindow().getDecorView().draw(canvas); // the drawer slides on draw (computeScroll)
        }
    }

    @Test
    public void titleBarMenuOpensTheHistoryDrawerWithTheChat() throws Exception {
        Activity top = openMainChat();
        send(top, "hello there");
        DrawerLayout drawer = top.findViewById(R.id.dl_chat);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        openDrawer(top);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        assertEquals("hello there", ((TextView) top.findViewById(R.id.tv_history_text)).getText().toString());
    }

    @Test
    public void guidePopAsksForItsBubbleAndShowsNoneWithoutServer() throws Exception {
        Activity top = openMainChat();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ViewGroup pop = top.findViewById(R.id.fl_home_guide_pop);
        assertEquals(View.VISIBLE, pop.getVisibility());
        // The container is shown but has no children: no bubble is added when the request gets no
        // answer.
        assertEquals(0, pop.getChildCount());
    }
}
