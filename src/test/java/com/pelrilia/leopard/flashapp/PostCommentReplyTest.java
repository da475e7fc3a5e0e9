/*
 * Runs the post page against a local HTTP server that stands in for the RPC gateway, so the page's
 * comment calls get canned JSON answers. Each test puts its answers into answers by operation
 * type. openPostWithAComment then starts the server, launches the program, reports an
 * internet-capable network, signs a user in and opens post-1. The server keeps each request body
 * in asked, keyed by operation type, and the tests read it afterwards to check what the page sent.
 * waitFor polls the comment area while advancing the main looper, because the gateway answers
 * arrive on the server's thread.
 */
package com.pelrilia.leopard.flashApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.mobile.quinox.StartProgram;
import com.pelrilia.leopard.biz.R;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * On the post page (route postDetail), a listed comment shows its writer and text; a tap on it opens the comment
 * input as a reply, which goes to the server under that comment and to its writer, and shows in the list. The
 * reader's own comment can be deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class PostCommentReplyTest {
    /**
     * Created by serve for each test, and still null if a test fails before serve runs, which stop
     * allows for.
     */
    private HttpServer server;
    /**
     * Canned response bodies keyed by the Operation-Type header; filled on the test thread and
     * looked up by the handler on each request.
     */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Last request body for each operation type, written on the server's handler thread and read
     * on the test thread, hence the concurrent map; a repeat call of the same operation overwrites
     * the earlier body.
     */
    private final Map<String, String> asked = new ConcurrentHashMap<>();

    /**
     * Stops with no delay so the port is released; JUnit creates a new instance, and so a new
     * server, for each test.
     */
    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    /** A local RPC gateway (meta-data mobilegw.url) that answers the operation types given in answers. */
    private void serve() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back below to build the gateway URL.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/mgw.htm", exchange -> {
            // The operation arrives in this header, not in the path, so one context serves every
            // operation.
            String op = exchange.getRequestHeaders().getFirst("Operation-Type");
            // The request body is recorded even for operations that have no canned answer.
            asked.put(op, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String answer = answers.get(op);
            byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
            // With no answer the server replies 404 and -1, which in the HttpServer API means no
            // body; otherwise it replies 200 with the exact byte length of the UTF-8 answer.
            exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : body.length);
            if (answer != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            // Closing ends the exchange in both cases, including the 404 one where no response
            // stream was opened.
            exchange.close();
        });
        server.start();
        // Points meta-data mobilegw.url at this server by editing the package info Robolectric
        // keeps for the app; openPostWithAComment calls serve before the program launches.
        Bundle meta = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
        meta.putString("mobilegw.url", "http://localhost:" + server.getAddress().getPort() + "/mgw.htm");
    }

    /** Opens post-1, whose comment r1 ("好用的记账本") was written by the given svip user, for the signed-in user 2088000000000001. */
    private Activity openPostWithAComment(String nickName, String alipayUserId) throws Exception {
        // One comment on the post and no replies under r1.
        return openPostWithAComment(nickName, alipayUserId, 1, 0);
    }

    /** As above, the post counting the given comments, r1 the given replies (none of them loaded yet). */
    private Activity openPostWithAComment(String nickName, String alipayUserId, int comments, int replies) throws Exception {
        // The query answer lists only r1, takes replyCount and subReplyCount from the arguments,
        // and flags the writer with svipMemberFlag Y, which the reply test checks as a visible
        // svip icon.
        answers.put("alipay.cognicore.plaza.content.reply.query", "{\"success\":true,\"hasMore\":false,\"replyCount\":" + comments + ","
                + "\"replyList\":[{\"replyId\":\"r1\",\"content\":\"好用的记账本\",\"createTime\":1,\"subReplyCount\":" + replies + ","
                + "\"userInfo\":{\"nickName\":\"" + nickName + "\",\"userId\":\"u2\",\"alipayUserId\":\"" + alipayUserId + "\","
                + "\"extInfo\":{\"entries\":[{\"key\":\"svipMemberFlag\",\"value\":\"Y\"}]}}}]}");
        serve();
        StartProgram program = new StartProgram();
        program.launch();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // Signs in 2088000000000001; the delete test passes the same id as the comment's writer,
        // so the comment is the reader's own.
        AccountManagerService.INSTANCE.initUserInfo("{\"alipayUserId\":\"2088000000000001\",\"userId\":\"u1\",\"nickname\":\"豹子\"}");
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), FlashAppPostActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("contentId", "post-1");
        RuntimeEnvironment.getApplication().startActivity(intent);
        Activity top = program.follow();
        return top;
    }

    @Test
    public void aReplyToACommentIsSentAndListed() throws Exception {
        // The save answer returns reply r2 to r1, with toUserInfo naming 小豹.
        answers.put("alipay.cognicore.plaza.content.reply.save", "{\"success\":true,\"replyInfo\":{\"replyId\":\"r2\",\"toReplyId\":\"r1\","
                + "\"content\":\"谢谢夸奖\",\"createTime\":2,\"userInfo\":{\"nickName\":\"豹子\",\"userId\":\"u1\",\"alipayUserId\":\"2088000000000001\"},"
                + "\"toUserInfo\":{\"nickName\":\"小豹\",\"userId\":\"u2\",\"alipayUserId\":\"2088000000000002\"}}}");
        // r1 is written by 2088000000000002, another user, so a tap on it starts a reply to that
        // user.
        Activity top = openPostWithAComment("小豹", "2088000000000002");
        View comment = waitFor(top, "好用的记账本");
        assertTrue("comment not listed", comment != null);
        View row = comment;
        while (row.getId() != R.id.ll_comment_item) row = (View) row.getParent();
        assertEquals("小豹", ((TextView) row.findViewById(R.id.tv_comment_user_nickname)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_svip_icon).getVisibility());
        assertTrue("comment not in its body", StartProgram.findText(row.findViewById(R.id.fl_comment_content), "好用的记账本") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the click gate's debounce window
        while (!comment.isClickable()) comment = (View) comment.getParent();
        // The first clickable ancestor of the comment text takes the tap and opens the comment
        // input as a reply.
        comment.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        EditText input = top.findViewById(R.id.et_input_lens_bar);
        assertTrue("no comment input", input.isShown());
        input.setText("谢谢夸奖");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View submit = top.findViewById(R.id.input_lens_submit);
        submit.performClick();
        // The listed reply reads 回复 followed by the replied-to writer's nickname and the reply
        // text.
        assertTrue("reply not listed", waitFor(top, "回复 小豹：谢谢夸奖") != null);
        // The save body must carry r1 as toReplyId and the writer's id as toUserId; the failure
        // message prints the whole body.
        String sent = asked.get("alipay.cognicore.plaza.content.reply.save");
        assertTrue(sent, sent.contains("\"toReplyId\":\"r1\"") && sent.contains("\"toUserId\":\"2088000000000002\"")
                && sent.contains("谢谢夸奖"));
    }

    /** The reader's own comment is marked as theirs; its long-press sheet offers delete (not report), which removes it with its replies from the count. */
    @Test
    public void anOwnCommentIsDeletedFromItsSheet() throws Exception {
        answers.put("alipay.cognicore.plaza.content.reply.delete", "{\"success\":true}");
        // The writer is the signed-in user; the post counts 5 comments and r1 holds 3 replies.
        Activity top = openPostWithAComment("豹子", "2088000000000001", 5, 3);
        View row = waitFor(top, "好用的记账本");
        assertTrue("comment not listed", row != null);
        while (row.getId() != R.id.ll_comment_item) row = (View) row.getParent();
        assertTrue("not marked as mine", row.findViewById(R.id.tv_comment_mine_symbol).isShown());
        // For an own comment, the long-press sheet must show delete and hide the report button.
        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.findViewById(R.id.tv_confirm_delete).isShown());
        assertFalse(sheet.findViewById(R.id.tv_confirm_feedback).isShown());
        sheet.findViewById(R.id.tv_confirm_delete).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Delete opens a second confirmation dialog, the latest one shown, and its confirm button
        // sends the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        // Polls up to 40 times, sleeping 50 ms and advancing the looper 200 ms each round, until
        // the comment text leaves the content view.
        for (int i = 0; i < 40 && StartProgram.findText(top.findViewById(R.id.fl_content_view), "好用的记账本") != null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(asked.get("alipay.cognicore.plaza.content.reply.delete"), asked.get("alipay.cognicore.plaza.content.reply.delete").contains("r1"));
        assertNull("comment still listed", StartProgram.findText(top.findViewById(R.id.fl_content_view), "好用的记账本"));
        // The count drops by the comment and its replies: 5 - 1 - 3 = 1, shown as 共 1 条评论.
        assertEquals("共 1 条评论", ((TextView) top.findViewById(R.id.tv_comment_item)).getText().toString());
    }

    /**
     * Searches fl_content_view for a view showing the text, up to 40 times. Each round sleeps 50
     * ms so the server's answers can arrive on their thread, then advances the main looper 200 ms
     * to run their callbacks. It returns null after the 40th miss, and callers assert on that.
     */
    private static View waitFor(Activity top, String text) throws Exception {
        for (int i = 0; i < 40; i++) {
            View found = StartProgram.findText(top.findViewById(R.id.fl_content_view), text);
            if (found != null) return found;
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        return null;
    }
}
