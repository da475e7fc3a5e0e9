/*
 * Each service method looks up the framework's RpcService anew, asks it for a UserLoginRpcFacade
 * proxy and makes one call on it. The answer is returned unchanged. No state is kept between
 * calls. The request objects pass through exactly as the manager classes built them.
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
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.framework.service.common.RpcService;
import com.evdetra.account.network.UserLoginRpcFacade;

/**
 * The account calls over the gateway: each method is one operation of UserLoginRpcFacade. Failures
 * of the call come back as RpcException, which the callers handle.
 */
public class UserLoginServiceImpl implements UserLoginService {

    /**
     * Finds the service by its interface class name through the launcher's micro application
     * context. When the service is missing, it throws an RpcException with code 2, so callers see
     * the same exception type as for a failed call.
     */
    private static UserLoginRpcFacade facade() {
        RpcService rpcService = LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(RpcService.class.getName());
        if (rpcService == null) {
            throw new RpcException(2, "RpcService not available");
        }
        // A new proxy is requested on every use; nothing is cached in this class.
        return rpcService.getRpcProxy(UserLoginRpcFacade.class);
    }

    @Override
    public LoginResultPB unifyLogin(UnifyLoginReqPB loginReqPB) {
        // Used by SmartAssistantUserUnifyLoginRequest.login for both the auth code login and the
        // SMS login.
        return facade().unifyLogin(loginReqPB);
    }

    @Override
    public AlipayH5AuthInfoQueryResultPB queryAuthUrl(AlipayH5AuthInfoQueryReqPB request) {
        // Service method names and facade operation names differ; for example, queryAuthUrl maps
        // to queryAlipayH5AuthInfo. Match them by this mapping, not by name.
        return facade().queryAlipayH5AuthInfo(request);
    }

    @Override
    public InviteCodeVerifyResultPB verifyInviteCode(InviteCodeVerifyReqPB request) {
        return facade().verifyInviteCode(request);
    }

    @Override
    public LogonInfoBindResultPB bindLogon(LogonInfoBindReqPB request) {
        return facade().bindLogonInfo(request);
    }

    @Override
    public LogonInfoUnbindResultPB unbindLogon(LogonInfoUnbindReqPB request) {
        // Called by SmartAssistantUserUnbindLogonRequest with the logon type "MOBILE".
        return facade().unbindLogonInfo(request);
    }

    @Override
    public LogonInfoQueryResultPB queryLogon(LogonInfoQueryReqPB request) {
        return facade().queryLogonInfo(request);
    }

    @Override
    public AlipayLogonInfoChangeResultPB changeAlipay(AlipayLogonInfoChangeReqPB request) {
        // Serves both phases of the Alipay switch; the two phases differ only in the contents of
        // the request.
        return facade().changeAlipayAccount(request);
    }

    @Override
    public IdentifyCodeResultPB sendSMSIdentifyCode(IdentifyCodeReqPB request) {
        return facade().sendIdentifyCode(request);
    }

    @Override
    public UserCloseResultPB accountDelete(UserCloseReqPB request) {
        // accountDelete maps to the facade's close operation.
        return facade().close(request);
    }
}
