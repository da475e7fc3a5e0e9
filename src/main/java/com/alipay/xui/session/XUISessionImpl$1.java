/*
 * Permission-check callback that keeps the owning XUISessionImpl's hasAudioPermission flag in step
 * with the check's outcome. A refusal list that contains RECORD_AUDIO clears the flag, and the
 * listener only writes the flag, never reads it.
 */
package com.alipay.xui.session;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.monitor.track.api.XLog;
import com.alipay.xui.utils.XUIPermissionChecker;

import java.util.List;

/**
 * Listener for the permission check; it reacts only to RECORD_AUDIO refusals and to successes
 * without animation, by setting the owning session's hasAudioPermission.
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "multiplatform-phone-product_xui", Level = "container", Product = "智能交互xUI")
public class XUISessionImpl$1 implements XUIPermissionChecker.OnPermissionCheckListener {
    /**
     * Static redirect hook. While it is null every method runs its own body; otherwise PatchProxy
     * is consulted first and may take over the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final XUISessionImpl this$0;

    public XUISessionImpl$1(XUISessionImpl session) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If PatchProxy returns a ConstructorCode, the session reference comes from its slot 0
            // instead of the argument, and afterSuper completes construction before the early
            // return.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session});
            if (code != null) {
                this.this$0 = (XUISessionImpl) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = session;
    }

    @Override
    public void onRefuse(List<String> list) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(list, this, redirect, "1", List.class, void.class).isSupported) {
            XLog.i("XUI.XUISession", "permissionCheckListener onRefuse refuse:" + list.toString());
            // Every entry is checked, so RECORD_AUDIO anywhere in the list clears the flag. For
            // example [CAMERA, RECORD_AUDIO] sets it to false, while an empty list or one without
            // RECORD_AUDIO leaves it unchanged.
            for (String permission : list) {
                if ("android.permission.RECORD_AUDIO".equals(permission)) {
                    this.this$0.hasAudioPermission = false;
                }
            }
        }
    }

    @Override
    public void onSuccess(boolean startAnim) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect == null || !PatchProxy.proxy(Boolean.valueOf(startAnim), this, redirect, "2", boolean.class, void.class).isSupported) {
            XLog.i("XUI.XUISession", "permissionCheckListener onSuccess startAnim:" + startAnim);
            // With startAnim true hasAudioPermission is left as it is. Only a success without
            // animation sets it.
            if (!startAnim) {
                this.this$0.hasAudioPermission = true;
            }
        }
    }
}
