package com.ali.user.mobile.loginupgrade.service.unify;

import android.app.Activity;
import android.content.Context;

import com.ali.user.mobile.base.helper.ActivityUIHelper;
import com.ali.user.mobile.login.LoginParam;
import com.ali.user.mobile.rpc.vo.mobilegw.login.UnifyLoginRes;

/** Receives the outcome of a unified sign-in; subclasses say what to do on an answer or an error. */
public abstract class UnifyCallBack {
    public final Context context;
    private ActivityUIHelper activityUIHelper;

    public UnifyCallBack(Context context) {
        this.context = context;
    }

    /** Spinner/toast helper of the calling screen (inert when the context is not an activity). */
    public ActivityUIHelper getActivityUIHelper() {
        if (activityUIHelper == null) {
            activityUIHelper = new ActivityUIHelper(context instanceof Activity ? (Activity) context : null);
        }
        return activityUIHelper;
    }

    /** Returns whether the answer was handled. */
    public abstract boolean onLoginResponse(LoginParam loginParam, UnifyLoginRes unifyLoginRes);

    public abstract void onLoginError(LoginParam loginParam, UnifyLoginRes unifyLoginRes);
}
