package com.pelrilia.leopard.flashApp.user.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.biz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The following / followers page opens with its two tabs as pages of the pager. */
@RunWith(RobolectricTestRunner.class)
public class FlashAppUserRelationActivityTest {
    @Test
    public void relationPageShowsFollowingAndFollowers() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        // the leopard app opens its pages by route (the route table of BundleServiceRegister)
        RouteDSLKt.postcard("flashAppUserRelation", null).navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof FlashAppUserRelationActivity);
        ViewPager pager = top.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
    }
}
