/*
 * Copies its six arguments onto one new Behavor record and sends it to the behaviour logger.
 */
package com.alipay.mobile;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;

import java.util.Map;

/** Behaviour-log front: one event (case id, seed, three params, ext params). */
public class LogAgent {
    public static void logBehaviorEvent(String caseId, String seedId, String param1, String param2, String param3,
                                        Map<String, String> extParams) {
        Behavor behavor = new Behavor();
        behavor.setUserCaseID(caseId);
        behavor.setSeedID(seedId);
        behavor.setParam1(param1);
        behavor.setParam2(param2);
        behavor.setParam3(param3);
        // A null extParams is skipped, which leaves the record's ext params as Behavor starts
        // them.
        if (extParams != null) {
            behavor.setExtParam(extParams);
        }
        LoggerFactory.getBehavorLogger().event(null, behavor);
    }
}
