/*
 * Drives AigcCreativeActivity under Robolectric through three behaviours: the title and close
 * button in video mode, a typed prompt submitted in image mode, and the settings dialog in video
 * mode. Two tests share the open helper, which starts the activity with the mode passed in the
 * aigcCreativeMode extra. The prompt test builds its activity by hand instead, because before that
 * it needs a main chat page and a user account set up through the same StartProgram.
 */
package com.pelrilia.leopard.creative.aigc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The AIGC page opens in the mode it is given; a typed prompt goes to the main chat and the page closes; its settings button shows that mode's panel; its close button closes it. */
@RunWith(RobolectricTestRunner.class)
public class AigcCreativeActivityTest {
    /**
     * Returns an activity taken through Robolectric's setup() with its queued main-thread tasks
     * already run. The mode string goes into the extra unchanged, so the caller alone decides
     * which mode the page sees.
     */
    private AigcCreativeActivity open(String mode) {
        new StartProgram().launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AigcCreativeActivity.class)
                .putExtra("aigcCreativeMode", mode);
        AigcCreativeActivity activity = Robolectric.buildActivity(AigcCreativeActivity.class, intent).setup().get();
        // Without this idle, tasks the activity posts during setup would still be queued, and the
        // views could still show what they held before those tasks ran.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensInVideoModeAndCloses() throws Exception {
        AigcCreativeActivity activity = open("video");
        assertEquals("创作视频", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typedPromptGoesToTheMainChatAndThePageCloses() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        // The main chat page is opened and its sign-in closed before the account is set, and the
        // returned activity is kept so the submitted prompt can be looked for in it later.
        program.open("20002117");
        Activity mainChat = program.closeSignIn();
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AigcCreativeActivity.class)
                .putExtra("aigcCreativeMode", "image");
        AigcCreativeActivity activity = Robolectric.buildActivity(AigcCreativeActivity.class, intent).setup().get();
        // Two seconds of looper time let delayed tasks posted while the page starts run before the
        // input is filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((EditText) activity.findViewById(R.id.et_input_bar)).setText("a cat on the moon");
        activity.findViewById(R.id.input_submit).performClick();
        // Both follow and a further second of looper time run before the checks, so work started
        // by the click has time to reach the main chat page.
        program.follow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        assertEquals("a cat on the moon", ((TextView) mainChat.findViewById(R.id.tv_user_input_text)).getText().toString());
    }

    @Test
    public void settingsButtonShowsTheVideoPanel() throws Exception {
        AigcCreativeActivity activity = open("video");
        ViewGroup inputArea = (ViewGroup) activity.findViewById(R.id.rl_input_area_view);
        View settingsButton = null;
        // The settings button is found by its shape rather than by an id: a clickable FrameLayout
        // whose first child is an ImageView. If several children match, the last one wins.
        for (int i = 0; i < inputArea.getChildCount(); i++) {
            View child = inputArea.getChildAt(i);
            if (child instanceof FrameLayout && ((FrameLayout) child).getChildAt(0) instanceof ImageView && child.isClickable()) {
                settingsButton = child;
            }
        }
        assertNotNull("settings button", settingsButton);
        settingsButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog returns the dialog shown most recently, so the click and the idle above
        // must already have shown the panel.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("生视频设置", ((TextView) dialog.findViewById(R.id.tv_settings_title)).getText().toString());
        // the no-image panel (text2video): five ratios and three resolutions
        assertEquals(5, ((GridLayout) dialog.findViewById(R.id.gl_video_ratio)).getChildCount());
        assertEquals(3, ((GridLayout) dialog.findViewById(R.id.gl_video_resolution)).getChildCount());
    }
}
