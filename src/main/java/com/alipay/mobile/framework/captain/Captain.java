package com.alipay.mobile.framework.captain;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** Start-up task captain: remembers whether the boot-finish signal is wanted and when it was given. */
public class Captain {
    private static volatile boolean sNeedTriggerBootFinish;
    private static volatile boolean sBootFinished;

    /** Boot work run as configuration says (WorkManager.beginWith(work).enqueue()). */
    public static WorkManager with(Configuration configuration) {
        return new WorkManager(configuration);
    }

    public static void needTriggerBootFinish(boolean need) {
        sNeedTriggerBootFinish = need;
    }

    /** The launch reached its target: boot counts as finished from now on. */
    public static void bootFinishGo() {
        if (!sBootFinished) {
            sBootFinished = true;
            LoggerFactory.getTraceLogger().info("Captain", "bootFinishGo, needTrigger=" + sNeedTriggerBootFinish);
        }
    }
}
