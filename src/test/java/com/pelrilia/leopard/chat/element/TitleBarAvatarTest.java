package com.pelrilia.leopard.chat.element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main chat title bar's avatar (right end): a signed-in user's tap opens the user's own flash-app home page; a guest is asked to sign in. */
@RunWith(RobolectricTestRunner.class)
public class TitleBarAvatarTest {
    private final StartProgram program = new StartProgram();

    private Activity tapAvatar(boolean signedIn) throws Exception {
        program.launch();
        program.open("20002117");
        Activity main = program.closeSignIn();
        if (signedIn) {
            AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the click gate's debounce window
        ViewGroup bar = main.findViewById(R.id.fl_title_bar_root_view);
        ViewGroup right = (ViewGroup) bar.getChildAt(bar.getChildCount() - 1);
        right.getChildAt(4).performClick(); // menu, title, then the right group: dynamic views, subtitle, image, text, avatar
        return program.follow();
    }

    @Test
    public void avatarOpensTheUsersFlashAppHomePage() throws Exception {
        Activity top = tapAvatar(true);
        assertEquals("com.pelrilia.leopard.flashApp.FlashAppHomePageActivity", top.getClass().getName());
        assertEquals("mine", top.getIntent().getStringExtra("tabId"));
    }

    @Test
    public void aGuestsTapAsksForSignInFirst() throws Exception {
        Activity top = tapAvatar(false);
        assertTrue(String.valueOf(top), top.getClass().getName().startsWith("com.evdetra.account.activity.Login"));
    }
}
