/*
 * tapRow is the shared setup. It starts the program, signs in a user who has a nickname, routes to
 * personInfo, taps the given row and returns the page that opens, storing program for later follow
 * calls. One test changes the nickname and presses back, expecting a discard prompt to keep the
 * page open until discard is tapped. The other types 60 characters into the bio and expects them
 * cut to 50, with a 50/50 counter.
 */
package com.pelrilia.leopard.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The personal info page's name and bio rows open their edit pages. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditPagesTest {
    /**
     * Set by tapRow so each test can keep calling follow on the same running program after the row
     * has been tapped.
     */
    private StartProgram program;

    private Activity tapRow(int row) throws Exception {
        program = new StartProgram();
        program.launch();
        program.open("20002117");
        // The nickname in the user JSON gives the edit page a starting name, so typing a different
        // one counts as a change.
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\",\"nickName\":\"Ann\"}");
        RouteDSLKt.postcard("personInfo", null).navigation();
        Activity info = program.follow();
        assertTrue(String.valueOf(info), info instanceof PersonalInfoActivity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the click gate's debounce window
        info.findViewById(row).performClick();
        return program.follow();
    }

    @Test
    public void aChangedNameAsksBeforeLeavingAndDiscardCloses() throws Exception {
        Activity top = tapRow(R.id.rl_item_personal_info_nickname);
        assertTrue(String.valueOf(top), top instanceof EditNicknameActivity);
        ((EditText) top.findViewById(R.id.et_edit_nickname)).setText("Bob");
        // Idling passes the debounce window and lets the text change be handled before back is
        // pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        top.findViewById(R.id.iv_edit_nickname_back).performClick();
        program.follow();
        // The page is still open after back because the unsaved change must stop it from closing
        // immediately.
        assertFalse(top.isFinishing());
        // The discard button may be in the activity's own window or in a separate dialog window,
        // so the activity is searched first and then the latest dialog.
        View discard = find(top.getWindow().getDecorView().getRootView(), "放弃");
        if (discard == null) {
            discard = find(dialogRoot(), "放弃");
        }
        assertNotNull(discard);
        discard.performClick();
        program.follow();
        assertTrue(top.isFinishing());
    }

    @Test
    public void bioStopsAtFiftyCharacters() throws Exception {
        Activity top = tapRow(R.id.rl_item_personal_info_introduction);
        assertTrue(String.valueOf(top), top instanceof IntroductionActivity);
        StringBuilder text = new StringBuilder();
        // 60 characters is 10 over the limit, so the field must keep only 50 and the counter must
        // read 50/50.
        for (int i = 0; i < 60; i++) {
            text.append('a');
        }
        ((EditText) top.findViewById(R.id.et_introduction)).setText(text);
        program.follow();
        assertEquals(50, ((EditText) top.findViewById(R.id.et_introduction)).getText().length());
        assertEquals("50/50", ((TextView) top.findViewById(R.id.tv_introduction_count)).getText().toString());
    }

    /**
     * Returns the decor view of the latest dialog, or null when no dialog exists, and find treats
     * null as no match.
     */
    private static View dialogRoot() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.getWindow().getDecorView();
    }

    /**
     * A match must also be shown, so a hidden view with the same text is passed over. A null view
     * returns null, which lets dialogRoot's null result pass straight in.
     */
    private static View find(View view, String text) {
        if (view == null) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
