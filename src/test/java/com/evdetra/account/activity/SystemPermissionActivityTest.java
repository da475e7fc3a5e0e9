/*
 * Grants the application only the camera permission, then reaches the permission page through
 * tapPersonalCenterRow and reads two status rows. tapPersonalCenterRow is package-private and is
 * also used by the help-page test to reach its own row.
 */
package com.evdetra.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The personal centre's "系统权限" row opens the permission page, which shows each permission as granted or refused. */
@RunWith(RobolectricTestRunner.class)
public class SystemPermissionActivityTest {
    /**
     * Searches depth first from view for the first TextView whose text equals the given text.
     * contentEquals compares characters only, so a styled text with the same characters matches.
     * Children are tried in index order and the first match wins; null comes back when nothing
     * matches.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the personal centre's row that shows the given title (the row or the first clickable view holding it). */
    static Activity tapPersonalCenterRow(StartProgram program, String title) throws Exception {
        // Launches and opens the start page, signs a user in with initUserInfo, then routes to
        // personCenter and follows to the centre page.
        program.launch();
        program.open("20002117");
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        RouteDSLKt.postcard("personCenter", null).navigation();
        Activity center = program.follow();
        View row = findText(center.getWindow().getDecorView(), title);
        // The title usually sits on an inner text view, so the walk climbs to the first clickable
        // ancestor. If no text matched, row stays null and performClick below throws
        // NullPointerException.
        while (row != null && !row.isClickable()) {
            row = (View) row.getParent();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the click gate's debounce window
        row.performClick();
        return program.follow();
    }

    @Test
    public void permissionRowsShowGrantedAndRefused() throws Exception {
        // Granted before the page opens, so the page reads the camera as allowed and the
        // microphone, never granted, as refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity top = tapPersonalCenterRow(new StartProgram(), "系统权限");
        assertTrue(String.valueOf(top), top instanceof SystemPermissionActivity);
        assertEquals("允许访问", ((TextView) top.findViewById(R.id.tv_system_permission_camera)).getText().toString());
        assertEquals("拒绝访问", ((TextView) top.findViewById(R.id.tv_system_permission_microphone)).getText().toString());
    }
}
