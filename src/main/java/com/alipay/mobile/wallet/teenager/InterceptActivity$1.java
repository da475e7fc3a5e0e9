/*
 * Background task, scheduled by InterceptActivity.checkIntercept, that settles one pending app
 * launch. It checks that the shared static InterceptActivity.tempModel still holds its own
 * session, asks the server through checkServiceAccess whether the target app may be viewed, and
 * checks the session again. It then starts the target app, opens the intercept page through
 * jumpToInterceptPage, or only logs. Every path except a thrown exception ends in
 * dismissLoadingOnUi, which closes the dialog and finishes the activity.
 */
package com.alipay.mobile.wallet.teenager;

import android.os.Bundle;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.wallet.manufacture.utils.BehaviorLoggerUtils;
import com.alipay.mobile.wallet.manufacture.utils.LogUtils;
import com.alipay.mobileopl.teenagermode.model.result.ViewableServiceResultPB;

@MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "unknown",
        Level = "base-component", Product = "\u5382\u5546\u6280\u672f")
public class InterceptActivity$1 implements Runnable {
    /**
     * Activity whose dialog is dismissed and whose helper methods are called; the task holds it
     * until run ends.
     */
    final InterceptActivity activity;
    /**
     * Session captured when the task was scheduled, compared against tempModel to notice that a
     * newer launch request has replaced the shared model.
     */
    final long sessionId;
    final String targetAppId;

    public InterceptActivity$1(InterceptActivity activity, long sessionId, String targetAppId) {
        this.activity = activity;
        this.sessionId = sessionId;
        this.targetAppId = targetAppId;
    }

    public void run() {
        try {
            // Stale check before the RPC: a cleared model, a session of 0 or a different session
            // abandons this task. For example, a task made for session 5 returns here if
            // updateStartAppModel has since stored session 6.
            if (InterceptActivity.tempModel == null || InterceptActivity.tempModel.sessionId == 0 || InterceptActivity.tempModel.sessionId != this.sessionId) {
                this.activity.dismissLoadingOnUi();
                LogUtils.error("TeenagerInterceptAppAdvice.InterceptActivity", "sessionId expired, return");

                return;
            }
            // Blocking network call on this worker thread; it returns null on any failure inside
            // checkServiceAccess.
            ViewableServiceResultPB pb = InterceptActivity.checkServiceAccess(this.targetAppId);
            // Checked again because the RPC can take long enough for another request to replace
            // tempModel while it runs.
            if (InterceptActivity.tempModel == null || InterceptActivity.tempModel.sessionId == 0 || InterceptActivity.tempModel.sessionId != this.sessionId) {
                LogUtils.error("TeenagerInterceptAppAdvice.InterceptActivity", "sessionId expired 2, return");
                this.activity.dismissLoadingOnUi();
                return;
            }
            // A null result only logs and falls through to closing the loading dialog; the app is
            // neither started nor intercepted.
            if (pb == null) {
                LogUtils.error("TeenagerInterceptAppAdvice.InterceptActivity", "checkServiceAccess result null");
            } else {
                // The launch is let through when the call failed with YOUTH_STATUS_ERROR, or when
                // it succeeded and viewable is TRUE. Any other failure code, or a null or false
                // viewable, takes the else branch.
                if ((!pb.success && pb.resultCode != null && pb.resultCode.equals("YOUTH_STATUS_ERROR"))
                        || (pb.success && pb.viewable != null && pb.viewable)) {
                    LogUtils.info("TeenagerInterceptAppAdvice.InterceptActivity", "checkServiceAccess ：" + pb.success);
                    // Stores session, current time and target app id in the static ignore fields
                    // of TeenagerInterceptAppAdvice before the relaunch below.
                    TeenagerInterceptAppAdvice.ignoredStartSessionId = InterceptActivity.tempModel.sessionId;
                    TeenagerInterceptAppAdvice.ignoreStartTime = System.currentTimeMillis();
                    TeenagerInterceptAppAdvice.ignoreAppId = InterceptActivity.tempModel.targetAppId;
                    // With an existing scene bundle the session id is added under
                    // KEY_TEEN_APP_START_SESSION; otherwise an empty Bundle is passed, which
                    // carries no session key.
                    if (InterceptActivity.tempModel.sceneParam != null) {
                        InterceptActivity.tempModel.sceneParam.putLong(InterceptActivity.KEY_TEEN_APP_START_SESSION, InterceptActivity.tempModel.sessionId);
                    } else {
                        InterceptActivity.tempModel.sceneParam = new Bundle();
                    }
                    LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                            .startApp(InterceptActivity.tempModel.sourceAppId, InterceptActivity.tempModel.targetAppId,
                                    InterceptActivity.tempModel.param, InterceptActivity.tempModel.sceneParam, null);
                    BehaviorLoggerUtils.sendMinorEvent("TeenagerInterceptAppAdvice", "checkIntercept", this.targetAppId + "|Skip");
                } else {
                    // A failed call with a code other than YOUTH_STATUS_ERROR is logged as
                    // RPCFail, with no launch and no intercept page.
                    if (!pb.success) {
                        LogUtils.error("TeenagerInterceptAppAdvice.InterceptActivity", "checkServiceAccess success false");
                        BehaviorLoggerUtils.sendMinorEvent("TeenagerInterceptAppAdvice", "checkIntercept", this.targetAppId + "|RPCFail");
                    } else {
                        LogUtils.info("TeenagerInterceptAppAdvice.InterceptActivity", "checkServiceAccess false");
                        // Successful call with viewable not TRUE: the pending model is handed to
                        // TeenagerInterceptAppAdvice before the intercept page opens with the same
                        // session id.
                        TeenagerInterceptAppAdvice.startAppTempModel = InterceptActivity.tempModel;
                        this.activity.jumpToInterceptPage(InterceptActivity.tempModel.sourceAppId, InterceptActivity.tempModel.targetAppId, InterceptActivity.tempModel.sessionId);
                        BehaviorLoggerUtils.sendMinorEvent("TeenagerInterceptAppAdvice", "checkIntercept", this.targetAppId + "|Intercepted");
                    }
                }

            }
            // Reached after a null result and after all three outcome branches, so the dialog
            // always closes once both session checks pass.
            this.activity.dismissLoadingOnUi();
        } catch (Exception e) {
            // Exceptions are only logged; this path does not call dismissLoadingOnUi.
            LogUtils.error("TeenagerInterceptAppAdvice.InterceptActivity", e.getMessage());
        }
    }
}
