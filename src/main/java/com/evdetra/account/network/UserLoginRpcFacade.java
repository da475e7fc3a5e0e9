/*
 * Declares the account RPC operations as one-request, one-result methods. Each operation is bound
 * by @OperationType to a remote operation name and marked @SignCheck, and close, queryLogonInfo,
 * changeAlipayAccount, bindLogonInfo and unbindLogonInfo also carry @CheckLogin. The declared Java
 * method name does not always match the operation name: changeAlipayAccount maps to
 * changeAlipayLogonInfo. rpcExecutor lets a caller pick an operation by its Java method name at
 * run time, calling it on whatever object implements this interface and wrapping the result.
 */
package com.evdetra.account.network;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.alipay.mobile.framework.service.ext.annotation.CheckLogin;
import com.alipay.cognicore.biz.service.rpc.account.req.AlipayH5AuthInfoQueryReqPB;
import com.alipay.cognicore.biz.service.rpc.account.req.AlipayLogonInfoChangeReqPB;
import com.alipay.cognicore.biz.service.rpc.account.req.GuestTokenIssueReqPB;
import com.alipay.cognicore.biz.service.rpc.account.req.IdentifyCodeReqPB;
import com.alipay.cognicore.biz.service.rpc.account.req.InviteCodeVerifyReqPB;
import com.alipay.cognicore.biz.service.rpc.account.req.LoginSerialIdGenerateReqPB;
import com.alipay.cognicore.biz.service.rpc.account.req.LogonInfoBindReqPB;
import com.alipay.cognicore.biz.service.rpc.account.req.LogonInfoQueryReqPB;
import com.alipay.cognicore.biz.service.rpc.account.req.LogonInfoUnbindReqPB;
import com.alipay.cognicore.biz.service.rpc.account.req.UnifyLoginReqPB;
import com.alipay.cognicore.biz.service.rpc.account.req.UserCloseReqPB;
import com.alipay.cognicore.biz.service.rpc.account.result.AlipayH5AuthInfoQueryResultPB;
import com.alipay.cognicore.biz.service.rpc.account.result.AlipayLogonInfoChangeResultPB;
import com.alipay.cognicore.biz.service.rpc.account.result.GuestTokenIssueResultPB;
import com.alipay.cognicore.biz.service.rpc.account.result.IdentifyCodeResultPB;
import com.alipay.cognicore.biz.service.rpc.account.result.InviteCodeVerifyResultPB;
import com.alipay.cognicore.biz.service.rpc.account.result.LoginResultPB;
import com.alipay.cognicore.biz.service.rpc.account.result.LoginSerialIdGenerateResultPB;
import com.alipay.cognicore.biz.service.rpc.account.result.LogonInfoBindResultPB;
import com.alipay.cognicore.biz.service.rpc.account.result.LogonInfoQueryResultPB;
import com.alipay.cognicore.biz.service.rpc.account.result.LogonInfoUnbindResultPB;
import com.alipay.cognicore.biz.service.rpc.account.result.UserCloseResultPB;
import com.evdetra.account.manager.SmartAssistantUserRpcResponse;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 智能助手用户账号 Rpc 接口
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Product = "登录", Level = "product")
public interface UserLoginRpcFacade {

    /**
     * 生成登录流水号
     * 
     * @param request 请求参数
     * @return 操作结果
     */
    @OperationType("alipay.smartassistant.user.generateLoginSerialId")
    @SignCheck
    LoginSerialIdGenerateResultPB generateLoginSerialId(LoginSerialIdGenerateReqPB request);

    /**
     * 发送验证码
     * 
     * @param request 请求参数
     * @return 操作结果
     */
    @OperationType("alipay.smartassistant.user.sendIdentifyCode")
    @SignCheck
    IdentifyCodeResultPB sendIdentifyCode(IdentifyCodeReqPB request);

    /**
     * 统一登录
     * 
     * @param request 请求参数
     * @return 操作结果
     */
    @OperationType("alipay.smartassistant.user.unifyLogin")
    @SignCheck
    LoginResultPB unifyLogin(UnifyLoginReqPB request);

