/*
 * Checks that the route h5container starts H5ContainerActivity with its layout inflated. The
 * Router used for this is found through ServiceLoader. After launch and the usual opening step,
 * the test navigates with a url extra and calls follow. It then fetches the started activity by
 * its class name and reads two views from its layout.
 */
package com.pelrilia.leopard.extapi;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.extapi.biz.R;
import com.pelrilia.leopard.infra.router.api.Router;
import com.pelrilia.leopard.spi.api.ServiceLoader;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The extapi bundle's route "h5container" (registered by its BundleServiceRegister at ServiceLoader start) opens the H5 container with its layout. */
@RunWith(RobolectricTestRunner.class)
public class H5ContainerRouteTest {
    @Test
    public void h5containerRouteOpensTheContainer() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        // findGlobalService takes a Kotlin class, so the Java class is converted with
        // getKotlinClass; the second argument is null.
        Router router = ServiceLoader.INSTANCE.findGlobalService(JvmClassMappingKt.getKotlinClass(Router.class), null);
        router.build("h5container").withString("url", "https://example.com/").navigation();
        program.follow();
        Activity container = program.started("com.pelrilia.leopard.extapi.biz.container.H5ContainerActivity");
        assertNotNull(container);
        // its layout (fixed ids 0x7f02../0x7f03../0x7f04..) with the title bar's back icon
        assertNotNull(container.findViewById(R.id.fl_h5_titlebar));
        ImageView back = container.findViewById(R.id.iv_h5_back);
        // A shape drawable inflates to a GradientDrawable, so this shows that the back icon was
        // set from a shape and not from a bitmap.
        assertTrue(back.getDrawable() instanceof GradientDrawable);
    }
}
