/*
 * Declares the login-related account operations as single request/response calls. Each method
 * takes one request object, named by its ReqPB suffix, and returns one result object, named by its
 * ResultPB suffix. The interface fixes no call order, threading or error behaviour between these
 * operations.
 */
package com.evdetra.account.service;

import com.alipay.cognicore.biz.service.rpc.account.req.AlipayH5AuthInfoQueryReqPB;
import com.alipay.cognicore.biz.service.rpc.account.req.AlipayLogonInfoChangeReqPB;
import com.alipay.cognicore.biz.service.rpc.account.req.IdentifyCodeReqPB;
import com.alipay.cognicore.biz.service.rpc.account.req.InviteCodeVerifyReqPB;
import com.alipay.cognicore.biz.service.rpc.account.req.LogonInfoBindReqPB;
import com.alipay.cognicore.biz.service.rpc.account.req.LogonInfoQueryReqPB;
import com.alipay.cognicore.biz.service.rpc.account.req.LogonInfoUnbindReqPB;
import com.alipay.cognicore.biz.service.rpc.account.req.UnifyLoginReqPB;
import com.alipay.cognicore.biz.service.rpc.account.req.UserCloseReqPB;
import com.alipay.cognicore.biz.service.rpc.account.result.AlipayH5AuthInfoQueryResultPB;
import com.alipay.cognicore.biz.service.rpc.account.result.AlipayLogonInfoChangeResultPB;
import com.alipay.cognicore.biz.service.rpc.account.result.IdentifyCodeResultPB;
import com.alipay.cognicore.biz.service.rpc.account.result.InviteCodeVerifyResultPB;
import com.alipay.cognicore.biz.service.rpc.account.result.LoginResultPB;
import com.alipay.cognicore.biz.service.rpc.account.result.LogonInfoBindResultPB;
import com.alipay.cognicore.biz.service.rpc.account.result.LogonInfoQueryResultPB;
import com.alipay.cognicore.biz.service.rpc.account.result.LogonInfoUnbindResultPB;
import com.alipay.cognicore.biz.service.rpc.account.result.UserCloseResultPB;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 登录相关服务
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public interface UserLoginService {

    /**
     * This is the only method whose result type name does not mirror its request type name.
     * UnifyLoginReqPB maps to LoginResultPB.
     */
    LoginResultPB unifyLogin(UnifyLoginReqPB loginReqPB);

    AlipayH5AuthInfoQueryResultPB queryAuthUrl(AlipayH5AuthInfoQueryReqPB request);

    InviteCodeVerifyResultPB verifyInviteCode(InviteCodeVerifyReqPB request);

    /**
     * bindLogon, unbindLogon and queryLogon take the LogonInfoBind, LogonInfoUnbind and
     * LogonInfoQuery request types respectively.
     */
    LogonInfoBindResultPB bindLogon(LogonInfoBindReqPB request);

    LogonInfoUnbindResultPB unbindLogon(LogonInfoUnbindReqPB request);

    LogonInfoQueryResultPB queryLogon(LogonInfoQueryReqPB request);

    AlipayLogonInfoChangeResultPB changeAlipay(AlipayLogonInfoChangeReqPB request);

    IdentifyCodeResultPB sendSMSIdentifyCode(IdentifyCodeReqPB request);

    /**
     * The method name says delete, but the request and result types are UserCloseReqPB and
     * UserCloseResultPB.
     */
    UserCloseResultPB accountDelete(UserCloseReqPB request);

}
