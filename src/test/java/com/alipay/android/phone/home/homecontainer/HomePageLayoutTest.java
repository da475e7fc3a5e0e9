/*
 * Lays out the home page at a fixed 1080 by 2000 pixels and checks how it splits that height, then
 * drives its decoration manager's listener list directly. The second test puts an empty weak
 * reference before a live one. A single show and hide round then shows both that the live listener
 * hears each event and that the empty entry is removed.
 */
package com.alipay.android.phone.home.homecontainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alipay.android.launcher.factory.WidgetGroupDao;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.mobile.quinox.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** The home page keeps its title bar to the title box height and gives the rest to its content, the home head first. */
@RunWith(RobolectricTestRunner.class)
public class HomePageLayoutTest {
    @Test
    public void titleBarLeavesRoomForHomeHead() {
        new StartProgram().launch();
        HomeV2View page = (HomeV2View) WidgetGroupDao.getWidgetGroup("20000002").getView();
        // Two measure, layout and idle rounds let work posted by the first layout run and be laid
        // out again before any size is read.
        for (int i = 0; i < 2; i++) {
            page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, 1080, 2000);
            ShadowLooper.idleMainLooper();
        }
        int titleBox = page.getResources().getDimensionPixelSize(com.alipay.android.phone.home.titlebar.R.dimen.f_titlebar_box_height);
        assertEquals(titleBox, ((View) page.titleBarView).getHeight());
        // More than 1000 of the 2000 pixels going to the recycler shows the title bar kept to its
        // box height and left the rest to the content.
        assertTrue(page.rootRecyclerView.getHeight() > 1000);
        assertTrue(page.rootRecyclerView.getChildAt(0) instanceof HomeHeadV2View);
    }

    /** A part of the page that was collected (its weak reference empty) is dropped; the live parts still hear of the decoration. */
    @Test
    public void decorationReachesLivePartsPastACollectedOne() {
        new StartProgram().launch();
        HomeV2View page = (HomeV2View) WidgetGroupDao.getWidgetGroup("20000002").getView();
        final List<String> heard = new ArrayList<>();
        DecorationManager.DecorationListener live = new DecorationManager.DecorationListener() {
            public void onDecorationShow() { heard.add("show"); }
            public void onDecorationHide() { heard.add("hide"); }
            public void onNewDecorationHide() { }
            public void onNewDecorationShow() { }
        };
        // A reference built around null acts as a listener already collected, without depending on
        // when the garbage collector runs.
        WeakReference<DecorationManager.DecorationListener> collected = new WeakReference<>(null);
        page.decorationManager.listeners.add(collected);
        page.decorationManager.listeners.add(new WeakReference<>(live));
        page.decorationManager.notifyDecorationShow();
        page.decorationManager.notifyDecorationHide();
        // The order shows that show and hide each reached the live listener once, after the empty
        // entry ahead of it.
        assertEquals("[show, hide]", heard.toString());
        assertTrue(!page.decorationManager.listeners.contains(collected));
    }
}
