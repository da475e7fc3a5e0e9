package com.pelrilia.leopard.flashApp.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;
import com.pelrilia.leopard.biz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The search page: a keyword typed and searched (keyboard search key) hides the default panel and shows the result list. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Test
    public void searchShowsTheResults() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        // the leopard app opens its pages by route (the route table of BundleServiceRegister)
        RouteDSLKt.postcard("searchPage", null).navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof SearchActivity);
        ((EditText) top.findViewById(R.id.et_search_input)).setText("flash");
        // the keyboard's search key (the 搜索 button goes through the app-wide click gate, which keeps state across tests)
        ((EditText) top.findViewById(R.id.et_search_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, top.findViewById(R.id.ll_default_panel).getVisibility());
        assertEquals(View.VISIBLE, ((View) top.findViewById(R.id.vp_result).getParent()).getVisibility());
    }
}
