package com.pelrilia.leopard.api;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alipay.android.phone.lens.emerald.scancode.ScanCodeActivity;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The route table takes the scan-code page from the lens service (its activity class is not named in the table). */
@RunWith(RobolectricTestRunner.class)
public class LensRouteTest {
    @Test
    public void scanCodeRouteOpensTheLensServicePage() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        RouteDSLKt.postcard("scanCode", null).navigation();
        Intent started = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(ScanCodeActivity.class.getName(), started.getComponent().getClassName());
    }
}
