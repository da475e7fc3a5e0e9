package com.pelrilia.leopard.appwall.competition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The competition list asks for the recommended apps; with no server to answer, it swaps the list for the error view and its retry button. */
@RunWith(RobolectricTestRunner.class)
public class FlashAppCompetitionActivityTest {
    @Test
    public void failedRequestShowsTheErrorView() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        Activity top = program.open(FlashAppCompetitionActivity.class.getName());
        assertTrue(String.valueOf(top), top instanceof FlashAppCompetitionActivity);
        assertEquals(View.GONE, top.findViewById(R.id.fl_competition_list_container).getVisibility());
        View retry = top.findViewById(R.id.app_wall_list_internet_error_btn);
        assertEquals(View.VISIBLE, ((View) retry.getParent()).getVisibility());
    }
}
