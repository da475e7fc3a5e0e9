package com.pelrilia.leopard.flashApp.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.biz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The post album page opened without a category shows its empty state. */
@RunWith(RobolectricTestRunner.class)
public class PostCollectionActivityTest {
    @Test
    public void albumWithoutCategoryShowsTheEmptyState() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        // the leopard app opens its pages by route (the route table of BundleServiceRegister)
        RouteDSLKt.postcard("postCollection", null).navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof PostCollectionActivity);
        assertEquals(View.VISIBLE, top.findViewById(R.id.error_container).getVisibility());
    }
}
