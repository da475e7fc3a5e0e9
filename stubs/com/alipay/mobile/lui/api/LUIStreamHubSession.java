package com.alipay.mobile.lui.api;

import com.alipay.mobile.lui.util.LUIException;

import java.util.HashMap;
import java.util.Map;

/* Stand-in for the LUI stream-hub SDK (client of the xUI agent server, not in this build; no server here). */
public class LUIStreamHubSession {
    private final LUISessionInfo sessionInfo;

    private LUIStreamHubSession(LUISessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public static LUIStreamHubSession createSession(LUISessionInfo info, LUIStreamHubSessionListener listener) throws LUIException {
        LUIStreamHubSession session = create(info);
        if (listener != null) {
            listener.onSessionCreate(info.sessionId);
        }
        return session;
    }

    public static LUIStreamHubSession createSession(LUISessionInfo info, LUIStreamInfoCallback callback) throws LUIException {
        LUIStreamHubSession session = create(info);
        if (callback != null) {
            callback.onSessionStatusChange(LUISessionStatus.DISCONNECTED);
        }
        return session;
    }

    private static LUIStreamHubSession create(LUISessionInfo info) throws LUIException {
        if (info == null) {
            throw new LUIException(-1, "no session info");
        }
        return new LUIStreamHubSession(info);
    }

    public LUIStreamHubClient createStreamRPC(String opType, LUIStreamHubClientAsyncListener listener) throws LUIException {
        return new LUIStreamHubClient(opType, listener, null);
    }

    public LUIStreamHubClient createStreamRPC(String opType, LUIBizClientListener listener) throws LUIException {
        return new LUIStreamHubClient(opType, null, listener);
    }

    public void setExtParamsInSessionInfo(Map<String, String> extParams) {
        if (sessionInfo.extParams == null) {
            sessionInfo.extParams = new HashMap<>();
        }
        if (extParams != null) {
            sessionInfo.extParams.putAll(extParams);
        }
    }

    public void closeSession() {
    }
}
