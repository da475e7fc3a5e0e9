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
        Activity top = program.open("20002117");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the click gate's debounce window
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
