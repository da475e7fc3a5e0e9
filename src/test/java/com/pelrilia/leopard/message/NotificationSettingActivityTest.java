/*
 * Opens NotificationSettingActivity, turns the like switch off and waits for a toast. It checks
 * the toast text read from the toast's own layout, then expects the switch to be checked again.
 */
package com.pelrilia.leopard.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.view.SwitchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The notification switches: a change the server does not take is turned back, with a message. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingActivityTest {
    @Test
    public void aRefusedChangeIsTurnedBack() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        Activity top = program.open(NotificationSettingActivity.class.getName());
        assertTrue(String.valueOf(top), top instanceof NotificationSettingActivity);
        SwitchView like = top.findViewById(R.id.switch_notification_like);
        // The switch starts on, so setChecked(false) is a real change from the initial state.
        assertTrue(like.isChecked());
        like.setChecked(false);
        // no settings server answers here
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The toast shows a custom view, so its text is read from the toast_text view inside it.
        TextView shown = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("修改失败", shown.getText().toString());
        assertTrue(like.isChecked());
    }
}
