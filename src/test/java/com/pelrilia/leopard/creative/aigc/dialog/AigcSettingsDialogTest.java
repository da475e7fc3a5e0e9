/*
 * Exercises the settings dialog of AigcCreativeActivity in video mode through its ratio cards.
 * openSettings finds the settings button by its shape, clicks it and returns the dialog shown
 * last. chosen tells whether a card is selected from the drawable resource its background was
 * created from. The test taps a card that is not yet selected and checks that exactly that card is
 * chosen. It then closes the dialog and opens it again to see that the choice is still shown.
 */
package com.pelrilia.leopard.creative.aigc.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The AIGC page's settings panel: a tapped ratio card becomes the chosen one (the page's settings follow it, so the
 * panel opened again shows it chosen), and the close button closes the panel.
 */
@RunWith(RobolectricTestRunner.class)
public class AigcSettingsDialogTest {
    /**
     * Each call clicks the button again and returns the latest dialog, so a second call returns
     * the newly opened panel, not the closed one.
     */
    private static Dialog openSettings(AigcCreativeActivity activity) {
        ViewGroup inputArea = (ViewGroup) activity.findViewById(R.id.rl_input_area_view);
        View settingsButton = null;
        for (int i = 0; i < inputArea.getChildCount(); i++) {
            View child = inputArea.getChildAt(i);
            if (child instanceof FrameLayout && ((FrameLayout) child).getChildAt(0) instanceof ImageView && child.isClickable()) {
                settingsButton = child;
            }
        }
        assertNotNull("settings button", settingsButton);
        settingsButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /**
     * Compares the resource id that Robolectric recorded for the card's background. A background
     * set from anything else than that selected drawable reads as not chosen.
     */
    private static boolean chosen(View card) {
        return shadowOf(card.getBackground()).getCreatedFromResId() == R.drawable.bg_aigc_option_selected;
    }

    @Test
    public void tappedRatioBecomesTheChosenOneAndCloseClosesThePanel() throws Exception {
        new StartProgram().launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AigcCreativeActivity.class)
                .putExtra("aigcCreativeMode", "video");
        AigcCreativeActivity activity = Robolectric.buildActivity(AigcCreativeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = openSettings(activity);
        GridLayout ratios = dialog.findViewById(R.id.gl_video_ratio);
        // Picks a card expected not to be chosen: card 1 if card 0 is already selected, otherwise
        // card 0. The next line checks that expectation before the tap.
        int target = chosen(ratios.getChildAt(0)) ? 1 : 0;
        assertFalse(chosen(ratios.getChildAt(target)));
        ratios.getChildAt(target).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chosen(ratios.getChildAt(target)));
        // Every card is checked, so a second selected card, such as the one chosen before the tap,
        // fails with its index in the message.
        for (int i = 0; i < ratios.getChildCount(); i++) {
            assertEquals("card " + i, i == target, chosen(ratios.getChildAt(i)));
        }

        // A further second of looper time runs before the close, so delayed work from the tap has
        // finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dialog.findViewById(R.id.iv_settings_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // Reopening shows whether the choice outlived the closed dialog. The new panel can only
        // show it if the page kept it.
        GridLayout reopened = openSettings(activity).findViewById(R.id.gl_video_ratio);
        assertTrue(chosen(reopened.getChildAt(target)));
    }
}
