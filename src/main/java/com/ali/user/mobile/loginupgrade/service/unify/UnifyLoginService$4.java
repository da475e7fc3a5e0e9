/*
 * Finish callback built for one login request and its result; it routes the notifications of
 * AbsNotifyFinishCaller back into UnifyLoginService. dismissLoading closes whichever progress
 * indicator the request's progress mode opened and then any helper dialogs. Both notify methods
 * with a payload ignore it and call onLoginPostFinish with the captured request and result, while
 * notifyUpdateUserInfo goes to _access$500 instead. Every method is skipped when an installed
 * patch reports it handled the call.
 */
package com.ali.user.mobile.loginupgrade.service.unify;

import android.os.Parcelable;

import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.login.AbsNotifyFinishCaller;
import com.ali.user.mobile.loginupgrade.activity.LoginAppHelper;
import com.ali.user.mobile.rpc.vo.mobilegw.login.UnifyLoginRes;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;

@MpaasClassInfo(BundleName = "android-phone-securitycommon-aliuser", ExportJarName = "unknown", Level = "base-component", Product = "unknown")
public class UnifyLoginService$4 extends AbsNotifyFinishCaller {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UnifyLoginService this$0;
    public final UnifyLoginRequest val$request;
    public final UnifyLoginRes val$unifyLoginRes;

    /**
     * The fields are fixed at construction, so every callback refers to the same request and
     * result; a patch ConstructorCode supplies them by index 0 to 2 instead.
     */
    public UnifyLoginService$4(UnifyLoginService service, UnifyLoginRequest request, UnifyLoginRes unifyLoginRes) {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget != null) {
            ConstructorCode patchTarget = PatchProxy.proxy(redirectTarget, "0", new Object[]{service, request, unifyLoginRes});
            if (patchTarget != null) {
                this.this$0 = (UnifyLoginService) patchTarget.getFieldValue(0);
                this.val$request = (UnifyLoginRequest) patchTarget.getFieldValue(1);
                this.val$unifyLoginRes = (UnifyLoginRes) patchTarget.getFieldValue(2);
                patchTarget.afterSuper(this);
                return;
            }
        }
        this.this$0 = service;
        this.val$request = request;
        this.val$unifyLoginRes = unifyLoginRes;
    }

    @Override
    public void dismissLoading() {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
            // Same mode mapping as the login task: 2 the verify progress, 3 the activity UI helper
            // progress, otherwise the plain progress.
            if (this.val$request.progress == 2) {
                UnifyLoginService.access$200(this.this$0).dismissVerifyProgress();
            } else if (this.val$request.progress == 3) {
                UnifyLoginService.access$200(this.this$0).getActivityUIHelper().dismissProgress();
            } else {
                UnifyLoginService.access$200(this.this$0).dismissProgress();
            }
            // The helper from LoginAppHelper may be null, in which case only the progress is
            // closed.
            if (LoginAppHelper.getInstance().getActivityUIHelper() != null) {
                LoginAppHelper.getInstance().getActivityUIHelper().dismissAllHelperDialog();
            }
        }
    }

    @Override
    public void notifyPacelable(Parcelable data) {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        // The parcel is passed to PatchProxy but otherwise unused; notifySerializable below does
        // the same, so both payload kinds lead to one onLoginPostFinish call per notification.
        if (redirectTarget == null || !PatchProxy.proxy(data, this, redirectTarget, "2", Parcelable.class, void.class).isSupported) {
            AliUserLog.d("new_login_tag_unify_service", "biz notifyPacelable to do onLoginPostFinish");
            this.this$0.onLoginPostFinish(this.val$request, this.val$unifyLoginRes);
        }
    }

    @Override
    public void notifySerializable(Serializable data) {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget == null || !PatchProxy.proxy(data, this, redirectTarget, "3", Serializable.class, void.class).isSupported) {
            AliUserLog.d("new_login_tag_unify_service", "biz notifySerializable to do onLoginPostFinish");
            this.this$0.onLoginPostFinish(this.val$request, this.val$unifyLoginRes);
        }
    }

    @Override
    public void notifyUpdateUserInfo() {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget == null || !PatchProxy.proxy(this, redirectTarget, "4", void.class).isSupported) {
            AliUserLog.d("new_login_tag_unify_service", "biz notifyUpdateUserInfo");
            // User-info updates skip onLoginPostFinish and go to _access$500 with the same request
            // and result.
            UnifyLoginService._access$500(this.this$0, this.val$request, this.val$unifyLoginRes);
        }
    }
}
