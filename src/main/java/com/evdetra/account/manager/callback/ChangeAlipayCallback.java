/*
 * Base class for getting the result of a logon-info change request. Subclasses implement the
 * response and failure hooks. showToast passes a message to ToastRunnable on the main thread, and
 * ToastRunnable reads this object's package-private activity field to build the toast.
 */
package com.evdetra.account.manager.callback;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.alipay.cognicore.biz.service.rpc.account.result.AlipayLogonInfoChangeResultPB;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public abstract class ChangeAlipayCallback{
    private static final String TAG  = "ChangeAlipayCallback";
    Activity activity;
    private Handler handler;
    private AlertDialog alertDialog;

    public ChangeAlipayCallback(Activity activity){
        this.activity = activity;
        // The handler is bound to the main looper, so showToast can be called from any thread,
        // including a network callback thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public abstract void onChangeResponse(AlipayLogonInfoChangeResultPB change);

    public abstract void onChangeFailed(String errorMsg);

    public void showToast(String msg){
        handler.post(new ToastRunnable(this, msg));
    }

}
