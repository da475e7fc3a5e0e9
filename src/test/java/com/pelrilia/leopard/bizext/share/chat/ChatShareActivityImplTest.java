package com.pelrilia.leopard.bizext.share.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.android.leopard.bizext.R;
import com.pelrilia.leopard.infra.router.api.RouteDSLKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat share page (route chatShare, the share bundle's page) from the main chat: its title counts the chosen
 * rounds, none at first, and its sheet offers the share channels.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatShareActivityImplTest {
    @Test
    public void sharePageStartsWithNoRoundChosenAndOffersChannels() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        program.open("20002117");
        RouteDSLKt.postcard("chatShare", null).navigation();
        Activity top = program.follow();
        assertTrue(String.valueOf(top), top instanceof ChatShareActivityImpl);
        assertEquals("已选中 0 轮对话", ((TextView) top.findViewById(R.id.tv_title)).getText().toString());
        ViewGroup channels = top.findViewById(R.id.ll_share_first_row);
        assertTrue(channels.getChildCount() > 0);
        assertTrue(channels.getChildAt(0).findViewById(R.id.tv_label).isShown());
    }
}
