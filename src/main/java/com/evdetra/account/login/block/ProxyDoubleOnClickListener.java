/*
 * A click listener that passes a click on to onProxyClick only when at least FILTER_TIME ms have
 * passed since the last accepted click.
 */
package com.evdetra.account.login.block;

import android.os.SystemClock;
import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public abstract class ProxyDoubleOnClickListener implements View.OnClickListener{
    // 两次点击按钮之间的点击间隔不能少于500毫秒
    private static final long FILTER_TIME = 500;
    //记录上一次点击的时间
    private long mLastClick = 0;

    @Override
    public void onClick( View v) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // elapsedRealtime is unaffected by wall-clock changes; with the last accepted click at
        // 1000 ms, a click at 1400 is dropped and leaves mLastClick at 1000, while one at 1500
        // (difference 500) is accepted.
        if (elapsedRealtime - mLastClick < FILTER_TIME) {
            return;
        }
        mLastClick = elapsedRealtime;
        onProxyClick(v);
    }
    /**
     * 真正的点击事件，由子类实现。
     *
     */
    public abstract void onProxyClick(View v);
}
