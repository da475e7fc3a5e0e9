/*
 * Mutable holder for one view's snapshot: the view and its context, a save callback, the type, the
 * group key, extra parameters and a dark-mode flag. updateContext sets context and dark mode
 * together, so the flag always matches the context it was read from.
 */
package com.alipay.android.phone.home.snapshot;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.framework.LoadingCache.SaveBitmapCallback;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 应用分组截图信息
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SnapshotData {
    public View view; //view

    public Context context; //上下文

    public SaveBitmapCallback saveCallback; //保存快照的回调

    public String type; //快照类型

    public String groupId; //快照关联的Key

    public String extParams; //额外参数

    public boolean darkMode; //暗夜模式

    
	@Override
    @NonNull
    public String toString() {
        // Only type, groupId, extParams and darkMode are printed; view, context and callback are
        // left out.
        return "SnapshotData{" +
               "type=" + type +
               ", groupId='" + groupId + 
               ", extParams='" + extParams + 
               ", onPauseDarkMode='" + darkMode +
               "}";
    }

    /**
     * 更新上下文及暗黑模式
     * @param context 上下文
     */
    public void updateContext(Context context) {
        // Dark mode is read once here, and reCheckSnapshot later compares this stored value with
        // the live setting to detect a switch during capture.
        this.context = context;
        //更新暗黑模式
        this.darkMode  = AUTokenManager.isDarkMode(context, "com.eg.android.AlipayGphone.AlipayLogin");
    }
}
