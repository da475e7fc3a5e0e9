/*
 * Receives a notification-permission status and turns it into one of three actions: tell the
 * wrapped callback that no prompt is needed, open the full guide activity, or show a silent guide.
 * The constructor stores the setting service, the delegate and six strings, and onResult later
 * reads them. A status of 201 makes the guide's last argument false, while any other status that
 * is not 200 leaves it true.
 */
package ap.ps.guide;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.rome.pushservice.adapter.service.PushSettingServiceImpl;
import com.alipay.mobile.rome.pushservice.callback.NoticeStatusCallback;

public final class PermissionCallback implements NoticeStatusCallback {
    // Hot-patch redirect, set by the patch runtime
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Called only when the status is 200; every other status goes to the setting service instead.
     */
    public NoticeStatusCallback delegate;
    public String extra1;
    public String extra2;
    public String extra3;
    public String extra4;
    public String key;
    public PushSettingServiceImpl settingService;
    /**
     * Compared with "N": equal picks the silent guide, and any other value (null included, since
     * TextUtils.equals is null-tolerant) picks the full guide activity.
     */
    public String type;

    /**
     * Arguments map in order to type, key and extra1 through extra4; when the patch proxy returns
     * constructor code, these assignments are skipped.
     */
    public PermissionCallback(PushSettingServiceImpl pushSettingServiceImpl, NoticeStatusCallback noticeStatusCallback, String str, String str2, String str3, String str4, String str5, String str6) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{pushSettingServiceImpl, noticeStatusCallback, str, str2, str3, str4, str5, str6});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.settingService = pushSettingServiceImpl;
        this.delegate = noticeStatusCallback;
        this.type = str;
        this.key = str2;
        this.extra1 = str3;
        this.extra2 = str4;
        this.extra3 = str5;
        this.extra4 = str6;
    }

    @Override
    public final void onResult(boolean z, int i, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The three arguments go in slots 0-2 and their types in slots 3-5, with the void
            // return type in slot 6.
            Object[] args = new Object[7];
            args[0] = z;
            args[3] = boolean.class;
            args[1] = i;
            args[4] = int.class;
            args[2] = str;
            args[5] = String.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        boolean z2 = true;
        // A 200 status is passed on to the delegate as a failure with code 403, because both
        // permissions are already held and no prompt should open.
        if (i == 200) {
            this.delegate.onResult(false, 403, "调用失败。系统权限和业务权限都有了，不需要再弹窗");
        } else if (!TextUtils.equals(this.type, "N")) {
            PushSettingServiceImpl pushSettingServiceImpl = this.settingService;
            String str2 = this.key;
            String str3 = this.extra1;
            String str4 = this.extra2;
            String str5 = this.extra3;
            String str6 = this.extra4;
            // Example: status 201 passes false, while 202 or any other non-200 status passes true.
            if (i == 201) {
                z2 = false;
            }
            pushSettingServiceImpl.startGuideActivity(str2, str3, str4, str5, str6, z2);
        } else {
            PushSettingServiceImpl pushSettingServiceImpl2 = this.settingService;
            String str7 = this.key;
            String str8 = this.extra1;
            if (i == 201) {
                z2 = false;
            }
            // The silent guide takes only key and extra1; extra2 to extra4 are used by the full
            // guide alone.
            pushSettingServiceImpl2.showSilentGuide(str7, str8, z2);
        }
    }
}
