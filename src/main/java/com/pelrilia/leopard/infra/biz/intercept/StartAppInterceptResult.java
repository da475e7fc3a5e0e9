package com.pelrilia.leopard.infra.biz.intercept;

import android.os.Bundle;

/**
 * Decision of StartAppInterceptPolicy for one startApp call: let it through, block it, or redirect
 * it with the matched rule's override parameters (REDIRECT only; null otherwise).
 */
public final class StartAppInterceptResult {
    public enum Action { ALLOW, BLOCK, REDIRECT }

    /** No rule matched (or the policy is off / failed). */
    public static final StartAppInterceptResult ALLOW = new StartAppInterceptResult(Action.ALLOW, null, null);

    public final Action action;
    public final String matchedRuleId;
    public final Bundle overrideParams;

    public StartAppInterceptResult(Action action, String matchedRuleId, Bundle overrideParams) {
        this.action = action;
        this.matchedRuleId = matchedRuleId;
        this.overrideParams = overrideParams;
    }
}
