package com.pelrilia.leopard.flashApp.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The search page: a keyword typed and searched hides the default panel and shows the result list. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Test
    public void searchShowsTheResults() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        Activity top = program.open(SearchActivity.class.getName());
        assertTrue(String.valueOf(top), top instanceof SearchActivity);
        ((EditText) top.findViewById(R.id.et_search_input)).setText("flash");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the search button's click debounce
        top.findViewById(R.id.tv_search_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, top.findViewById(R.id.ll_default_panel).getVisibility());
        assertEquals(View.VISIBLE, ((View) top.findViewById(R.id.vp_result).getParent()).getVisibility());
    }
}