    /**
     * 智能助手服务关闭
     * 
     * @param request 请求参数
     * @return 操作结果
     */
    @OperationType("alipay.smartassistant.user.close")
    @SignCheck
    @CheckLogin
    UserCloseResultPB close(UserCloseReqPB request);

    /**
     * 查询用户登录态
     * 
     * @param request 请求参数
     * @return 操作结果
     */
    @OperationType("alipay.smartassistant.user.queryLogonInfo")
    @SignCheck
    @CheckLogin
    LogonInfoQueryResultPB queryLogonInfo(LogonInfoQueryReqPB request);

    /**
     * 查询支付宝H5授权信息
     * 
     * @param request 请求参数
     * @return 操作结果
     */
    @OperationType("alipay.smartassistant.user.queryAlipayH5AuthInfo")
    @SignCheck
    AlipayH5AuthInfoQueryResultPB queryAlipayH5AuthInfo(AlipayH5AuthInfoQueryReqPB request);

    /**
     * 更换支付宝登录信息
     * 
     * @param request 请求参数
     * @return 操作结果
     */
    @OperationType("alipay.smartassistant.user.changeAlipayLogonInfo")
    @SignCheck
    @CheckLogin
    AlipayLogonInfoChangeResultPB changeAlipayAccount(AlipayLogonInfoChangeReqPB request);

    /**
     * 登录态绑定
     * 
     * @param request 请求参数
     * @return 操作结果
     */
    @OperationType("alipay.smartassistant.user.bindLogonInfo")
    @SignCheck
    @CheckLogin
    LogonInfoBindResultPB bindLogonInfo(LogonInfoBindReqPB request);

    /**
     * 登录态解绑
     * 
     * @param request 请求参数
     * @return 操作结果
     */
    @OperationType("alipay.smartassistant.user.unbindLogonInfo")
    @SignCheck
    @CheckLogin
    LogonInfoUnbindResultPB unbindLogonInfo(LogonInfoUnbindReqPB request);

    /**
     * 校验邀请码
     *
     * @param request 请求参数
     * @return 操作结果
     */
    @OperationType("alipay.smartassistant.user.verifyInviteCode")
    @SignCheck
    InviteCodeVerifyResultPB verifyInviteCode(InviteCodeVerifyReqPB request);

    /**
     * 游客 token 签发
     *
     * @param request 请求参数
     * @return 操作结果
     */
    @OperationType("alipay.smartassistant.user.issueGuestToken")
    @SignCheck
    GuestTokenIssueResultPB issueGuestToken(GuestTokenIssueReqPB request);

    /**
     * Runs the operation of this facade named methodName with the request; the answer comes back
     * as a SmartAssistantUserRpcResponse, a failed call throws as the operation does.
     */
    default Object rpcExecutor(String methodName, Object request) throws Exception {
        for (Method method : UserLoginRpcFacade.class.getMethods()) {
            // Matching uses the Java method name only and is case-sensitive, so
            // "changeAlipayAccount" works but "changeAlipayLogonInfo" does not. Skipping default
            // methods keeps "rpcExecutor" from matching itself, which would otherwise recurse.
            // Each abstract method takes exactly one parameter, so a request of the wrong type
            // makes invoke throw IllegalArgumentException, which propagates unwrapped.
            if (method.getName().equals(methodName) && !method.isDefault()) {
                try {
                    // The call dispatches on this, so the implementing object performs the
                    // operation. Whatever it returns is wrapped, including null.
                    return new SmartAssistantUserRpcResponse(method.invoke(this, request));
                } catch (InvocationTargetException e) {
                    // Unwrapping lets callers catch the operation's own exception type. A cause
                    // that is not an Exception, such as an Error, stays wrapped in the
                    // InvocationTargetException.
                    throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                }
            }
        }
        // Reached when no abstract method has that name, for example "login", "rpcExecutor" or
        // null. A null name never matches, because equals(null) is false.
        throw new NoSuchMethodException(methodName);
    }
}
