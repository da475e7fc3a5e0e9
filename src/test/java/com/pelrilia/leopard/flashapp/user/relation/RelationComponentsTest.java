/*
 * The first test routes to the relation page, idles, and walks the activity's fragments. It checks
 * that each follow or fans fragment with a view has children in both its list and error
 * containers, and that exactly one of each kind is found. The second test shows the unfollow
 * dialog on a freshly launched activity with a callback that sets a flag. It taps cancel and
 * expects no flag and the dialog removed, then shows the dialog again, taps confirm and expects
 * the flag set and the dialog removed.
 */
package com.pelrilia.leopard.flashApp.user.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.flashApp.user.relation.dialog.FollowCancelDialog;
import com.pelrilia.leopard.flashApp.user.relation.fans.FansFragment;
import com.pelrilia.leopard.flashApp.user.relation.follow.FollowFragment;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The follow and fans pages mount their list and error components; the unfollow dialog confirms only on its confirm button. */
@RunWith(RobolectricTestRunner.class)
public class RelationComponentsTest {
    @Test
    public void followAndFansPagesMountListAndErrorComponents() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        RouteDSLKt.postcard("flashAppUserRelation", null).navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof FlashAppUserRelationActivity);
        shadowOf(Looper.getMainLooper()).idle();
        int follow = 0;
        int fans = 0;
        for (Fragment f : ((FragmentActivity) top).getSupportFragmentManager().getFragments()) {
            // Skips fragments of other kinds and any follow or fans fragment whose view is not
            // created yet; since && binds tighter than ||, the view check applies to both kinds.
            if (!(f instanceof FollowFragment) && !(f instanceof FansFragment) || f.getView() == null) {
                continue;
            }
            if (f instanceof FollowFragment) follow++; else fans++;
            ViewGroup list = f.getView().findViewById(R.id.fl_list_container);
            ViewGroup error = f.getView().findViewById(R.id.fl_error_container);
            assertTrue(f + " list", list.getChildCount() > 0);
            assertTrue(f + " error", error.getChildCount() > 0);
        }
        // The counts make the test fail when no page of a kind was created, which the loop alone
        // would let pass.
        assertEquals(1, follow);
        assertEquals(1, fans);
    }

    @Test
    public void unfollowDialogConfirmsOnlyOnConfirm() throws Exception {
        StartProgram program = new StartProgram();
        FragmentActivity top = (FragmentActivity) program.launch();
        // A one-element array lets the lambda set the flag, since captured locals must be
        // effectively final.
        boolean[] confirmed = new boolean[1];

        // The Kotlin callback returns Unit, so the Java lambda has to return Unit.INSTANCE.
        FollowCancelDialog.Companion.show(top, () -> { confirmed[0] = true; return Unit.INSTANCE; });
        FollowCancelDialog dialog = shown(top);
        tap(dialog.getDialog().findViewById(R.id.tvCancel));
        assertFalse(confirmed[0]);
        assertFalse(dialog.isAdded());

        FollowCancelDialog.Companion.show(top, () -> { confirmed[0] = true; return Unit.INSTANCE; });
        dialog = shown(top);
        tap(dialog.getDialog().findViewById(R.id.tvConfirm));
        assertTrue(confirmed[0]);
        assertFalse(dialog.isAdded());
    }

    /** Taps once the debounce window and the app's click gate have passed, then runs what the tap started. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    private static FollowCancelDialog shown(FragmentActivity activity) {
        // Idles first so the pending show transaction commits and the dialog is listed among the
        // activity's fragments.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FollowCancelDialog && f.isAdded()) {
                return (FollowCancelDialog) f;
            }
        }
        throw new AssertionError("no unfollow dialog shown");
    }
}
