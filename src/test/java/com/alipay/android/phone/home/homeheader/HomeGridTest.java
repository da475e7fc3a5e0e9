/*
 * Boots the program and lays out the home page at 1080 by 2000. It checks that the grid adapter
 * holds one item more than the head's home apps. It then finds the attached cell whose holder
 * carries app id 20002102 and taps it. The app running on top afterwards must be 20002102.
 */
package com.alipay.android.phone.home.homeheader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.android.launcher.factory.WidgetGroupDao;
import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.homegrid.viewholder.HomeGridRecylerViewHolder;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.StartProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The home grid shows a cell per home app (and the "more" cell); a tap on a cell starts its app. */
@RunWith(RobolectricTestRunner.class)
public class HomeGridTest {
    @Test
    public void gridCellStartsItsApp() {
        new StartProgram().launch();
        HomeV2View page = (HomeV2View) WidgetGroupDao.getWidgetGroup("20000002").getView();
        // Idling before each measure and layout pass lets the grid receive its data and bind its
        // visible cells before they are searched.
        for (int i = 0; i < 2; i++) {
            ShadowLooper.idleMainLooper();
            page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, 1080, 2000);
        }
        HomeHeadV2View head = page.getHomeHeadV2View();
        RecyclerView grid = head.getHomeGridView();
        assertEquals(head.homeApps.size() + 1, grid.getAdapter().getItemCount());
        View cell = null;
        // Only attached children are scanned, so the cell must be among those laid out within the
        // 2000 pixel height.
        for (int i = 0; i < grid.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = grid.getChildViewHolder(grid.getChildAt(i));
            if (holder instanceof HomeGridRecylerViewHolder && "20002102".equals(((HomeGridRecylerViewHolder) holder).getAppId())) {
                cell = holder.itemView;
            }
        }
        assertNotNull(cell);
        // Taps closer than the fast-click interval after the clock's start are dropped.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        cell.performClick();
        // Idling after the click lets a start posted by the tap run before the top app is read.
        ShadowLooper.idleMainLooper();
        assertEquals("20002102", LauncherApplicationAgent.getInstance().getMicroApplicationContext().findTopRunningApp().getAppId());
    }
}
