package com.pelrilia.leopard.creative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My creations: its image tab shows the network error page when its list cannot be loaded; back closes the page. */
@RunWith(RobolectricTestRunner.class)
public class MyCreativeActivityTest {
    @Test
    public void imageTabShowsTheErrorPageAndBackCloses() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        Activity top = program.open("com.pelrilia.leopard.creative.MyCreativeActivity");
        assertEquals("com.pelrilia.leopard.creative.MyCreativeActivity", top.getClass().getName());
        ViewPager pager = top.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        program.follow();
        // no creation server answers here: the first creation list (images) shows its error page in place of the list
        View overlay = top.findViewById(R.id.fl_creation_list_empty_overlay);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(top.getString(R.string.app_wall_internet_error_main_tips),
                ((TextView) overlay.findViewById(R.id.title)).getText().toString());
        top.findViewById(R.id.back).performClick();
        assertTrue(top.isFinishing());
    }
}
