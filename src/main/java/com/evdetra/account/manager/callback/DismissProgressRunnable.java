package com.evdetra.account.manager.callback;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class DismissProgressRunnable implements Runnable{
    final QueryAuthUrlCallback callback;
    public DismissProgressRunnable(QueryAuthUrlCallback callback) {
        this.callback = callback;
    }

    public void run() {
        try {
            callback.mLoadingDialog.dismiss();
        }catch (Throwable e){
            SmartAssistantUserLog.e("QueryAuthUrlCallback", "dismissProgress error: " +e);
        }
    }
}
