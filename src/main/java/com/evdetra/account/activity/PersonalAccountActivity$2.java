/*
 * A QueryLogonCallback that receives the answer to a logon-info query on behalf of
 * PersonalAccountActivity. Failures are only logged. A success result passes through a chain of
 * checks: null result, success flag false, resultCode other than 200, then null or empty
 * logonInfoList. Each failed check logs and stops, and only a result that passes all of them hands
 * its list to the activity through _$$Nest$minitServerInformation. Construction runs through three
 * constructors so the PatchProxy hook is asked before the superclass constructor, because its
 * answer decides which Activity the superclass receives.
 */
package com.evdetra.account.activity;

import android.app.Activity;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.cognicore.biz.service.rpc.account.result.LogonInfoQueryResultPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.manager.callback.QueryLogonCallback;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class PersonalAccountActivity$2 extends QueryLogonCallback {
    public static ChangeQuickRedirect patchRedirect;
    final PersonalAccountActivity activity;

    public PersonalAccountActivity$2(PersonalAccountActivity personalAccountActivity, Activity activity2) {
        // Both arguments are packed into one array so the hook and the final constructor see the
        // same values, with the activity at index 1.
        this(personalAccountActivity, activity2, new Object[]{personalAccountActivity, activity2});
    }

    private PersonalAccountActivity$2(PersonalAccountActivity personalAccountActivity, Activity activity2, Object[] args) {
        // proxyConstructor is evaluated as a constructor argument, which Java allows before super,
        // so its result is ready when the next constructor picks the superclass argument.
        this(personalAccountActivity, activity2, args, proxyConstructor(args));
    }

    // The patch hook runs before the super constructor; a patched call passes args[1], the activity, on to it.
    private PersonalAccountActivity$2(PersonalAccountActivity personalAccountActivity, Activity activity2, Object[] args, ConstructorCode proxy) {
        super(proxy != null ? (Activity) args[1] : activity2);
        if (proxy != null) {
            this.activity = (PersonalAccountActivity) proxy.getFieldValue(0);
            proxy.afterSuper(this);
            return;
        }
        this.activity = personalAccountActivity;
    }

    /**
     * Returns null when no redirect is installed, which selects the plain path in the
     * four-argument constructor.
     */
    private static ConstructorCode proxyConstructor(Object[] args) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return changeQuickRedirect != null ? PatchProxy.proxy(changeQuickRedirect, "0", args) : null;
    }

    @Override
    public void onQueryFailed(String str) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(str, this, changeQuickRedirect, "1", String.class, void.class).isSupported) {
            // str is appended as given; a null reason prints as "null" through string
            // concatenation.
            SmartAssistantUserLog.w("PersonalAccountActivity", "query logonInfo failed: " + str);
        }
    }

    @Override
    public void onQuerySuccess(LogonInfoQueryResultPB logonInfoQueryResultPB) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(logonInfoQueryResultPB, this, changeQuickRedirect, "2", LogonInfoQueryResultPB.class, void.class).isSupported) {
            return;
        }
        // A null result ends the callback after one log line; none of the checks below is reached.
        if (logonInfoQueryResultPB == null) {
            SmartAssistantUserLog.i("PersonalAccountActivity", "initInformation onQuerySuccess: logonInfoQueryResultPB is null");
            return;
        }
        // This line is logged before any check, so every non-null result leaves one trace even
        // when a later check fails.
        SmartAssistantUserLog.i("PersonalAccountActivity", "initInformation onQuerySuccess: result: " + logonInfoQueryResultPB.success + ", resultCode: " + logonInfoQueryResultPB.resultCode + ", resultMsg: " + logonInfoQueryResultPB.resultMsg);
        if (!logonInfoQueryResultPB.success) {
            SmartAssistantUserLog.w("PersonalAccountActivity", "initInformation onQuerySuccess: fail");
        } else if (logonInfoQueryResultPB.resultCode.intValue() != 200) {
            SmartAssistantUserLog.w("PersonalAccountActivity", "initInformation resultCode: fail");
        } else if (logonInfoQueryResultPB.logonInfoList == null || logonInfoQueryResultPB.logonInfoList.isEmpty()) {
            SmartAssistantUserLog.i("PersonalAccountActivity", "initInformation onQuerySuccess: logonInfoQueryResultPB.logonInfoList is empty");
        } else {
            // The list object from the result is passed as is, not a copy made here.
            PersonalAccountActivity._$$Nest$minitServerInformation(this.activity, logonInfoQueryResultPB.logonInfoList);
        }
    }
}
