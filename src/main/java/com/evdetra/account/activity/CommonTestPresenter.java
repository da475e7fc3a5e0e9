/*
 * Presenter for a test-code entry screen that checks a typed code with a remote service and closes
 * the screen when the code is accepted. The constructor registers the activity with the activity
 * manager and parses the "commonTestCodes" intent extra as a JSON array. verifyCommonTestCode
 * checks that the activity is still alive, checks the network and reads the input before sending
 * the code. The callback is posted to the UI thread, which then either finishes the activity
 * through doFinish or shows a toast.
 */
package com.evdetra.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.ali.user.mobile.utils.CommonUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alipay.cognicore.biz.service.rpc.account.result.InviteCodeVerifyResultPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.manager.SmartAssistantActivityManager;
import com.evdetra.account.manager.SmartAssistantUserManager;
import com.evdetra.account.manager.callback.InviteCodeVerifyCallback;

import java.lang.ref.WeakReference;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product",Product = "登录")
public class CommonTestPresenter {
    private static final String TAG = "CommonTestPresenter";
    /**
     * Held weakly so the presenter does not keep a destroyed screen alive, which means every get()
     * call may return null once the activity is gone.
     */
    WeakReference<CommonTestActivity> mCommonTestActivity;
    private JSONArray commonTestCodeArray;

    public CommonTestPresenter(WeakReference<CommonTestActivity> activity, Intent intent) {
        mCommonTestActivity = activity;
        SmartAssistantActivityManager.addActivity(com.evdetra.account.manager.model.LoginActivityType.CommonTestActivity, mCommonTestActivity);
        commonTestCodeArray = getCommonTestCodeList(intent);
    }

    public void doFinish() {
        SmartAssistantUserLog.i(TAG, "doFinish");
        try {
            mCommonTestActivity.get().closeKeyBoard();
            // doFinish is only reached from the success path of verification, so result code 100
            // is what the launching screen receives after an accepted code.
            mCommonTestActivity.get().setResult(100);
            mCommonTestActivity.get().finish();
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "doFinish error= " + e);
        }
    }

    /**
     * Falls back to an empty array when the intent is null, when the extra is missing or empty, or
     * when parsing throws.
     */
    public final JSONArray getCommonTestCodeList(Intent intent) {
        try {
            if (intent == null) {
                SmartAssistantUserLog.i(TAG, "getCommonTestCodeList: intent is null");
                return new JSONArray();
            }
            String commonTestCodes = intent.getStringExtra("commonTestCodes");
            if (TextUtils.isEmpty(commonTestCodes)) {
                SmartAssistantUserLog.i(TAG, "getCommonTestCodeList: commonTestCodes is empty");
                return new JSONArray();
            }
            return JSON.parseArray(commonTestCodes);
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "getCommonTestCodeList error: " + e);
            return new JSONArray();
        }
    }

    /**
     * The activity argument is used only to post the verification callback to its UI thread, while
     * the input and network checks use the weakly held screen.
     */
    public void verifyCommonTestCode(final Activity activity) {
        try {
            if (mCommonTestActivity.get() == null) {
                SmartAssistantUserLog.i(TAG, "verifyCommonTestCode: mCommonTestActivity is null");
                return;
            }
            // When this check returns true, verification stops without sending a request.
            if (CommonUtil.checkShowNoNetWorkDialog(mCommonTestActivity.get())) {
                SmartAssistantUserLog.i(TAG, "verifyCommonTestCode: network error");
                return;
            }
            String inputCommonTestCode = mCommonTestActivity.get().getCommonTestInputText();
            if (TextUtils.isEmpty(inputCommonTestCode)) {
                SmartAssistantUserLog.i(TAG, "verifyCommonTestCode: commonTestCode is empty");
                return;
            }
            SmartAssistantUserManager.verifyInviteCode(inputCommonTestCode, new InviteCodeVerifyCallback() {
                @Override
                public void onResult(final InviteCodeVerifyResultPB result) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SmartAssistantUserLog.i(TAG, "verifyInviteCode onResult");
                            // success is a boxed Boolean, so it is null-checked before unboxing,
                            // and a null result or a null success counts as an invalid code.
                            if (result != null && result.success != null && result.success) {
                                SmartAssistantUserLog.i(TAG, "verifyInviteCode: success=true");
                                doFinish();
                            } else {
                                showToast("邀请码无效, 请重新输入");
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            SmartAssistantUserLog.e(TAG, "verifyCommonTestCode error: " + e);
        }
    }

    /**
     * Shows a short toast centred on the screen, and any failure while building or showing it is
     * logged inside the posted runnable.
     */
    public final void showToast(final String msg) {
        Activity activity = mCommonTestActivity.get();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast toast = Toast.makeText(mCommonTestActivity.get(), msg, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } catch (Exception e) {
                    SmartAssistantUserLog.e(TAG, "showToast error :" + e);
                }
            }
        });
    }
}
