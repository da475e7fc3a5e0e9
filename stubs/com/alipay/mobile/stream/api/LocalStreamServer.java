/*
 * Stand-in for the AI back end behind the stream SDK (the servers can't be had). Each stream is
 * answered on this machine, on one worker thread, from its request alone: the chat operation
 * streams back an answer derived from the query (the query's own text, in pieces), or the packets a
 * caller gave for the next chat stream (answerNextChat); operations without a stand-in answer with
 * an error, as an unreachable server would.
 */
package com.alipay.mobile.stream.api;

import com.pelrilia.leopard.chat.conversation.rpc.pb.model.ChatAnswerItemVOPB;
import com.pelrilia.leopard.chat.conversation.rpc.pb.req.ChatReqPB;
import com.pelrilia.leopard.chat.conversation.rpc.pb.result.ChatResultPB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocalStreamServer {
    static final String OP_CHAT = "alipay.cognicore.llm.stream.chat";
    /** Code for an operation nothing answers (as a network failure). */
    static final int CODE_UNREACHABLE = 2;
    private static final int PIECE = 4;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "local-stream-server");
        t.setDaemon(true);
        return t;
    });

    private static final Queue<List<ChatResultPB>> GIVEN = new ConcurrentLinkedQueue<>();

    private LocalStreamServer() {
    }

    /**
     * The next chat stream answers with these packets instead of the query's text; the request's
     * query id, session id and scene code fill the ones a packet leaves unset.
     */
    public static void answerNextChat(List<ChatResultPB> packets) {
        GIVEN.add(packets);
    }

    static AIStreamClient<Object> open(String operation, AIStreamContext context, AIStreamResponseObserver<Object> observer) {
        return new AIStreamClient<Object>() {
            private volatile boolean closed;
            private boolean headersSent;

            @Override
            public void next(Object request) {
                WORKER.execute(() -> {
                    if (closed) {
                        return;
                    }
                    if (!headersSent) {
                        headersSent = true;
                        Map<String, String> headers = new HashMap<>();
                        headers.put("sofa-traceid", UUID.randomUUID().toString().replace("-", ""));
                        observer.onInitHeaders(headers);
                    }
                    if (!OP_CHAT.equals(operation) || !(request instanceof ChatReqPB)) {
                        closed = true;
                        observer.onError(new AIStreamInfo(CODE_UNREACHABLE, "no back end for " + operation));
                        return;
                    }
                    List<ChatResultPB> given = GIVEN.poll();
                    for (ChatResultPB packet : given != null ? fill(given, (ChatReqPB) request) : answerChat((ChatReqPB) request)) {
                        if (closed) {
                            return;
                        }
                        observer.onNext(packet);
                    }
                    if (!closed) {
                        closed = true;
                        observer.onCompleted();
                    }
                });
            }

            @Override
            public void complete(AIStreamInfo info) {
                closed = true;
            }
        };
    }

    private static List<ChatResultPB> fill(List<ChatResultPB> packets, ChatReqPB request) {
        String sessionId = request.sessionId == null || request.sessionId.isEmpty()
                ? UUID.randomUUID().toString() : request.sessionId;
        for (ChatResultPB packet : packets) {
            if (packet.queryId == null) {
                packet.queryId = request.queryId;
            }
            if (packet.sessionId == null) {
                packet.sessionId = sessionId;
            }
            if (packet.sceneCode == null) {
                packet.sceneCode = request.sceneCode;
            }
        }
        return packets;
    }

    /** The answer to a chat request: the query's text, streamed as delta pieces of one text item. */
    static List<ChatResultPB> answerChat(ChatReqPB request) {
        String text = request.query == null ? "" : request.query;
        String sessionId = request.sessionId == null || request.sessionId.isEmpty()
                ? UUID.randomUUID().toString() : request.sessionId;
        List<ChatResultPB> packets = new ArrayList<>();
        int start = 0;
        do {
            int end = text.offsetByCodePoints(start, Math.min(PIECE, text.codePointCount(start, text.length())));
            boolean last = end >= text.length();
            ChatAnswerItemVOPB item = new ChatAnswerItemVOPB();
            item.itemId = 1L;
            item.type = "text";
            item.content = text.substring(start, end);
            item.finished = last;
            ChatResultPB packet = new ChatResultPB();
            packet.success = true;
            packet.resultCode = 200;
            packet.resultMsg = "success";
            packet.sceneCode = request.sceneCode;
            packet.sessionId = sessionId;
            packet.queryId = request.queryId;
            packet.role = "assistant";
            packet.delta = true;
            packet.chatList = Collections.singletonList(item);
            packet.finished = last;
            packets.add(packet);
            start = end;
        } while (start < text.length());
        return packets;
    }
}
