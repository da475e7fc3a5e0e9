package com.pelrilia.leopard.extapi;

import static org.junit.Assert.assertNotNull;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.infra.router.api.Router;
import com.pelrilia.leopard.spi.api.ServiceLoader;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The extapi bundle's route "h5container" (registered by its BundleServiceRegister at ServiceLoader start) opens the H5 container. */
@RunWith(RobolectricTestRunner.class)
public class H5ContainerRouteTest {
    @Test
    public void h5containerRouteOpensTheContainer() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        Router router = ServiceLoader.INSTANCE.findGlobalService(JvmClassMappingKt.getKotlinClass(Router.class), null);
        router.build("h5container").withString("url", "https://example.com/").navigation();
        program.follow();
        assertNotNull(program.started("com.pelrilia.leopard.extapi.biz.container.H5ContainerActivity"));
    }
}
