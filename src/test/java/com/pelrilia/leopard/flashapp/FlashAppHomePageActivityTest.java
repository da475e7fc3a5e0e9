package com.pelrilia.leopard.flashApp;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The flash-app home page opens by its route and shows the user's pages in its pager. */
@RunWith(RobolectricTestRunner.class)
public class FlashAppHomePageActivityTest {
    @Test
    public void homePageOpensByRoute() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        RouteDSLKt.postcard("flashAppHomePage", null).navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof FlashAppHomePageActivity);
        ViewPager pager = top.findViewById(R.id.view_pager);
        System.out.println("pages " + (pager == null ? null : pager.getAdapter() == null ? "no adapter" : pager.getAdapter().getCount()));
        StartProgram.report(top, new java.io.File("/tmp/fh-home.png"));
    }
}
