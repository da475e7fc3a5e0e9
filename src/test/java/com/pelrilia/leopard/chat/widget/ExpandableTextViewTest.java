/*
 * Builds a reply comment item with its user fields set, has an ExpandableTextView render a reply
 * to it and clicks the first clickable span. The started intent must carry an authorInfo JSON
 * extra whose fields match the item's.
 */
package com.pelrilia.leopard.chat.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.UserCommentItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tapping the nickname in a reply opens the home page of that comment's user. */
@RunWith(RobolectricTestRunner.class)
public class ExpandableTextViewTest {
    @Test
    public void replyNicknameOpensTheUsersHomePage() {
        // Only the launch is needed, because the view under test just needs an activity context.
        Activity top = new StartProgram().launch();
        UserCommentItem item = new UserCommentItem();
        item.setUserId("u1");
        item.setAlipayUserId("2088000000000001");
        item.setNickName("bob");
        item.setAvatar("https://example.com/bob.png");
        item.setGender("m");
        item.setLocation("Hangzhou");
        item.setCreateTime("2024-01-01");
        ExpandableTextView view = new ExpandableTextView(top);
        view.updateReplyText("hello", "bob", item);
        Spanned text = (Spanned) view.getText();
        // The test clicks spans[0], so the nickname has to be the first clickable span in the
        // text.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);

        spans[0].onClick(view);
        // Runs posted work so that the navigation has started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The start may be recorded on the application or on the activity, depending on which
        // context launched it, so both are checked.
        if (next == null) next = shadowOf(top).getNextStartedActivity();
        assertNotNull(next);
        // authorInfo is a JSON string; each compared field must equal the value set on the item.
        JSONObject author = JSON.parseObject(next.getStringExtra("authorInfo"));
        assertEquals("u1", author.getString("userId"));
        assertEquals("2088000000000001", author.getString("alipayUserId"));
        assertEquals("bob", author.getString("nickName"));
        assertEquals("https://example.com/bob.png", author.getString("avatar"));
        assertEquals("m", author.getString("gender"));
    }
}
