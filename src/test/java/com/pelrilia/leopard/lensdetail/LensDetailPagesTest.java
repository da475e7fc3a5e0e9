/*
 * Opens the lens detail page in a launched activity, hands it start params naming one intent, and
 * polls until the page's list container fills, then checks what each kind of intent builds. The
 * plain intent and INTENT_AMA must each assemble a list and a scroll indicator. A sub-entity list
 * must give the pager one page per entry, and selecting the second page must assemble its list
 * too. INTENT_ALL_TEXT must show the text page, list a hand-built recognition result, and open the
 * language dialog from its translation tab. Each test launches its own program through open.
 */
package com.pelrilia.leopard.lensdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.quinox.StartProgram;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.GenerationRpcResult;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.TextResult;
import com.pelrilia.android.phone.lifeassistant.product_lensdetail.biz.R;
import com.pelrilia.leopard.lensdetail.page.ILensDetailNativePage;
import com.pelrilia.leopard.lensdetail.ui.LensDetailTextFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

/**
 * The lens hands its detail page the recognised entity; the page then shows the card for the intent: a result card
 * (content page) or the AMA page, each with its answer list and scroll indicator assembled into the page.
 */
@RunWith(RobolectricTestRunner.class)
public class LensDetailPagesTest {
    /**
     * With an empty string, nothing is added inside the intent object.
     */
    private static ViewGroup open(String intentId) throws Exception {
        return open(intentId, "");
    }

    /**
     * subEntities is spliced verbatim after contentStyleType inside the single intent object. It
     * must therefore start with a comma and hold valid JSON members, for example
     * ",\"subEntityList\":[...]".
     */
    private static ViewGroup open(String intentId, String subEntities) throws Exception {
        StartProgram program = new StartProgram();
        Activity top = program.launch();
        ILensDetailNativePage page = LenDetailService.INSTANCE.startLensDetail(top, new Bundle());
        View view = page.getNativeView();
        ((ViewGroup) top.findViewById(android.R.id.content)).addView(view);
        shadowOf(Looper.getMainLooper()).idle();
        // The intentId is written both at the top level and in the entity's only intent, which is
        // marked as native content.
        page.updateStartParams(JSONObject.parseObject("{\"intentId\":\"" + intentId + "\",\"intentType\":\"t\",\"extInfo\":{},"
                + "\"entity\":{\"entityId\":\"e1\",\"contextData\":{},\"intents\":[{\"intentId\":\"" + intentId
                + "\",\"intentType\":\"t\",\"contentStyleType\":\"native\"" + subEntities + "}]}}"));
        // the request is parsed on the IO executor, then the card is added on the main thread
        ViewGroup list = null;
        // At most 100 rounds of 50 ms of real sleep plus 200 ms of looper time, about 5 s of wall
        // time. The loop ends as soon as fl_list exists and has a child. If it never fills, open
        // still returns and the caller's assertions report it.
        for (int i = 0; i < 100 && (list == null || list.getChildCount() == 0); i++) {
            // The real sleep gives the background thread time to run, since idleFor only advances
            // the main looper.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            list = view.findViewById(R.id.fl_list);
        }
        // Returns the whole native view rather than the list, so callers can search any part of
        // the page.
        return (ViewGroup) view;
    }

    /**
     * Both the list container and the arrow container must hold at least one child.
     */
    private static void assertAssembled(ViewGroup page) {
        ViewGroup list = page.findViewById(R.id.fl_list);
        ViewGroup arrow = page.findViewById(R.id.fl_list_arrow);
        assertTrue("no list container", list != null);
        assertTrue("list component not assembled", list.getChildCount() > 0);
        assertTrue("scroll indicator not assembled", arrow.getChildCount() > 0);
    }

    @Test
    public void resultCardAssemblesItsList() throws Exception {
        assertAssembled(open("I1"));
    }

    @Test
    public void amaPageAssemblesItsList() throws Exception {
        assertAssembled(open("INTENT_AMA"));
    }

    @Test
    public void anotherResultOfTheStripLoadsWhenSelected() throws Exception {
        ViewGroup page = open("I1", ",\"subEntityList\":[{\"entityId\":\"a\",\"entityName\":\"A\"},{\"entityId\":\"b\",\"entityName\":\"B\"}]");
        ViewPager pager = page.findViewById(R.id.lens_detail_viewpager);
        // The two subEntityList entries, a and b, give the pager two pages.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // Selecting page 1, then 500 ms of looper time, lets that page's card load and build.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // the second result's card has assembled its list as well
        int assembled = 0;
        // Counts pager children whose fl_list has children. ViewPager keeps the neighbour of the
        // current page attached, so both pages are present and 2 means both assembled.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup list = pager.getChildAt(i).findViewById(R.id.fl_list);
            if (list != null && list.getChildCount() > 0) assembled++;
        }
        assertEquals(2, assembled);
    }

    @Test
    public void allTextIntentOpensTheTextPageAndItsLanguages() throws Exception {
        ViewGroup page = open("INTENT_ALL_TEXT");
        View text = page.findViewById(R.id.lens_detail_fl_text);
        ViewPager pager = text.findViewById(R.id.vp_lens_detail_text);
        assertTrue("text page not shown", pager != null);
        assertEquals(View.VISIBLE, text.findViewById(R.id.rl_lens_detail_text_bottom1).getVisibility());
        // the recognition answer reaches the page: the original text and its translation are listed
        Context context = page.getContext();
        while (!(context instanceof FragmentActivity)) context = ((ContextWrapper) context).getBaseContext();
        // The text fragment lives in the lens_detail_fl_text container, so it is looked up there
        // in the FragmentActivity reached by unwrapping the page view's context.
        LensDetailTextFragment fragment = (LensDetailTextFragment) ((FragmentActivity) context).getSupportFragmentManager()
                .findFragmentById(R.id.lens_detail_fl_text);
        // A successful result with one text line is built by hand and passed straight to dealRpc,
        // so no request is made.
        GenerationRpcResult result = new GenerationRpcResult();
        result.success = true;
        TextResult line = new TextResult();
        line.sourceText = "Hello";
        line.targetText = "你好";
        result.textResults = Collections.singletonList(line);
        fragment.dealRpc(result);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second of looper time, the single line gives the pager two pages.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue("original text not listed", StartProgram.findText(pager, "Hello") != null);
        // the translation tab shows the translation bar, whose language button lists the languages
        text.findViewById(R.id.ll_lens_detail_text_tab2).performClick();
        // Switching tabs posts its changes, so the looper must run before the bottom bar's
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, text.findViewById(R.id.ll_lens_detail_text_bottom2).getVisibility());
        text.findViewById(R.id.rl_lens_detail_text_change_language).performClick();
        // The dialog is shown through the looper, so it is read from ShadowDialog only after this
        // idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no language dialog", dialog != null && dialog.isShowing());
        ViewGroup languages = dialog.findViewById(R.id.ll_dialog_change_translate_language);
        // The language list inside the dialog must hold exactly eight rows.
        assertEquals(8, languages.getChildCount());
    }
}
