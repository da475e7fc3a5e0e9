/*
 * Asks the lens detail entry point for its page from a launched activity and adds the returned
 * native view under the activity's content frame. It then runs the main looper until the fragment
 * is attached and checks the fragment found under the page view's id: its type, its parent, and
 * two of its child views.
 */
package com.pelrilia.leopard.lensdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R;
import com.pelrilia.leopard.lensdetail.ui.LensDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lens asks LenDetailService for the detail page; its view, once on screen, hosts the detail fragment with its pager and title bar. */
@RunWith(RobolectricTestRunner.class)
public class LenDetailServiceTest {
    @Test
    public void detailPageHostsTheDetailFragment() throws Exception {
        StartProgram program = new StartProgram();
        Activity top = program.launch();
        View page = LenDetailService.INSTANCE.startLensDetail(top, new Bundle()).getNativeView();
        ((ViewGroup) top.findViewById(android.R.id.content)).addView(page);
        // Fragment transactions commit on the main looper, so without this idle findFragmentById
        // would still find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        // The page view's id serves as the fragment container id, so the fragment is looked up by
        // it. The cast requires launch() to have returned a support FragmentActivity.
        Fragment fragment = ((FragmentActivity) top).getSupportFragmentManager().findFragmentById(page.getId());
        assertTrue(String.valueOf(fragment), fragment instanceof LensDetailFragment);
        // The fragment's root view must sit directly inside the page view that was added to the
        // content frame.
        assertEquals(page, fragment.getView().getParent());
        assertTrue(fragment.getView().findViewById(R.id.lens_detail_viewpager) != null);
        // WRAP_CONTENT and MATCH_PARENT are negative constants, so a positive height shows the
        // title bar was given an explicit pixel size.
        assertTrue(fragment.getView().findViewById(R.id.lens_detail_fl_title_bar).getLayoutParams().height > 0);
    }
}
