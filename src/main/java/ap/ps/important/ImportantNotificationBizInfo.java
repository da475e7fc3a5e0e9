/*
 * Holds the data for one important notification request as plain public fields: the business code,
 * the notification content, the business view, a display style number and two display callbacks.
 * Apart from toString it has no logic, and toString can be replaced at run time through the patch
 * hook.
 */
package ap.ps.important;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.rome.pushservice.callback.IShowImportantNotificationCallback;
import com.alipay.mobile.rome.pushservice.callback.IShowImportantNotificationExtraCallback;
import com.alipay.mobile.rome.pushservice.model.ImportanceNotificationInfo;

/**
 * 重要通知业务信息
 * 
 */
public final class ImportantNotificationBizInfo {
    
    /**
     * When this is set, each method below asks the patch hook first, and a supported result
     * replaces the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 业务code
     */
    public String bizCode;
    /**
     * 保存重要通知内容信息
     */
    public ImportanceNotificationInfo info;
    /**
     * 保存业务View
     */
    public View view;
    /**
     * 保存展示类型
     */
    public int style;
    /**
     * 展示回调
     */
    public IShowImportantNotificationCallback callback;
    /**
     * 用于扩展的回调，参考 {@link IShowImportantNotificationExtraCallback}
     */
    public IShowImportantNotificationExtraCallback extraCallback;

    @Override
    public final String toString() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "0", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // extraCallback is not part of the text.
        return "ImportantNotificationBizInfo{bizCode='" + this.bizCode + "', info=" + this.info + ", view=" + this.view + ", style=" + this.style + ", callback=" + this.callback + '}';
    }
}
