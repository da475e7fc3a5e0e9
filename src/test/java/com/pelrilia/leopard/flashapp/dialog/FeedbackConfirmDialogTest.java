/*
 * Shows the feedback confirm sheet through its companion show, with a dismiss callback and a
 * report callback that each append their name to calls, and checks which callbacks ran after each
 * button. show advances the main looper so the sheet gets attached, then returns the latest
 * dialog. The sheet is shown twice on the same activity, with calls cleared in between, so each
 * check sees only its own button's callbacks.
 */
package com.pelrilia.leopard.flashApp.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The post menu's sheet (as the post title shows it for another user's post): the report button runs its action and
 * closes the sheet without the dismiss action; cancel closes it with the dismiss action only.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackConfirmDialogTest {
    /**
     * Callbacks in the order they ran; after each tap this is compared with a one-element list, so
     * a callback that ran twice also fails.
     */
    private final List<String> calls = new ArrayList<>();

    private Dialog show(FragmentActivity activity) {
        // Only the dismiss and report callbacks are given; the other arguments are null.
        FeedbackConfirmDialog.Companion.show(activity, null,
                () -> { calls.add("dismiss"); return Unit.INSTANCE; },
                () -> { calls.add("report"); return Unit.INSTANCE; },
                null, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void reportRunsItsActionAndCancelOnlyTheDismissAction() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        FragmentActivity activity = (FragmentActivity) program.open("20002117");

        Dialog sheet = show(activity);
        sheet.findViewById(R.id.tv_confirm_feedback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
        assertEquals(List.of("report"), calls);

        calls.clear();
        sheet = show(activity);
        sheet.findViewById(R.id.tv_cancel_feedback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
        assertEquals(List.of("dismiss"), calls);
    }
}
