package com.evdetra.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings page's system permission row opens the permission page, which reads each permission again on resume. */
@RunWith(RobolectricTestRunner.class)
public class SystemPermissionActivityTest {
    @Test
    public void aPermissionGrantedInTheSystemShowsOnReturn() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\"}");
        RouteDSLKt.postcard("setting", null).navigation();
        Activity settings = program.follow();
        View row = find(settings.getWindow().getDecorView(), "系统权限");
        assertNotNull(row);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the click gate's debounce window
        row.performClick();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof SystemPermissionActivity);
        TextView camera = top.findViewById(R.id.tv_system_permission_camera);
        assertEquals("拒绝访问", camera.getText().toString());
        // the user allows the camera in the system settings and comes back
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.runOnMainSync(() -> {
            instrumentation.callActivityOnPause(top);
            instrumentation.callActivityOnResume(top);
        });
        assertEquals("允许访问", camera.getText().toString());
        assertEquals("拒绝访问", ((TextView) top.findViewById(R.id.tv_system_permission_microphone)).getText().toString());
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
