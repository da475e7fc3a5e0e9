/*
 * Runs SmartAssistantUserManager$1 directly with a callback that counts outcomes and progress
 * closes. Its handler's sendMessageAtTime runs each message's callback at once, so a scheduled
 * timeout fires inside run() before the request can answer.
 */
package com.evdetra.account.manager;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.cognicore.biz.service.rpc.account.result.IdentifyCodeResultPB;
import com.evdetra.account.manager.callback.SendSMSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A send whose timeout fires before the request answers reports one outcome and closes the progress once. */
@RunWith(RobolectricTestRunner.class)
public class SmartAssistantUserManagerSendSmsTest {
    @Test
    public void timeoutBeforeTheAnswerReportsOnce() {
        // One-element arrays let the anonymous callback change the counts, since it can only
        // capture effectively final locals.
        final int[] outcomes = new int[1];
        final int[] dismissed = new int[1];
        SendSMSCallback callback = new SendSMSCallback(null) {
            @Override public void onSendResponse(IdentifyCodeResultPB result) { outcomes[0]++; }
            @Override public void onSendFailed(String msg) { outcomes[0]++; }
            @Override public void dismissProgress() { dismissed[0]++; }
        };
        // The timeout falls due at once, before the request below answers.
        Handler handler = new Handler(Looper.getMainLooper()) {
            // Handler.post and postDelayed both end in sendMessageAtTime, so running the callback
            // here makes every posted runnable run synchronously, whatever its delay.
            @Override public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                msg.getCallback().run();
                return true;
            }
        };
        Bundle bundle = new Bundle();
        bundle.putString("phoneNumber", "13800138000");
        new SmartAssistantUserManager$1(callback, "13800138000", handler, bundle).run();
        // Success and failure add to one counter, so exactly one of them may run.
        assertEquals(1, outcomes[0]);
        assertEquals(1, dismissed[0]);
    }
}
