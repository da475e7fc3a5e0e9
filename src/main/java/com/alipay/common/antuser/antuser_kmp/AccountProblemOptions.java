/*
 * Supplies the default list of account problem choices. Unless a patch hook takes over
 * construction, each new instance fills problemOptions with three AccountProblemItem entries, each
 * pairing a key with a Chinese display label.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AccountProblemOptions {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List problemOptions;

    static {
        // Created for its side effects only; the instance is not kept.
        new x.b7.f_2(AccountProblemItemSerializer.INSTANCE);
    }

    public AccountProblemOptions() {
        ChangeQuickRedirect redirector = changeQuickRedirect;
        if (redirector != null) {
            ConstructorCode code = PatchProxy.proxy(redirector, "1");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The keys run phone_problem, forget_pwd, forget_account in that order, and mutableListOf
        // gives a list that callers can later add to or remove from.
        this.problemOptions = CollectionsKt.mutableListOf(new AccountProblemItem("phone_problem", "手机号不用了/收不到验证码"), new AccountProblemItem("forget_pwd", "忘记登录密码"), new AccountProblemItem("forget_account", "忘记账号"));
    }
}
