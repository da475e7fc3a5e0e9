/*
 * Each test starts the program, opens MessageCenterActivity and checks whether the list or the
 * empty view shows. Rows are built from DbMessage records written through MessageHelper. The first
 * test stores a message before opening and lays the RecyclerView out by hand to read its first
 * row, the second stores nothing, and the third stores a message after the empty view has
 * appeared. waitFor pumps the main looper until a condition holds, because the list and views
 * change only after looper work has run.
 */
package com.pelrilia.leopard.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.message.db.MessageHelper;
import com.pelrilia.leopard.message.db.bean.DbMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The message centre lists the stored messages (title and text from the template data), or its empty view when there are
 * none; a message stored while it is open joins the list.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
    @Test
    public void storedMessagesAreListed() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        DbMessage message = new DbMessage();
        message.msgId = "m1";
        message.msgType = "system";
        message.templateId = "shortImageText";
        // The row's title and body must show the title and content fields of this JSON.
        message.templateData = "{\"title\":\"新的点赞\",\"content\":\"有人赞了你的闪应用\",\"icon\":\"i\"}";
        message.createTime = System.currentTimeMillis();
        // Storing before the page opens means the page's first load must already include this
        // message.
        MessageHelper.INSTANCE.upsertMessage(message, true);
        Activity top = program.open(MessageCenterActivity.class.getName());
        assertTrue(String.valueOf(top), top instanceof MessageCenterActivity);
        RecyclerView list = top.findViewById(R.id.rv_message_center_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // An explicit measure and layout at a fixed 1080 by 1920 size makes the RecyclerView
        // attach its rows, so that findViewByPosition can return the first one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("新的点赞", ((TextView) row.findViewById(R.id.tv_message_item_title)).getText().toString());
        assertEquals("有人赞了你的闪应用", ((TextView) row.findViewById(R.id.tv_message_item_body)).getText().toString());
        // The newly stored message must show its unread marker.
        assertEquals(View.VISIBLE, row.findViewById(R.id.fl_message_item_unread).getVisibility());
        // only the last message row, above the list's footer, has no divider under it
        View lastDivider = null;
        // Children without the divider id, such as the footer, are skipped. Each divider is
        // checked only once a later one has been found, so every divider except the last must be
        // visible. The last one, checked after the loop, must be gone. With a single message row
        // there is one divider and the loop itself checks nothing.
        for (int i = 0; i < list.getChildCount(); i++) {
            View divider = list.getChildAt(i).findViewById(R.id.v_message_item_divider);
            if (divider == null) continue;
            if (lastDivider != null) assertEquals(View.VISIBLE, lastDivider.getVisibility());
            lastDivider = divider;
        }
        assertEquals(View.GONE, lastDivider.getVisibility());
        assertEquals(View.GONE, top.findViewById(R.id.fl_message_center_empty).getVisibility());
    }

    @Test
    public void noMessagesShowTheEmptyView() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        Activity top = program.open(MessageCenterActivity.class.getName());
        assertTrue(String.valueOf(top), top instanceof MessageCenterActivity);
        View empty = top.findViewById(R.id.fl_message_center_empty);
        // With an empty store the empty view must eventually become visible.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, top.findViewById(R.id.rv_message_center_list).getVisibility());
        // With no messages the clear button is hidden as well as the list.
        assertEquals(View.GONE, top.findViewById(R.id.iv_message_center_clear).getVisibility());
    }

    @Test
    public void aMessageStoredWhileOpenJoinsTheList() throws Exception {
        StartProgram program = new StartProgram();
        program.launch();
        Activity top = program.open(MessageCenterActivity.class.getName());
        // Waiting for the empty view first ensures the initial load has finished, so any row that
        // appears later can only come from the store made while the page is open.
        waitFor(() -> top.findViewById(R.id.fl_message_center_empty).getVisibility() == View.VISIBLE);
        DbMessage message = new DbMessage();
        message.msgId = "m2";
        message.msgType = "system";
        message.templateId = "shortImageText";
        message.templateData = "{\"title\":\"新的评论\",\"content\":\"有人评论了你的帖子\",\"icon\":\"i\"}";
        message.createTime = System.currentTimeMillis();
        MessageHelper.INSTANCE.upsertMessage(message, true);
        RecyclerView list = top.findViewById(R.id.rv_message_center_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, top.findViewById(R.id.fl_message_center_empty).getVisibility());
    }

    /**
     * Runs up to 100 rounds of a 50 ms sleep plus a main-looper idle, about 5 s at most. The final
     * assert evaluates the condition again, so a condition still false after the last round fails
     * the test instead of returning quietly.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }
}
