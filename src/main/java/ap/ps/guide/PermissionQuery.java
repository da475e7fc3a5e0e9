/*
 * Reads a JSON response of permission entries and reports through a callback whether the entry
 * matching key is on. The callback and setting service are stored as Object and cast when used, so
 * a caller must set them to a NoticeStatusCallback and a PushSettingServiceImpl before
 * handleResponse runs. A match also caches the check time, the payload and the result code on the
 * setting service.
 */
package ap.ps.guide;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.rome.pushservice.adapter.service.PushSettingServiceImpl;
import com.alipay.mobile.rome.pushservice.callback.NoticeStatusCallback;

public final class PermissionQuery {
    // Hot-patch redirect, set by the patch runtime
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored untyped; handleResponse casts it to NoticeStatusCallback.
     */
    public Object callback;
    public String key;
    public String payload;
    public Object settingService;

    public PermissionQuery() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Empty-string defaults; callback and settingService must be replaced before
        // handleResponse, which casts both.
        this.key = "";
        this.payload = "";
        this.callback = "";
        this.settingService = "";
    }

    public void handleResponse(JSONObject jSONObject) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(jSONObject, this, redirect, "1", JSONObject.class, void.class).isSupported) {
            return;
        }
        boolean succ = jSONObject.getBoolean("succ").booleanValue();
        NoticeStatusCallback noticeStatusCallback = (NoticeStatusCallback) this.callback;
        // A false succ skips the data array and reports code 403 with a false flag.
        if (succ) {
            JSONArray jSONArray = jSONObject.getJSONArray("data");
            // Entries are scanned in order and only the first whose key equals this.key is used;
            // if none matches, the method returns without calling the callback.
            for (int i = 0; i < jSONArray.size(); i++) {
                JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                if (TextUtils.equals(this.key, jSONObject2.getString("key"))) {
                    boolean booleanValue = jSONObject2.getBoolean("value").booleanValue();
                    String str = this.payload;
                    PushSettingServiceImpl pushSettingServiceImpl = (PushSettingServiceImpl) this.settingService;
                    // Example: value true reports and caches 200, and value false reports and
                    // caches 202; both store the current time and the payload as cachedBizType.
                    if (booleanValue) {
                        noticeStatusCallback.onResult(true, 200, "既有系统通知权限，又有业务通知权限");
                        pushSettingServiceImpl.lastCheckTime = System.currentTimeMillis();
                        pushSettingServiceImpl.cachedBizType = str;
                        pushSettingServiceImpl.cachedResultCode = 200;
                    } else {
                        noticeStatusCallback.onResult(true, 202, "有系统通知权限，但没有业务通知权限");
                        pushSettingServiceImpl.lastCheckTime = System.currentTimeMillis();
                        pushSettingServiceImpl.cachedBizType = str;
                        pushSettingServiceImpl.cachedResultCode = 202;
                    }
                    return;
                }
            }
            return;
        }
        noticeStatusCallback.onResult(false, 403, "有系统权限，但是请求业务权限接口 rpc 的时候，接口报错了");
    }

    /**
     * Leaves all four fields null and does no patch check.
     */
    public PermissionQuery(int i) {
    }
}
