package com.pelrilia.leopard.flashApp.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ImageView;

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
 * The remix guide (as the remix launcher shows it): with no animation to play it shows the still guide picture, and
 * its action button closes it before running the launcher's action.
 */
@RunWith(RobolectricTestRunner.class)
public class RemixGuideDialogTest {
    @Test
    public void actionClosesTheGuideThenRunsTheAction() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        FragmentActivity activity = (FragmentActivity) program.open("20002117");
        List<Boolean> showingWhenRun = new ArrayList<>();
        RemixGuideDialog guide = new RemixGuideDialog();
        guide.setActionCallback(() -> { showingWhenRun.add(ShadowDialog.getLatestDialog().isShowing()); return Unit.INSTANCE; });
        guide.show(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup picture = dialog.findViewById(R.id.fl_remix_guide_mars);
        // the animation is looked up on the player's loader thread; its answer comes back to the main thread
        for (int i = 0; i < 50 && picture.getChildCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, picture.getChildCount());
        assertTrue(String.valueOf(picture.getChildAt(0)), picture.getChildAt(0) instanceof ImageView);

        dialog.findViewById(R.id.tv_remix_guide_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(false), showingWhenRun);
    }
}
