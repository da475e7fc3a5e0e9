/*
 * Each event is built with the "manufacture" behaviour builder and submitted at once, and every
 * method adds the vendor name as an extra parameter.
 */
package com.alipay.mobile.wallet.manufacture.liveactivity.util;

import com.alipay.mobile.common.logging.api.behavor.Behavor;

/**
 * Behaviour events of the vendor live-activity and agent IPC code (seed id names the event, params carry
 * the biz fields).
 */
public class BehaviorLogger {
    /**
     * Generic form: the caller picks the seed id and fills all three params.
     */
    public static void sendBehaviorLog(String seedId, String param1, String param2, String param3, String manufacture) {
        new Behavor.Builder("manufacture").setSeedID(seedId).setParam1(param1).setParam2(param2).setParam3(param3)
                .addExtParam("manufacture", manufacture).submit();
    }

    /**
     * Params are app id, outBizScene and outBizId in that order; the scene code goes into the
     * extras.
     */
    public static void sendRequestLiveActivityEvent(String sceneCode, String appId, String outBizScene, String outBizId, String manufacture) {
        new Behavor.Builder("manufacture").setSeedID("requestLiveActivity").setParam1(appId).setParam2(outBizScene)
                .setParam3(outBizId).addExtParam("sceneCode", sceneCode).addExtParam("manufacture", manufacture).submit();
    }

    /**
     * Same param layout as the request event, with the failure reason as an extra.
     */
    public static void sendLiveActivityFailEvent(String reason, String appId, String outBizScene, String outBizId, String manufacture) {
        new Behavor.Builder("manufacture").setSeedID("liveActivityFail").setParam1(appId).setParam2(outBizScene)
                .setParam3(outBizId).addExtParam("reason", reason).addExtParam("manufacture", manufacture).submit();
    }

    public static void sendLiveActivityExceptionEvent(Throwable e, String manufacture) {
        // String.valueOf turns a null throwable into the text "null" instead of failing.
        new Behavor.Builder("manufacture").setSeedID("liveActivityException").setParam1(String.valueOf(e))
                .addExtParam("manufacture", manufacture).submit();
    }
}
