/*
 * Stand-in for the pay SDK's payment task (the cashier is not available here). Billing answers
 * unpaid: every pay call reports failure to the listener with the SDK's "user cancelled" status
 * 6001, so no payment ever counts as made.
 */
package com.alipay.android.app.pay;

import android.app.Activity;
import android.content.Context;

public class AgentPayTask {
    public interface OnPayListener {
        void onPaySuccess(Context context, String resultStatus, String memo, String result);

        void onPayFailed(Context context, String resultStatus, String memo, String result);
    }

    private final Activity activity;
    private final OnPayListener listener;

    public AgentPayTask(Activity activity, OnPayListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void pay(String orderInfo, String extra) {
        listener.onPayFailed(activity, "6001", "payment not available", "");
    }
}
