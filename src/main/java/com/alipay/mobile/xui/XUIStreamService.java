package com.alipay.mobile.xui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The open xUI stream sessions by session id (a session adds itself when it starts and is removed when it ends). */
public final class XUIStreamService {
    private static final XUIStreamService INSTANCE = new XUIStreamService();
    private final Map<String, Object> sessions = new ConcurrentHashMap<>();

    private XUIStreamService() {
    }

    public static XUIStreamService getInstance() {
        return INSTANCE;
    }

    public void addSession(String sessionId, Object session) {
        if (sessionId != null && session != null) {
            sessions.put(sessionId, session);
        }
    }

    public Object getSession(String sessionId) {
        return sessionId == null ? null : sessions.get(sessionId);
    }

    public void removeSession(String sessionId) {
        if (sessionId != null) {
            sessions.remove(sessionId);
        }
    }
}
