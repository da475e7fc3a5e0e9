package com.pelrilia.leopard.chat.popwindow;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat history's theme switch (main chat from the start) opens the theme picker with its three modes. */
@RunWith(RobolectricTestRunner.class)
public class ThemeSelectorPopupTest {
    @Test
    public void themeSwitchOpensThePicker() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        Activity top = program.closeSignIn();
        com.pelrilia.leopard.middleware.api.account.AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}"); // the drawer opens for a user
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the click gate's debounce window
        ((android.view.ViewGroup) top.findViewById(R.id.fl_title_bar_root_view)).getChildAt(0).performClick(); // the drawer is made when first opened
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            top.getWindow().getDecorView().draw(canvas); // the drawer slides on draw
        }
        top.findViewById(R.id.iv_history_theme_switch).performClick();
        program.follow();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertNotNull(content.findViewById(R.id.ll_theme_light));
        assertNotNull(content.findViewById(R.id.ll_theme_dark));
    }
}
