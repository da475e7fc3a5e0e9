package com.evdetra.account.network;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.alipay.mobile.framework.service.ext.annotation.CheckLogin;
import com.evdetra.account.network.request.AlipayH5AuthInfoQueryReqPB;
import com.evdetra.account.network.request.AlipayLogonInfoChangeReqPB;
import com.evdetra.account.network.request.IdentifyCodeReqPB;
import com.evdetra.account.network.request.LoginSerialIdGenerateReqPB;
import com.evdetra.account.network.request.LogonInfoBindReqPB;
import com.evdetra.account.network.request.LogonInfoQueryReqPB;
import com.evdetra.account.network.request.LogonInfoUnbindReqPB;
import com.evdetra.account.network.request.UnifyLoginReqPB;
import com.evdetra.account.network.request.UserCloseReqPB;
import com.evdetra.account.network.response.AlipayH5AuthInfoQueryResultPB;
import com.evdetra.account.network.response.AlipayLogonInfoChangeResultPB;
import com.evdetra.account.network.response.IdentifyCodeResultPB;
import com.evdetra.account.network.response.LoginResultPB;
import com.evdetra.account.network.response.LoginSerialIdGenerateResultPB;
import com.evdetra.account.network.response.LogonInfoBindResultPB;
import com.evdetra.account.network.response.LogonInfoQueryResultPB;
import com.evdetra.account.network.response.LogonInfoUnbindResultPB;
import com.evdetra.account.network.response.UserCloseResultPB;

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
}
