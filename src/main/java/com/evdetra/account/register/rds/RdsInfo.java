/*
 * String identifiers for the login and register pages and their controls, grouped by page.
 * PAGE_LOGIN and RECOMMEND_PAGE have the same values as the rdsId literals RdsFragmentPageHolder
 * passes when creating wrappers.
 */
package com.evdetra.account.register.rds;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "\u767b\u5f55")
public final class RdsInfo {


    /**
     * Same value RdsFragmentPageHolder uses as the rdsId for every page type except the two
     * register types.
     */
    public final static String PAGE_LOGIN = "LoginPage";
    public final static String PAGE_REGISTER = "RegisterPage";

    /**
     * Same value used as the rdsId for the register main and email page types, and as the page
     * name given to initPageSync for the launch page.
     */
    public final static String RECOMMEND_PAGE = "RecommendPage";
    public final static String RECOMMEND_BTN = "RecommendBtn";

    // 登录页
    public final static String USERNAME_ET = "UsernameET"; //账号输入框
    public final static String PWD_ET = "PwdET"; // 密码
    public final static String PHONE_ET = "PhoneET";  // 手机号
    public final static String LOGIN_BUTTON = "LoginBtn"; // 登录按钮
    public final static String FAST_LOGIN_BUTTON = "trustLoginBtn";  // 快捷登陆
    public final static String SMS_LOGIN_BUTTON = "smsLoginBtn";  // 短信登录
    public final static String FACE_LOGIN_BUTTON = "FaceLoginBtn";  // 刷脸登录
    public final static String CARRIER_LOGIN_BUTTON = "carrierLoginBtn";  // 运营商登录
    public final static String OVERSEA_BUTTON = "OverseaBtn";  // 海外
    public final static String REGISTER_BUTTON = "RegisterBtn"; // 注册
    public final static String TAOBAO_AUTH_BUTTON = "TaobaoAuthBtn"; // 淘宝授权
    public final static String SEE_PWD = "SeePwdBtn"; // 查看密码
    public final static String GET_PROBLEM = "GetPwdBtn"; // 登录页碰到问题了
    /**
     * The history list and its per-row item id carry no note, so their meaning rests on the values
     * alone.
     */
    public final static String HISTORY_LIST = "HisUserList";
    public final static String HISTORY_ITEM = "HisUserItem";
    public final static String REG_MAIN_WRAPPER = "RegisterViewContainer";


    // 注册页
    public static final String  EMAIL_CODE_LOGIN_ET = "EmailCodeET";
    /**
     * Pairs with EMAIL_CODE_LOGIN_ET: the code input field and the button that acts on it.
     */
    public static final String  EMAIL_CODE_LOGIN_BTN = "EmailCodeBtn";


    public static final String SMS_PRE_VERIFY = "NextsmsBtn"; //短信预验证
    public static final String REGISTER_EMAIL_INPUT = "RegisterEmailInput"; // 邮箱注册页
    /**
     * Editing any of these values changes the identifier every caller passes for that control, so
     * the constant name and value should change together.
     */
    public static final String Certno_ET = "CertnoET";
    public static final String ADD_AVATAR = "AddheadBtn";
    public static final String RETURN_LOGIN = "RetLoginBtn";
    public static final String NICKNAME_ET = "NicknameET";


}
