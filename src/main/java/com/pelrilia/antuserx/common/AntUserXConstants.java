/*
 * Holds the fixed values that the login and account module shares: tracking position codes for
 * pages, controls and dialogs, extra-parameter keys and values for tracking events, login and
 * service result codes, request parameter names, configuration switch names and a few fixed web
 * page strings. Nothing here has behaviour or mutable state, and no call order applies. Most
 * members are public static final fields grouped into nested static classes, which callers read
 * directly as AntUserXConstants.SPMKey.PAGE_LOGIN and so on.
 */
package com.pelrilia.antuserx.common;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The annotation only carries metadata strings. Every nested class below repeats the same four
 * values, so changing the bundle name or product means editing each copy by hand.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class AntUserXConstants {

    /**
     * Every String and boolean field here is a compile-time constant, so javac copies its value
     * into each class that reads it. Changing a value in this file needs those classes rebuilt
     * too, or they keep the old text.
     */
    public static final String SYNC_KEY_ACCOUNT = "ACCOUNT-GUIDE-HEALTH-MANAGER";

    /**
     * This sync key and SYNC_KEY_ACCOUNT are distinct strings that share a prefix. Code that tells
     * the two apart must compare the whole value, not just the start.
     */
    public static final String SYNC_KEY_FOR_ANTUSERX_ACCOUNT = "ACCOUNT-GUIDE-ZXB";

    /**
     * This public log prefix ends with an underscore, so a tag built as LOG_PREFIX plus a name
     * reads as one token with no extra separator.
     */
    public static final String LOG_PREFIX = "AntUserX_LEOPARD_";

    /**
     * Unlike LOG_PREFIX, this prefix is private. Only code inside AntUserXConstants and its nested
     * classes can read it.
     */
    private static final String LOG_PREFIX_BIZ = "LEOPARD_";

    /**
     * Unlike the two log prefixes, this prefix has no trailing underscore, so anything appended to
     * it is joined directly.
     */
    public static final String EVENT_PREFIX = "LEOPARD_EVENT";

    // SPM
    public static final String SPM_BIZ_CODE = "explore";

    /**
     * Tracking codes are dot-separated paths: a two-segment page code, then a c segment for a
     * region and a d segment for a single control. For example, PAGE_ACCOUNT is a4825.b120348;
     * adding .c412567 gives VIEW_ACCOUNT_CONTAINER, and adding .d564379 after that gives
     * VIEW_ACCOUNT_MOBILE. Each code is written out as a full literal rather than built from its
     * parent, so moving a control to another page means editing its prefix by hand. Some dialogs,
     * such as those under b123957, b123960 and b124019, have no PAGE_ constant here.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class SPMKey {
        //页面
        /**
         * 帐号中心
         */
        public static final String PAGE_ACCOUNT = "a4825.b120348";
        /**
         * 登录页
         */
        public static final String PAGE_LOGIN = "a4825.b120340";
        /**
         * 绑定手机页面
         */
        public static final String PAGE_BIND_MOBILE = "a4825.b123955";
        /**
         * 校验手机页面
         */
        public static final String PAGE_VERIFY_MOBILE = "a4825.b123956";
        /**
         * 解除绑定页
         */

        public static final String PAGE_UNBIND = "a4825.b123954";
        /**
         * 关于页
         */
        public static final String PAGE_ABOUT = "a4825.b120350";
        //控件

        /**
         * 帐号中心容器
         */
        public static final String VIEW_ACCOUNT_CONTAINER = "a4825.b120348.c412567";
        /**
         * 手机号项
         */
        public static final String VIEW_ACCOUNT_MOBILE = "a4825.b120348.c412567.d564379";
        /**
         * 支付宝项
         */
        public static final String VIEW_ACCOUNT_ALIPAY = "a4825.b120348.c412567.d564378";
        /**
         * 删除账号点击
         */
        public static final String VIEW_ACCOUNT_DELETE = "a4825.b120348.c412567.d564380";

        /**
         * 登录页启动
         */
        public static final String VIEW_LOGIN_LAUNCH = "a4825.b120340.c401206";
        /**
         * 手机号渠道登录
         */
        public static final String VIEW_LOGIN_MOBILE = "a4825.b120340.c401206.d535655";
        /**
         * 支付宝渠道登录
         */
        public static final String VIEW_LOGIN_ALIPAY = "a4825.b120340.c401206.d535654";

        /**
         * 问题与反馈
         */
        public static final String VIEW_LOGIN_FEEDBACK = "a4825.b120340.c401206.d535657";

        /**
         * 动效
         */
        public static final String VIEW_LOGIN_ANIM = "a4825.b120340.c412551";
        /**
         * 视频
         */
        public static final String VIEW_LOGIN_VIDEO = "a4825.b120340.c412551";

        /**
         * 协议同意与否
         */
        public static final String VIEW_LOGIN_PROTOCOL = "a4825.b120340.c401206.d564353";

        /**
         * 一键登录引导文案
         */
        public static final String VIEW_LOGIN_GUIDE_TEXT = "a4825.b120340.c415078";

        /**
         * 协议服务条款
         */
        public static final String VIEW_LOGIN_PROTOCOL_SERVICE = "a4825.b120340.c401206.d564354";
        /**
         * 隐私
         */
        public static final String VIEW_LOGIN_PROTOCOL_PRIVACY = "a4825.b120340.c401206.d564355";
        /**
         * 手机号渠道登录编辑框页
         */
        public static final String VIEW_LOGIN_MOBILE_INPUT = "a4825.b120340.c401207";
        /**
         * 手机号输入编辑框
         */
        public static final String VIEW_LOGIN_MOBILE_INPUT_EDITTEXT = "a4825.b120340.c401207.d535658";
        /**
         * 清除输入手机号
         */
        public static final String VIEW_LOGIN_MOBILE_INPUT_CLEAR = "a4825.b120340.c401207.d564339";
        /**
         * 手机号输入获取验证码
         */
        public static final String VIEW_LOGIN_MOBILE_INPUT_BTN = "a4825.b120340.c401207.d535659";
        /**
         * 手机号渠道登录验证码输入页
         */
        public static final String VIEW_LOGIN_MOBILE_VERIFY = "a4825.b120340.c401208";
        /**
         * 短信验证码输入
         */
        public static final String VIEW_LOGIN_MOBILE_VERIFY_EDITTEXT = "a4825.b120340.c401208.d535660";
        /**
         * 重发验证码
         */
        public static final String VIEW_LOGIN_MOBILE_VERIFY_RESEND = "a4825.b120340.c401208.d564340";
        /**
         * 使用其他方式
         */
        public static final String VIEW_LOGIN_MOBILE_VERIFY_OTHER = "a4825.b120340.c401208.d564341";
        /**
         * 提交登录
         */
        public static final String VIEW_LOGIN_MOBILE_VERIFY_SUBMIT = "a4825.b120340.c401208.d535661";
        /**
         * 风控滑块
         */
        public static final String VIEW_LOGIN_MOBILE_VERIFY_RISK = "a4825.b120340.c401208.d564345";

        /**
         * 绑定手机页
         */
        public static final String VIEW_BIND_MOBILE = "a4825.b123955.c412570";
        /**
         * 绑定手机号输入
         */
        public static final String VIEW_BIND_MOBILE_EDITTEXT = "a4825.b123955.c412570.d564385";
        /**
         * 绑定手机号提交
         */
        public static final String VIEW_BIND_MOBILE_BTN = "a4825.b123955.c412570.d564386";

        /**
         * 绑定手机号清除输入
         */
        public static final String VIEW_BIND_MOBILE_BTN_CLEAR = "a4825.b123955.c412570.d564388";

        /**
         * 校验手机页
         */
        public static final String VIEW_VERIFY_MOBILE = "a4825.b123956.c412571";
        /**
         * 短信验证码输入
         */
        public static final String VIEW_VERIFY_MOBILE_EDITTEXT = "a4825.b123956.c412571.d564390";

        /**
         * 验证手机重发验证码
         */
        public static final String VIEW_VERIFY_MOBILE_RESEND = "a4825.b123956.c412571.d564392";

        /**
         * 验证手机提交
         */
        public static final String VIEW_VERIFY_MOBILE_SUBMIT = "a4825.b123956.c412571.d564391";

        /**
         * 解绑页正文
         */
        public static final String VIEW_UNBIND_CONTENT = "a4825.b123954.c412568";

        /**
         * 解除绑定按钮
         */
        public static final String VIEW_UNBIND_BTN = "a4825.b123954.c412568.d564382";

        /**
         * 解绑页-临时隐藏
         */

        public static final String VIEW_UNBIND_SWITCH_HIDE = "a4825.b123954.c412568.d564381";

        /**
         * 关于爱健康（"关于AntUserX"）-logo
         */
        public static final String VIEW_ABOUT_LOGO = "a4825.b120350.c401196.d564368";

        /**
         * 关于爱健康-检查升级
         */
        public static final String VIEW_ABOUT_CHECK = "a4825.b120350.c401196.d535635";

        /**
         * 登录协议弹层
         */
        public static final String DIALOG_LOGIN_PROTOCOL = "a4825.b120340.c412550";
        /**
         * 同意协议并登录
         */
        public static final String DIALOG_LOGIN_PROTOCOL_AGREE = "a4825.b120340.c412550.d564337";
        /**
         * 不同意
         */
        public static final String DIALOG_LOGIN_PROTOCOL_DISAGREE = "a4825.b120340.c412550.d564338";

        /**
         * 绑定支付宝弹层
         */
        public static final String DIALOG_BIND_ALIPAY_CONTENT = "a4825.b123957.c412573";
        /**
         * 马上绑定
         */
        public static final String DIALOG_BIND_ALIPAY_BTN = "a4825.b123957.c412573.d564397";

        /**
         * 绑定支付宝红叉关闭
         */
        public static final String DIALOG_BIND_ALIPAY_CLOSE = "a4825.b123957.c412573.d564408";

        /**
         * 二次确认弹框
         */
        public static final String DIALOG_BIND_CONFIRM = "a4825.b123960.c412579";
        /**
         * 我再想想
         */
        public static final String DIALOG_BIND_CONFIRM_BTN_CANCEL = "a4825.b123960.c412579.d564409";

        /**
         * 马上绑定
         */
        public static final String DIALOG_BIND_CONFIRM_BTN_CONFIRM = "a4825.b123960.c412579.d564410";


        /**
         * 解除绑定弹框
         */
        public static final String DIALOG_UNBIND = "a4825.b123954.c412569";

        /**
         * 取消
         */
        public static final String DIALOG_UNBIND_CANCEL = "a4825.b123954.c412569.d564384";

        /**
         * 确定
         */
        public static final String DIALOG_UNBIND_CONFIRM = "a4825.b123954.c412569.d564383";

        /**
         * 删除账号弹框
         */
        public static final String DIALOG_ACCOUNT_DELETE = "a4825.b120348.c412566";

        /**
         * 取消
         */
        public static final String DIALOG_ACCOUNT_DELETE_CANCEL = "a4825.b120348.c412566.d564376";

        /**
         * 确定
         */
        public static final String DIALOG_ACCOUNT_DELETE_CONFIRM = "a4825.b120348.c412566.d564377";

        /**
         * 回执 -等待中 控件
         */
        public static final String DIALOG_VERIFY_MOBILE_BACKNOTICE_WAIT = "a4825.b123956.c412572.d564396";

        /**
         * 回执 -放弃登录
         */
        public static final String DIALOG_VERIFY_MOBILE_BACKNOTICE_BACK = "a4825.b123956.c412572.d564395";

        /**
         * 回执页开始，spm是固定的，没有button信息。
         */
        public static final String DIALOG_VERIFY_MOBILE_BACKNOTICE = "a4825.b123956.c412572";


        /**
         * 运营商登录
         */
        public static final String VIEW_LOGIN_CARRIER_BTN = "a4825.b120340.c401206.d584614";
        /**
         * 其他号码登录
         */
        public static final String VIEW_LOGIN_CARRIER_CHANGE_BTN = "a4825.b120340.c401206.d584615";

        /**
         * 一键登录协议弹层-同意并登录
         */
        public static final String DIALOG_LOGIN_MOBILE_NOTICE_OK = "a4825.b120340.c412780.d564949";

        /**
         * 一键登录协议弹层开始，spm是固定的，没有button信息。
         */
        public static final String DIALOG_LOGIN_MOBILE_NOTICE = "a4825.b120340.c412780";

        /**
         * 一键登录回执页-继续输入
         */
        public static final String DIALOG_LOGIN_MOBILE_BACKNOTICE_WAIT = "a4825.b120340.c412781.d564950";

        /**
         * 一键登录回执页-放弃登录
         */
        public static final String DIALOG_LOGIN_MOBILE_BACKNOTICE_BACK = "a4825.b120340.c412781.d564951";

        /**
         * 一键登录回执页开始，spm固定
         */
        public static final String DIALOG_LOGIN_MOBILE_BACKNOTICE  = "a4825.b120340.c412781";

        /**
         * 更新弹框
         */
        public static final String DIALOG_UPDATE = "a4825.b124019.c412778";

        /**
         * 取消更新
         */
        public static final String DIALOG_UPDATE_BTN_CANCEL = "a4825.b124019.c412778.d564946";
        /**
         * 更新
         */
        public static final String DIALOG_UPDATE_BTN = "a4825.b124019.c412778.d564945";

        /**
         * Holds extra-parameter names and values sent alongside tracking events. All of them are
         * case-sensitive strings whose text often differs from the field name, so callers should
         * use the constants rather than retyping the text.
         */
        @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
        public static final class EXTKeyValue {

            /**
             * The key text is the literal "secen_code", not the field name. SCENE_ACCOUNT_PAGE is
             * the only SCENE_ value defined in this class.
             */
            public static final String KEY_SCENE = "secen_code";

            public static final String SCENE_ACCOUNT_PAGE = "AccountPage";

            /**
             * The STATUS_ prefix on a value does not tie it to this key. Per the note above
             * KEY_TYPE, the checked and unchecked pair goes under KEY_TYPE instead.
             */
            public static final String KEY_STATUS = "status";

            public static final String KEY_TAG = "tag";

            /**
             * STATUS_SHOW and STATUS_HIDE are lower-case words. A comparison against "Show" or
             * "SHOW" with equals would not match.
             */
            public static final String STATUS_SHOW = "show";

            public static final String STATUS_HIDE = "hide";

            /**
             * The two unbind-page tags differ in case style: this one is all lower case, while
             * TAG_UNBIND_PAGE_ALIPAY starts with a capital. Both must be used exactly as written.
             */
            public static final String TAG_UNBIND_PAGE_MOBILE = "mobile";

            public static final String TAG_UNBIND_PAGE_ALIPAY = "Alipay";

            /**
             * The two account-page tags are "unBind" and "isBind". They are distinct strings, so
             * one cannot be derived from the other by adding or removing a prefix.
             */
            public static final String TAG_ACCOUNT_PAGE_UNBIND = "unBind";

            public static final String TAG_ACCOUNT_PAGE_BIND = "isBind";

            //是否同意协议传勾选状态
            public static final String KEY_TYPE = "type";

            /**
             * Both checked-state values are lower case and differ only by the "un" prefix. A check
             * such as endsWith("checked") matches both, so compare with equals.
             */
            public static final String STATUS_CHECKED = "checked";

            public static final String STATUS_UNCHECKED = "unchecked";

            //短信验证码页面，重新获取验证码和返回查看的展示状态
            public static final String KEY_PAGE = "button_status";

            /**
             * The key text equals the lower-cased field name, unlike KEY_PAGE, whose text
             * "button_status" shares nothing with its name.
             */
            public static final String KEY_DESCRIBE = "describe";

            /**
             * This value is "alipayAuth", which differs in spelling and case from
             * TAG_UNBIND_PAGE_ALIPAY ("Alipay"). The two cannot stand in for each other.
             */
            public static final String PAGE_Alipay = "alipayAuth";

            /**
             * PAGE_CARRIER and PAGE_Alipay are the two PAGE_ values in this class. They are both
             * plain lower-camel strings.
             */
            public static final String PAGE_CARRIER = "carrier";

        }

    }



    /**
     * This holds the same text as SPM_BIZ_CODE, but the two are separate constants. Changing one
     * leaves the other unchanged, so callers that expect them to match need both edited.
     */
    public static final String ANTEVENT_BIZ_CODE = "explore";

    /**
     * As a compile-time boolean, javac may drop any branch guarded by this flag in the classes
     * that read it. Flipping it has no effect until those classes are recompiled.
     */
    public static final boolean CARRIER_LOGIN_USE_DEBUG = false;

    /**
     * This scheme is a fixed literal with leading and trailing double underscores. Any comparison
     * against an incoming scheme must use the full text.
     */
    public static final String ALIPAY_AUTH_SCHEME = "__alipayauth_leopard__";

    public static final String ALIPAY_AUTH_APPID = "YOUR_ALIPAY_APP_ID";

    /**
     * Holds fixed agreement page strings. Each one carries its agreement id as a query parameter,
     * so pointing to a different agreement means replacing the whole string.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class Protocol {
        /**
         * 爱健康服务协议
         */
        public static final String ANTUSERX_APP_SERVICE = "https://render.alipay.com/p/c/180021120000000671/index.html?agreementId=AG01000946";

        /**
         * 个人信息保护授权书
         */
        public static final String ANTUSERX_APP_PRIVACY = "https://render.alipay.com/p/c/180021120000000751/index.html?agreementId=AG01001075";

    }

    /**
     * The feedback entry string already has a query part with several parameters. A caller adding
     * more must append them with an ampersand, not a second question mark.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class FeedBack {
        /**
         * 登录页入口
         */
        public static final String LOGIN_PAGE_ENTRY = "https://render.alipay.com/p/yuyan/180020010001253760/index.html?caprMode=sync&scene=app_aijkgjdl&noLogin=true";
    }

    /**
     * 登录的结果
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class LoginResult {
        /**
         * OK
         */
        public static final String SUCCESS = "200";


        /**
         * 需要重新验证短信
         */
        public static final String NEED_AUTH_LOGIN_AGAIN = "6601";

        /**
         * 需要重新授权并选择绑定
         */
        public static final String NEED_AUTH_LOGIN_AND_BIND_AGAIN = "8001";

        /**
         * 需要风控
         */
        public static final String SECURITY_NEED_CHECK_UNIFY = "6207";

        /**
         * 换绑定
         */
        public static final String CHANGE_BIND_PHONE = "6301";

        /**
         * UnifyLogin 的错误统一
         */
        public static final String UNIFY_LOGIN_ERROR = "9000";

        /**
         * 支付宝登录的返回码：用户取消 OR 成功
         */
        public static final String ALIPAY_LOGIN_SUCCESS = "1000";
    }


    /**
     * These result codes are upper-case words compared by text, unlike the numeric strings in
     * LoginResult. COMMON_SUCCESS is "SUCCESS", while LoginResult.SUCCESS is "200", so the two
     * success values are not interchangeable. Both sets are Strings, so compare them with equals
     * and never with ==.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class ResultCode {

        /**
         * 公共的 success
         */
        public static final String COMMON_SUCCESS = "SUCCESS";

        /**
         * 手机号双码风险
         */
        public static final String MOBILE_NUMBER_DOUBLE_RELEASE_RISK = "MOBILE_NUMBER_DOUBLE_RELEASE_RISK";

        /**
         * 手机号登录次数达到限制
         */
        public static final String MOBILE_OAUTH_LOGIN_OVER_LIMIT = "MOBILE_OAUTH_LOGIN_OVER_LIMIT";

        /**
         * 验证码验证失败
         */
        public static final String MOBILE_OAUTH_LOGIN_FAIL = "MOBILE_OAUTH_LOGIN_FAIL";

    }

    /**
     * LogonType.MOBILE and ChannelType.MOBILE are separate constants with the same text, so an
     * equals check between them is true. ALIPAY has no counterpart in ChannelType.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class LogonType {
        public static final String MOBILE = "MOBILE";
        public static final String ALIPAY = "ALIPAY";

    }

    /**
     * Holds a single lower-case value. It is unrelated to the upper-case LoginType and LogonType
     * values, so it cannot be swapped with them.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class Value {
        /**
         * 获取手机控件登录态时，使用手机号code。
         */
        public static final String AUTH_WEB = "authweb";
    }

    /**
     * These are request parameter names, and their text mixes styles: snake case (auth_code,
     * oauth_scene), lower camel case (openAuthUserId) and a leading capital (OsVersion). Java
     * string comparison and map lookup are case-sensitive, so each name must be copied exactly.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class Key {


        public static final String AUTH_CODE = "auth_code";

        /**
         * openId
         */
        public static final String OPEN_AUTH_USER_ID = "openAuthUserId";

        /**
         * OPEN_MC_UID and OPEN_AUTH_USER_ID are distinct keys. Their values differ only after the
         * "open" prefix.
         */
        public static final String OPEN_MC_UID = "openMcUid";

        /**
         * 旧帐号和新帐号合并的时候使用。
         */
        public static final String EXTERN_TOKEN = "extern_token";


        /**
         * APDID and APDID_TOKEN are separate keys, "apdid" and "apdidToken". A lookup with one
         * does not find a value stored under the other.
         */
        public static final String APDID = "apdid";

        public static final String UMID_TOKEN = "umidToken";

        public static final String APDID_TOKEN = "apdidToken";

        public static final String TID = "tid";

        public static final String VERSION = "version";

        public static final String CHECK_MC_BIND = "checkMcBind";

        /**
         * The value is lower camel case, unlike AUTH_CODE and EXTERN_TOKEN, which use underscores.
         * Keep each key's own style when building a request.
         */
        public static final String SMS_TOKEN = "smsToken";

        public static final String IS_PRISON_BREAK = "isPrisonBreak";

        public static final String PHONE_MODEL = "phoneModel";

        public static final String MOBILE_OPERATING_PLATFORM = "mobileOperatingPlatform";

        /**
         * This is the only key in this class whose text starts with a capital letter.
         */
        public static final String OS_VERSION = "OsVersion";

        /**
         * Along with AUTH_CODE and EXTERN_TOKEN, this key uses an underscore, while the
         * neighbouring keys are camel case.
         */
        public static final String OAUTH_SCENE = "oauth_scene";

        public static final String IMEI = "imei";
        public static final String IMSI = "imsi";

        public static final String WIFI_NODE_NAME = "wifiNodeName";

        public static final String WIRELESS_MAC = "wirelessMac";

        public static final String PHONE_NUMBER = "phoneNumber";
        public static final String CURRENT_LONGITUDE_AND_LATITUDE = "currentLongitudeAndLatitude";

        /**
         * LOCAL_DEVICE_FEATURE and LDF are two separate constants with different text. Nothing in
         * this class links the two.
         */
        public static final String LOCAL_DEVICE_FEATURE = "localDeviceFeature";

        public static final String LDF = "ldf";

        /**
         * This key is a distinct string from ValidateType.WITH_OPEN_AUTH_TOKEN. The two differ in
         * both case and wording.
         */
        public static final String WITH_LOGIN_TOKEN_SCENE = "withLoginTokenScene";


    }

    /**
     * 下行接入项目之间交换数据的 key
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class SecurityKey {
        /**
         * The field name and its text differ: AntUserXUid holds "AIJKId". Only the string goes
         * into the exchanged data, so renaming the field does not change the key, but editing the
         * string does.
         */
        public static final String AntUserXUid = "AIJKId";
        public static final String ACCOUNT_STATUS = "accountStatus";
        /**
         * ACCOUNT_STATUS and FIRST_BIND are lower camel case, unlike the field name above them,
         * which keeps its mixed case.
         */
        public static final String FIRST_BIND = "firstBind";
    }

    /**
     * 下行接入项目到风控的各种subEvent。
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class LoginScene {
        /**
         * This is the single subEvent value defined here. It is upper case with underscores, in
         * the same style as ConfigKey names.
         */
        public static final String TRUST_LOGIN = "AIJK_TRUST_LOGIN";
    }


    /**
     * 投放分发的场景号
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class DeliverySceneCode {
        /**
         * The scene code is lower case with an underscore. It is a separate value from any SPM
         * page code.
         */
        public static final String LOGIN_PAGE = "login_delivery";
    }

    /**
     * 投放分发反馈
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class DeliveryFeedBackType {
        /**
         * SHOW is upper case, while EXTKeyValue.STATUS_SHOW is lower case "show". An equals check
         * between them is false.
         */
        public static final String SHOW = "SHOW";
    }
    //UnifyLogin 需要。
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class ValidateType {
        /**
         * 直接透传openAuthUserId 过去。
         */
        public static final String WITH_OPEN_AUTH_TOKEN = "withopenauthtoken";
    }

    /**
     * ChannelType, LogonType and LoginType all hold upper-case strings, but only their MOBILE
     * values coincide. LoginType uses longer values such as MOBILE_LOGIN, which do not equal
     * "MOBILE".
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class ChannelType {
        /**
         * 手机号登录
         */
        public static final String MOBILE = "MOBILE";
    }

    /**
     * 兼容老mc的loginType
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class LoginType {
        /**
         * 绑定支付宝
         */
        public static final String BIND_ALIPAY = "BIND_ALIPAY";

        /**
         * 解绑支付宝
         */
        public static final String UNBIND_ALIPAY = "UNBIND_ALIPAY";

        /**
         * 手机号授权登录
         */
        public static final String MOBILE_OAUTH = "MOBILE_OAUTH";

        /**
         * 手机号登录,接口include了短信操作。
         */
        public static final String MOBILE_LOGIN = "MOBILE_LOGIN";

        /**
         * 支付宝授权登录
         */
        public static final String ZFB_AUTH_LOGIN = "ZFB_AUTH_LOGIN";
    }

    /**
     * Every key's text equals its field name, so a configuration entry can be found by the same
     * text used in code. What a stored value such as true or false does for each switch is decided
     * by the code that reads it, not here.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class ConfigKey {

        // 运营商登录验证状态开关
        public static final String ALU_MOBILE_LOGIN_ENTRY_ROLLBACK = "ALU_MOBILE_LOGIN_ENTRY_ROLLBACK";

        /**
         * The animation and video rollback keys are separate, so the two features can be switched
         * independently, even though VIEW_LOGIN_ANIM and VIEW_LOGIN_VIDEO in SPMKey hold the same
         * code.
         */
        public static final String CFG_LOGIN_ANIM_ROLLBACK = "CFG_LOGIN_ANIM_ROLLBACK";

        /**
         * This key's text differs from CFG_LOGIN_ANIM_ROLLBACK only in the middle word. A lookup
         * must use the full name.
         */
        public static final String CFG_LOGIN_VIDEO_ROLLBACK = "CFG_LOGIN_VIDEO_ROLLBACK";

        //投放开关
        public static final String CFG_LOGIN_DELIVER_ROLLBACK = "CFG_LOGIN_DELIVER_ROLLBACK";

        //运营商登录入口开关
        public static final String CFG_CARRIER_LOGIN_ENTRY_ROLLBACK = "CFG_CARRIER_LOGIN_ENTRY_ROLLBACK";

        //云端配置-调取moble-oauth-entry的超时时间
        public static final String CFG_CARRIER_LOGIN_RPE_FETCH_TIME = "CFG_CARRIER_LOGIN_RPE_FETCH_TIME";

        //云端配置-调用getToken的超时时间
        public static final String CFG_CARRIER_LOGIN_GET_TOKEN_TIME = "CFG_CARRIER_LOGIN_GET_TOKEN_TIME";

        /**
         * 是否显示一键登录
         */
        public static final String LP_ENABLE_CARRIE_AUTH_LOGIN = "LP_ENABLE_CARRIE_AUTH_LOGIN";
    }

}
