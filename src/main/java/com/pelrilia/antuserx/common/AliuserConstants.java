/*
 * Holds the shared literals for the login, registration, face and biometric login, binding,
 * monitoring and agreement-page flows: map or bundle keys, flag values, config keys, broadcast
 * strings, and int or String result codes. They are grouped into nested static classes that
 * callers reach as AliuserConstants.Group.NAME. Every field is a static final primitive or String
 * initialised from a literal, so it is a compile-time constant: the compiler copies the value into
 * each class that uses it, and a changed value only reaches callers that are recompiled. No class
 * here declares a method or mutable state. Several literals repeat within a group or across
 * groups, so a raw value alone does not tell which constant produced it.
 */
package com.pelrilia.antuserx.common;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Every nested class below repeats these same BundleName, ExportJarName, Level and Product
 * attributes. Editing them here leaves each nested copy with the old values unless every
 * annotation is changed too.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public final class AliuserConstants {

    /**
     * Same literal as Value.TRUE and RegistResult.PHONE_BIND_GO_PWD_TRUE, and the same string that
     * Boolean.toString(true) returns. Compare a received value with equals, because "True" or
     * "TRUE" will not match, although Boolean.parseBoolean would accept either.
     */
    public static final String TRUE = "true";

    /**
     * The literal contains no path separator, so whatever resolves it has to supply the parent
     * directory itself.
     */
    public static final String FILE_PATH = "deviceLock";

    /**
     * The value equals the constant's own name, like several keys in Config, but it sits at the
     * outer level. A search that only covers the Config group for config keys will miss it.
     */
    public static final String CFG_FULLCHAININ_KEY = "CFG_FULLCHAININ_KEY";

    /**
     * The int codes are compared by value. Two pairs need care. SUCCESS and COMMON_TEST_USER_BACK
     * are both 200, so a received 200 cannot say which one was meant, and using both as case
     * labels in one switch does not compile. The hex codes are large decimals: 0x9000 is 36864,
     * 0x2000 is 8192, 0xD000 is 53248 and 0xB001 is 45057. The 0x2000 series adds 2, 8 and 16 to
     * give 8194, 8200 and 8208. LOGIN_SUCCESS is the int 1000, whereas
     * LoginResult.ALIPAY_LOGIN_SUCCESS is the String "1000", and the two never compare equal
     * without a conversion.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class ResultCode {
        /**
         * 公共能力登录成功
         */
        public static final int LOGIN_SUCCESS = 1000;

        /**
         * session timeout
         */
        public static final int LOGIN_SESSION_TIMEOUT = 1999;

        /** 
         * response error
         */
        public static final int LOGIN_RESPONSE_ERROR = 1998;

        /**
         * 公共能力通过六位密码登录
         */
        public static final int LOGIN_SIX_NUMBER_PASSWORD = 0x9000;

        /**
         * 公共能力通过短信登录
         */
        public static final int LOGIN_SMS_VERIFY = 0x2000;

        /**
         * 公共能力短信校验失败
         */
        public static final int LOGIN_SMS_VERIFY_FAIL = 0x2002;
        
        /**
         * 公共能力需要切换需要登录的手机号
         */
        public static final int LOGIN_SMS_VERIFY_CHANGE_BIND = 0x2008;
        
        /**
         * 公共能力需要切换登录方式
         */
        public static final int LOGIN_SMS_VERIFY_CHANGE_LOGIN_TYPE = 0x2010;

        /**
         * 公共能力忘记密码
         */
        public static final int LOGIN_FORGOT_PASSWORD = 0xD000;

        /**
         * 切换账号
         */
        public static final int LOGIN_CHANGE_BIND = 0xD002;
        
        /**
         * 授权登录后返回
         */
        public static final int LOGIN_TAOBAO_SSO_INFO = 0xB001;

        /**
         * 测试成功
         */
        public static final int COMMON_TEST_SUCCESS = 100;

        /**
         * 测试失败
         */
        public static final int COMMON_TEST_FAILED = 400;

        /**
         * 测试取消
         */
        public static final int COMMON_TEST_USER_BACK = 200;
        
        /**
         * 成功
         */
        public static final int SUCCESS = 200;
        
        /**
         * 人脸无用户
         */
        public static final int REG_FACE_NO_USER = 5099;
        /**
         * 人脸刷脸初始化失败
         */
        public static final int REG_FACE_INIT_FAIL = 5100;
        /**
         * 人脸验证失败
         */
        public static final int REG_FACE_VERIFY_FAILED = 5102;
        /**
         * 人脸验证成功
         */
        public static final int REG_FACE_VERIFY_SUCCEED = 5103;
    }

    /**
     * Flag and answer values compared as strings. Case matters: YES and NO are upper case, while
     * TRUE and FALSE are lower case, so "yes".equals(YES) is false. Treat the three negative forms
     * NO, N and FALSE as distinct, because a check against one of them does not match the others.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class Value {
        /**
         * CANCEL, OK and QUIT are all lower-case words, so a value built with a capital letter
         * compares unequal under equals.
         */
        public static final String CANCEL = "cancel";
        
        public static final String OK = "ok";

        public static final String QUIT = "quit";
        
        /**
         * "NO" and "N" differ only in length. A startsWith("N") test would accept both, while
         * equals tells them apart.
         */
        public static final String NO = "NO";
        
        public static final String YES = "YES";
        
        /**
         * Single-letter counterpart of YES. Code reading a flag has to know which form the sender
         * wrote, because Y.equals(YES) is false.
         */
        public static final String Y = "Y";
        
        public static final String N = "N";

        /**
         * All lower case, unlike the camelCase literals that follow it in this group.
         */
        public static final String AUTH_WEB = "authweb";
        
        public static final String CONTINUE_LOGIN = "continueLogin";
        
        /**
         * The literal does not contain the words of the constant's name. Finding raw-string uses
         * of this value therefore means searching for the literal itself.
         */
        public static final String ZHIXIAOBAO_TRUST_LOGIN = "LEOPARD_TRUST_LOGIN";
        
        /**
         * The literal's spelling is not the constant name written in camelCase. Any code that
         * matches the raw string instead of this constant needs exactly this spelling.
         */
        public static final String BIZ_CANCEL_LOGIN = "bizCancleLogin";

        /**
         * Same literal as Key.IS_SUC, so one string serves both as a value here and as a map key
         * there.
         */
        public static final String IS_SUC = "isSuc";
        
        public static final String MOBILE_SMS = "mobileSMS";

        /**
         * Matches the outer TRUE. Both come from the same literal, so the compiler interns them
         * and == between the two constants holds. A string parsed at run time still needs equals.
         */
        public static final String TRUE = "true";

        /**
         * Lower-case counterpart of TRUE. It equals Boolean.toString(false), but not "False" or
         * "FALSE".
         */
        public static final String FALSE = "false";
        
        /**
         * A camelCase literal, like CONTINUE_LOGIN above. Compare it with equals.
         */
        public static final String LOGIN_MY_ACCOUNT = "loginMyAccount";
    }

    /**
     * Keys for maps, bundles or JSON objects, matched case-sensitively. Some literals repeat under
     * two names. FACE_ZIM_ACTION and FACE_RESULT_ZIM are both "zimAction". TOKEN and
     * ACCOUNT_CHILDREN_SECOND_LOGIN_TOKEN are both "token". USER_ID and TOKEN_TRUST_KEY_USER_ID
     * are both "userId". Writing one name and then the other into the same container replaces the
     * first value.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class Key {

        /**
         * Together with the keys down to OAID, these are short lower-case names. Any other
         * component that writes the same plain word into a shared container overwrites the entry.
         */
        public static final String MOBILE_NO = "mobileNo";
        public static final String IMSI = "imsi";
        public static final String TID = "tid";
        public static final String PHONE_MODEL = "phoneModel";
        /**
         * The literal starts with a capital O, unlike its camelCase neighbours, so a lookup with
         * "osVersion" finds nothing.
         */
        public static final String OS_VERSION = "OsVersion";
        public static final String VERSION = "version";
        public static final String MOBILE_OPERATING_PLATFORM = "mobileOperatingPlatform";
        /**
         * The value is the short literal "ldf", matched exactly.
         */
        public static final String LDF = "ldf";
        /**
         * Another lower-case short key. Like IMSI and TID, it is used only through exact string
         * equality.
         */
        public static final String OAID = "oaid";
        // 唯一键key
        public static final String SECURITY_ID = "securityId";
        /**
         * The literal "regionNo" differs from REGION_INFO ("region") and REGION_CODE
         * ("regionCode"). All three can sit side by side in one map without colliding.
         */
        public static final String MOBILE_REGION_NO = "regionNo";
        // 试登支持查询密码
        public static final String SUPPLY_QUERY_PWD = "needSupplyQueryPwd";
        // 试登无查询密码用户
        public static final String NO_QUERY_PWD = "noQueryPwdUser";
        // 是否运营商防刷新接口
        public static final String CHECK_MC_BIND = "checkMcBind";
        
        /**
         * A camelCase literal, distinct from CHECK_MC_BIND and the carrier-related keys further
         * down.
         */
        public static final String CARRIER_OPERATOR_TYPE = "carrierOperatorType";
        /**手机辅助信息
         * mac地址
         */
        public static final String WIRELESS_MAC = "wirelessMac";
        /**
         * wifi节点信息
         */
        public static final String WIFI_NODE_NAME = "wifiNodeName";
        /** 
         * 实名验证
         */
        public static final String IDENTITY_VERIFY_REALNAME = "realName";
        
        /** 
         * 身份证验证
         */
        public static final String IDENTITY_VERIFY_IDCARD = "idCard";
        
        /**
         * A very generic literal. Any other writer of "type" into the same container replaces this
         * entry.
         */
        public static final String TYPE = "type";
        
        /**
         * Plain "account". The between-view keys that follow all extend this stem, so a prefix
         * test on "account" would match several of them.
         */
        public static final String ACCOUNT = "account";
        
        /**
         * ACCOUNT_HIDE_BETWEEN_VIEW and ACCOUNT_TYPE_BETWEEN_VIEW below both begin with "account"
         * and end with "BetweenView". An exact equals is needed to tell them apart.
         */
        public static final String ACCOUNT_BETWEEN_VIEW = "accountBetweenView";

        public static final String ACCOUNT_HIDE_BETWEEN_VIEW = "accountHideBetweenView";

        public static final String ACCOUNT_TYPE_BETWEEN_VIEW = "accountTypeBetweenView";

        /**
         * Unlike its neighbours, the literal is "emailGuide" without the BetweenView suffix, so a
         * search for "BetweenView" will not find it.
         */
        public static final String ACCOUNT_TYPE_BETWEEN_VIEW_EMAIL_GUIDE = "emailGuide";

        /**
         * COUNTRY_CODE_BETWEEN_VIEW and FACADE_BETWEEN_VIEW follow the same BetweenView pattern
         * but have different stems. They never collide with the account keys.
         */
        public static final String COUNTRY_CODE_BETWEEN_VIEW = "countryCodeBetweenView";

        public static final String FACADE_BETWEEN_VIEW = "facadeBetweenView";
        
        /**
         * Uses an underscore ("come_back") while most keys in this group are camelCase.
         */
        public static final String COME_BACK = "come_back";
        
        /**
         * REGION_INFO is "region", while the constant names REGION_INFO and REGION_CODE suggest
         * otherwise. Look keys up by their literal rather than by the constant name.
         */
        public static final String REGION_INFO = "region";
        
        public static final String REGION_CODE = "regionCode";
        
        /**
         * COUNTRY is plain "country". It is distinct from COUNTRY_CODE_BETWEEN_VIEW and
         * REGION_CODE.
         */
        public static final String COUNTRY = "country";
        
        /**
         * A camelCase literal, distinct from DISPLAYNAME-style keys such as
         * ACCOUNT_LOGIN_DISPLAYNAME ("displayName").
         */
        public static final String DESENS_NAME = "desensName";
        
        /**
         * The literal "UrlKey" starts with a capital letter, unlike H5URL and AGREEMENT_URL below.
         */
        public static final String WEB_URL = "UrlKey";

        /**
         * Prefixed with "aliuser_", like BIZ_CONFIG. The prefix keeps these two apart from plainer
         * keys that end in "url" or "config".
         */
        public static final String H5URL = "aliuser_h5url";
        
        /**
         * A camelCase literal that ends in upper-case "URL". A lookup with "agreementUrl" does not
         * match it.
         */
        public static final String AGREEMENT_URL = "agreementURL";

        /**
         * Same lower-case form as "imei" and "oaid" above.
         */
        public static final String UTDID = "utdid";

        /**
         * The literals are "historyCount" and "matchHistory", so MATCH_COUNT's literal does not
         * mention "count".
         */
        public static final String HISTORY_COUNT = "historyCount";

        public static final String MATCH_COUNT = "matchHistory";

        /**
         * Plain "userInfo". It is distinct from EXIST_USER_INFO, whose literal is
         * "same_user_info".
         */
        public static final String USER_INFO = "userInfo";

        /**
         * The literal "realMobile" has no carrier prefix, even though the constant name has one.
         */
        public static final String CARRIER_REAL_PHONE = "realMobile";
        
        /**
         * Uses snake_case ("letter_str"). It is distinct from LETTER ("letter") further down.
         */
        public static final String LETTER_STR = "letter_str";
        
        /**
         * AVATAR_BASE64 and AVATAR_BITMAP are separate keys. A reader must ask for the form the
         * writer used, because a lookup under one name does not return a value stored under the
         * other.
         */
        public static final String AVATAR_BASE64 = "avatar_base64";

        public static final String AVATAR_BITMAP = "avatar_bitmap";

        /**
         * The literal is "securityPhone". It differs from LoginRegUnionKey.INQUIRY_SECURITY_PHONE,
         * which carries the loginRegUnion_ prefix.
         */
        public static final String LOGIN_SECURITY_PHONE = "securityPhone";
        
        public static final String LOCAL_DEVICE_FEATURE = "localDeviceFeature";
        
        /**
         * "login_param" and REGIST_PARAM's "regist_param" use snake_case. LOGIN_RESPONSE and
         * REGISTER_RESPONSE below use the longer stem "register", so the two register keys do not
         * share a stem.
         */
        public static final String LOGIN_PARAM = "login_param";
        
        public static final String REGIST_PARAM = "regist_param";
        
        /**
         * The "aliuser_" prefix matches H5URL above.
         */
        public static final String BIZ_CONFIG = "aliuser_biz_config";
        
        /**
         * Same literal as Value.IS_SUC, so a map can hold "isSuc" as a key and also as a value.
         */
        public static final String IS_SUC = "isSuc";

        /**
         * Same literal as MonitorConstants.MONITOR_PARAMS_KEY_RESULT_CODE. If both are written
         * into one map, the later write wins.
         */
        public static final String RESULT_CODE = "resultCode";

        /**
         * CODE is "code" and AUTH_CODE is "auth_code". An exact lookup of "code" does not return
         * the auth code.
         */
        public static final String CODE = "code";

        public static final String AUTH_CODE = "auth_code";

        /**
         * A camelCase literal, separate from LOCAL_DEVICE_FEATURE and the device-info keys at the
         * top of this group.
         */
        public static final String DEVICE_ENV = "deviceEnv";
        
        /**
         * Plain "channel". It is separate from SCHEME_DELIVER_INFO and the ChannelType values.
         */
        public static final String CHANNEL = "channel";

        /**
         * The literal "authReg" does not mention the carrier. It is the key to search for in
         * raw-string uses.
         */
        public static final String CARRIER_REGISTER = "authReg";

        /**
         * The literal is "from_register", while the constant name uses the shorter stem.
         */
        public static final String FROM_REGIST = "from_register";
        
        /**
         * LOGIN_TOKEN is "login_token" in snake_case, unlike TOKEN ("token"), SMS_TOKEN and
         * BIND_TOKEN. All four are separate keys.
         */
        public static final String LOGIN_TOKEN = "login_token";
        
        /**
         * Plain "letter". It is distinct from LETTER_STR ("letter_str") above.
         */
        public static final String LETTER = "letter";
        
        /**
         * A camelCase literal, separate from UTDID and APDID_TOKEN.
         */
        public static final String UMID_TOKEN = "umidToken";
        
        /**
         * LOGIN_RESPONSE and REGISTER_RESPONSE are both snake_case and differ only in their first
         * word.
         */
        public static final String LOGIN_RESPONSE = "login_response";
        public static final String REGISTER_RESPONSE = "register_response";
        
        /**
         * Another snake_case token key. It is distinct from ACCESS_TOKEN ("accessToken") and
         * LOGIN_TOKEN.
         */
        public static final String EXTERN_TOKEN = "extern_token";
        
        
        /**
         * Unlike EXTERN_TOKEN just above, this literal uses camelCase.
         */
        public static final String ACCESS_TOKEN = "accessToken";

        /**
         * A lower-case key, matching the style of "imsi" and "oaid" above.
         */
        public static final String IMEI = "imei";

        /**
         * Uses snake_case ("direct_login"), while the common-test keys that follow are camelCase.
         */
        public static final String DIRECT_LOGIN = "direct_login";
        /**
         * The common-test keys come in pairs: the need... literals and the ...Flag literals are
         * different keys. Setting one of a pair never sets the other.
         */
        public static final String COMMON_TEST_NEED_COMMONTEST = "needCommonTest";
        public static final String COMMON_TEST_NEED_NETWORK_DETECT = "needNetworkDetect";
        public static final String COMMON_TEST_FLAG = "commonTestFlag";
        public static final String COMMON_TEST_NETWORK_DETECT_FLAG = "networkDetectFlag";
        /**
         * A camelCase literal that holds the test codes, separate from both flag keys above it.
         */
        public static final String COMMON_TEST_CODES = "commonTestCodes";
        /**
         * The literal "same_user_info" does not contain the word "exist".
         */
        public static final String EXIST_USER_INFO = "same_user_info";
        /**
         * Uses snake_case ("biz_scene"). MonitorConstants.MONITOR_PARAMS_KEY_BIZ_SCENE is
         * "bizScene", so the two never match each other.
         */
        public static final String BIZ_SCENE = "biz_scene";
        /**
         * APDID is "apdid" and APDID_TOKEN is "apdidToken". Both are exact keys.
         */
        public static final String APDID = "apdid";
        public static final String APDID_TOKEN = "apdidToken";
        /**
         * A camelCase literal, separate from the soft-related keys elsewhere.
         */
        public static final String ENABLE_SHOW_SOFT = "enableShowSoft";
        /**
         * The literal is "resetCookie". It is matched exactly like the others.
         */
        public static final String RESET_COOKIE = "resetCookie";

        /**
         * "log_oauth_scene" and OAUTH_SCENE ("oauth_scene") differ only by the "log_" prefix. A
         * suffix test on "oauth_scene" would accept both.
         */
        public static final String LOG_OAUTH_SCENE = "log_oauth_scene"; // oauth登录场景
        // oauth name
        public static final String OAUTH_SCENE = "oauth_scene";
        // 是否防刷
        public static final String IS_ALLOW_SMS = "isAllowSMS";
        // 人脸结果
        public static final String FACE_RESULT = "faceResult";
         //人脸初始化状态
        public static final String FACE_STATUS = "faceStatus";
        //人脸结果Constants
        public static final String FACE_ZIM_ACTION = "zimAction";
        /**
         * Holds the same "zimAction" literal as FACE_ZIM_ACTION just above, so the two names
         * address one map entry.
         */
        public static final String FACE_RESULT_ZIM = "zimAction";
        /**
         * SHOW_ACCOUNT and SHOW_OPTIONAL_INFO are separate camelCase keys. HIDE_ACCOUNT below is
         * also separate, so no single key covers both showing and hiding.
         */
        public static final String SHOW_ACCOUNT = "showAccount";
        public static final String SHOW_OPTIONAL_INFO = "showOptionalInfo";
        //当前页面createSource，表明后续正常流程
        public static final String CURRENT_CREATE_SOURCE = "currentCreateSource";
        //是否激进模式
        public static final String IS_PRISON_BREAK = "isPrisonBreak";
        /**
         * The literal is all lower case ("securityappbiz"), unlike most camelCase keys in this
         * group.
         */
        public static final String SECURYTY_APP_BIZ = "securityappbiz";
        /**
         * SCENE is plain "scene". It is distinct from BIZ_SCENE, OAUTH_SCENE and INIT_SCENE.
         */
        public static final String SCENE = "scene";
        /**
         * Plain "hideAccount", separate from SHOW_ACCOUNT.
         */
        public static final String HIDE_ACCOUNT = "hideAccount";
        public static final String MACHINE_TYPE = "machineType";
        /**
         * The literal "loginOpenType" matches the name of the LoginOpenType group below, whose int
         * values run from 0 to 10.
         */
        public static final String EXTRA_OPEN_TYPE = "loginOpenType";
        /**
         * Uses snake_case ("validate_type"). It is distinct from VALIDATE-free keys such as TYPE
         * ("type").
         */
        public static final String VALIDATE_TYPE = "validate_type";
        /**
         * Same "userId" literal as TOKEN_TRUST_KEY_USER_ID. Both names address one entry in any
         * shared map.
         */
        public static final String USER_ID = "userId";
        /**
         * MOBILE_FOR_SMS and SMS_VERIFY_MEMO use snake_case, while the keys around them are
         * camelCase.
         */
        public static final String MOBILE_FOR_SMS = "mobile_for_sms";
        public static final String SMS_VERIFY_MEMO = "sms_verify_memo";
        /**
         * A camelCase flag key. The values that callers compare against it are not defined in this
         * group.
         */
        public static final String IS_DEGRADE = "isDegrade";
        /**
         * ACTION, PAGE and MEMO are short lower-case words. Any other writer of the same word into
         * a shared map collides with them.
         */
        public static final String ACTION = "action";
        /**
         * The literal is "memoType". The RDSInterceptionMemoType group below holds the toast,
         * alert and update strings.
         */
        public static final String MEMO_TYPE = "memoType";
        public static final String PAGE = "page";
        public static final String MEMO = "memo";
        /**
         * The literal is "rdsVerifyId". It is distinct from LoginRegUnionKey.INQUIRY_VERIFY_ID,
         * which is prefixed.
         */
        public static final String VERIFY_ID = "rdsVerifyId";
        /**
         * REGIST_SMS_RET is snake_case ("register_sms_ret"), while REGIST_NICK is simply "nick".
         */
        public static final String REGIST_SMS_RET = "register_sms_ret";
        public static final String REGIST_NICK = "nick";
        /**
         * Plain "style", matched exactly.
         */
        public static final String STYLE = "style";
        /**
         * A camelCase key for flags. It is separate from FLAG ("flag") below.
         */
        public static final String INTENT_FLAGS = "intentFlags";
        //验证码
        public static final String VERIFY_CODE = "verifyCode";
        /**
         * Plain "flag". It is distinct from INTENT_FLAGS and the ...Flag keys above.
         */
        public static final String FLAG = "flag";
        public static final String CANCEL_LOGIN_TOAST = "cancelLoginToast";
        /**
         * The literal starts with a capital F ("FirstLoginFlag"), so "firstLoginFlag" does not
         * match it.
         */
        public static final String FIRST_LOGIN = "FirstLoginFlag";
        // 人脸验证渠道
        public static final String FACE_VERIFY_TYPE = "faceVerifyType";
        /**
         * A camelCase key, distinct from LOGIN_ACTION ("login_action") further down.
         */
        public static final String SMS_CHANGE_LOGIN_ACTION = "smsChangeLoginAction";           
        
        // 支付宝信任环
        public static final String FIRST_BIND = "firstBind";
        /**
         * OPTION_STATUS, PHONE_NUMBER and SMS_IDENTIFY_CODE are separate camelCase keys.
         */
        public static final String OPTION_STATUS = "optionStatus";
        /**
         * Same literal as MonitorConstants.MONITOR_PARAMS_KEY_PHONE_NUMBER. It differs from
         * MOBILE_NO ("mobileNo").
         */
        public static final String PHONE_NUMBER = "phoneNumber";
        public static final String SMS_IDENTIFY_CODE = "smsIdentifyCode";
        /**
         * The constant name is long, but the literal is just "newAccountFlag".
         */
        public static final String UNIFY_RESULT_EXT_KEY_NEW_ACCOUNT_FLAG = "newAccountFlag";
        /**
         * Same "token" literal as ACCOUNT_CHILDREN_SECOND_LOGIN_TOKEN further down, so both names
         * read and write one entry.
         */
        public static final String TOKEN = "token";
        
        // 指纹
        public static final String BIOLOGY_TYPE = "biologyType"; //指纹信息
        /**
         * "bindToken" is a different key from TOKEN.
         */
        public static final String BIND_TOKEN = "bindToken";

        // 免密登录
        public static final String OLD_ALIPAY_USER_ID = "oldAlipayUserId";
        
        /**
         * The literals are "clientLoginSource" and "displayName". The ACCOUNT_LOGIN_ part of the
         * constant names does not appear in them.
         */
        public static final String ACCOUNT_LOGIN_CLIENT_LOGIN_SOURCE = "clientLoginSource";
        public static final String ACCOUNT_LOGIN_DISPLAYNAME = "displayName";
        
        // 绑定支付宝
        public static final String IS_FINISH_SOURCE_PAGE = "isFinishSourcePage";
        /**
         * A camelCase key, distinct from IS_FINISH_SOURCE_PAGE above it.
         */
        public static final String BIND_ALIPAY_SECOND_PHASE = "bindAlipaySecondPhase";
        /**
         * A camelCase literal. It is separate from USER_ID and OLD_ALIPAY_USER_ID, so setting one
         * leaves the others untouched.
         */
        public static final String TO_BIND_ALIPAY_USER_ID = "toBindAlipayUserId";
        /**
         * One key for a combined longitude and latitude. The format of the stored value is not
         * fixed in this group.
         */
        public static final String CURRENT_LONGITUDE_AND_LATITUDE = "currentLongitudeAndLatitude";
        
        //海外短信等免密登录token
        public static final String SMS_TOKEN = "smsToken";
        //绑定场景参数
        public static final String INIT_SCENE = "initScene";
        /**
         * A camelCase key, separate from INIT_SCENE above it.
         */
        public static final String ENTER_TEXT = "enterText";
        
        /**
         * The literal is the short "zid". The ACCOUNT_CHILDREN_ prefix exists only in the constant
         * name.
         */
        public static final String ACCOUNT_CHILDREN_ZID = "zid";

        /**
         * A camelCase literal, separate from both "token" keys.
         */
        public static final String ACCOUNT_CHILDREN_AGREEMENT_TOKEN = "agreementToken";

        /**
         * Same "token" literal as TOKEN above, so both names address one map entry.
         */
        public static final String ACCOUNT_CHILDREN_SECOND_LOGIN_TOKEN = "token";

        /**
         * A camelCase literal. TAOBAO_SSO_INFO below uses snake_case, so the two keys never
         * coincide.
         */
        public static final String TAOBAO_ID = "taobaoId";

        /**
         * A snake_case literal, separate from the ResultCode entry named LOGIN_TAOBAO_SSO_INFO,
         * which is an int.
         */
        public static final String TAOBAO_SSO_INFO = "taobao_sso_info";

        /**
         * The literal is "simpleLoginSms". It does not contain "enable".
         */
        public static final String SIMPLE_LOGIN_SMS_ENABLE = "simpleLoginSms";
        /**
         * The literal is "switchUser". Raw-string uses need that exact spelling.
         */
        public static final String SWITH_USER = "switchUser";
        //取消登录弹窗
        public static final String LOGIN_ACTION = "login_action";
        /**
         * TOKEN_ID, OPEN_FACE_LOGIN, OPEN_MC_UID and UP_GLOBAL are independent camelCase keys.
         */
        public static final String TOKEN_ID = "tokenId";
        /**
         * The literal "isOpenFaceLogin" carries an "is" prefix that the constant name lacks.
         */
        public static final String OPEN_FACE_LOGIN = "isOpenFaceLogin";
        /**
         * A camelCase literal, separate from CHECK_MC_BIND.
         */
        public static final String OPEN_MC_UID = "openMcUid";
        /**
         * A camelCase literal, matched exactly.
         */
        public static final String UP_GLOBAL = "upGlobal";
        // BIS 人脸档案
        public static final String LOGINID = "loginId";
        /**
         * Repeats the "userId" literal of USER_ID. The remaining token-trust keys are short
         * camelCase words, and "sign" and "uuid" are generic enough to collide with other writers
         * of the same map.
         */
        public static final String TOKEN_TRUST_KEY_USER_ID = "userId";
        /**
         * The literal is "sign", matched exactly.
         */
        public static final String TOKEN_TRUST_KEY_SIGN = "sign";
        /**
         * The literal is "uuid", matched exactly.
         */
        public static final String TOKEN_TRUST_KEY_UUID = "uuid";
        /**
         * TOKEN_TRUST_KEY_SSO_TOKEN, TOKEN_TRUST_KEY_SSO_VERSION and TOKEN_TRUST_KEY_SSO_SCENE
         * share the "sso" prefix. Only an exact equals separates them.
         */
        public static final String TOKEN_TRUST_KEY_SSO_TOKEN = "ssoToken";
        public static final String TOKEN_TRUST_KEY_SSO_VERSION = "ssoVersion";
        public static final String TOKEN_TRUST_KEY_SSO_SCENE = "ssoScene";
        /**
         * "sourceAppKey" and SLAVE_APP_KEY's "slaveAppKey" differ only in their first word.
         */
        public static final String TOKEN_TRUST_KEY_SOURCE_APP_KEY = "sourceAppKey";
        /**
         * The literal is "masterT", matched exactly.
         */
        public static final String TOKEN_TRUST_KEY_MASTER_T = "masterT";
        public static final String TOKEN_TRUST_KEY_SLAVE_APP_KEY = "slaveAppKey";
        /**
         * TOKEN_TRUST_LOGIN_SOURCE is "tokenTrustLogin". The two OPEN_TOKEN_TRUST_BY_... literals
         * below differ only in their last word.
         */
        public static final String TOKEN_TRUST_LOGIN_SOURCE = "tokenTrustLogin";
        /**
         * Ends with "FirstStart". It differs from OPEN_TOKEN_TRUST_BY_SCHEME only in this last
         * word.
         */
        public static final String OPEN_TOKEN_TRUST_BY_FIRST_START = "openTokenTrustByFirstStart";
        /**
         * Ends with "Scheme". It differs from OPEN_TOKEN_TRUST_BY_FIRST_START only in this last
         * word.
         */
        public static final String OPEN_TOKEN_TRUST_BY_SCHEME = "openTokenTrustByScheme";
        // 登录源
        public static final String LOGIN_SOURCE = "LoginSource";

        // 认证来源
        public static final String AUTH_SOURCE = "authSource";
        
        //登录信息同步flag
        public static final String AFTER_LOGIN_SYNC_CONFIG = "afterLoginSyncConfig";

        /**
         * The literal matches the name of the LoginTargetBiz group at the end of the outer class,
         * which holds the toForgetPwd, toChangeBind and toReportLoss strings.
         */
        public static final String LOGIN_TARGET_BIZ = "loginTargetBiz";

        /**
         * A camelCase literal, matched exactly.
         */
        public static final String WITH_LOGIN_TOKEN_SCENE = "withLoginTokenScene";
        
        
        // 认证安全信息
        public static final String BIOLOGY_AVAILABLE_TYPE = "biologyAvailableType";
        //支付宝生物账户锁定
        public static final String BIOLOGY_LOGIN_LOCKED = "biologyLoginLocked";
        //native锁定集中式生物的信息
        public static final String BIOLOGY_LOGIN_LOCKEDBYNATIVE = "biologyLoginLockedByNative";

        // 人脸支付宝登录n次失败保存
        public static final String FACE_LOGIN_FAIL_COUNT ="faceLoginFailCount";

        //刷脸注册入口
        public static final String FACE_REG_ENTRANCE="useFace";
        //刷脸注册绑定对应的比对UserID
        public static final String OPEN_AUTH_USER_ID = "openAuthUserId";
        //注册检测是否同一人的用户列表
        public static final String FACE_REG_USERS_LIST="samePersonUserListKey";

        //渠道字段
        public static final String SCHEME_DELIVER_INFO = "schemeDeliverInfo";

        // 推荐登录
        public static final String RECOMMEND_SCENE = "recommendScene";
        /**
         * Unlike its neighbours, the literal has no "recommend" prefix ("newInstall").
         */
        public static final String RECOMMEND_SCENE_NEW_INSTALL = "newInstall";
        /**
         * RECOMMEND_LOGIN_SCENE and RECOMMEND_LOGIN_SOURCE differ only in their last word. An
         * exact equals is needed.
         */
        public static final String RECOMMEND_LOGIN_SCENE = "recommendLoginScene";
        public static final String RECOMMEND_LOGIN_SOURCE = "recommendLoginSource";
        /**
         * A camelCase literal, matched exactly.
         */
        public static final String RECOMMEND_LOGIN_NEW_TYPE = "recommendLoginNewType";
        /**
         * The literal "isNativeDefault" drops the recommend prefix that the constant name carries.
         */
        public static final String RECOMMEND_LOGIN_IS_NATIVE_DEFAULT = "isNativeDefault";
        /**
         * The literal is "desensitizedPhone". It differs from DESENS_NAME ("desensName"), which
         * uses the short stem.
         */
        public static final String RECOMMEND_LOGIN_DESENSITIZED_PHONE = "desensitizedPhone";
        /**
         * The literal is "chooseEmail", while the constant name suggests email info.
         */
        public static final String RECOMMEND_LOGIN_EMAIL_INFO = "chooseEmail";
        /**
         * A camelCase literal, separate from the carrier keys elsewhere in this group.
         */
        public static final String RECOMMEND_LOGIN_CARRIER_AVAILABLE_LIKELY = "carrierAvailableLikely";
        /**
         * The literals are "qrCodeDynamicImgBase64" and "qrCode". A startsWith("qrCode") test
         * would accept both.
         */
        public static final String RECOMMEND_QR_LOGIN_IMG = "qrCodeDynamicImgBase64";
        public static final String RECOMMEND_QR_LOGIN_VALUE = "qrCode";
        /**
         * A camelCase literal, matched exactly.
         */
        public static final String RECOMMEND_UPGRADE_INFO = "upgradeGrayDeliverInfo";
        /**
         * RECOMMAND_BACK_PRESS and RECOMMAND_SMS_CAN_CHANGE_CODE are upper-case literals equal to
         * their own names. Their spelling must be matched exactly.
         */
        public static final String RECOMMAND_BACK_PRESS = "RECOMMAND_BACK_PRESS";
        public static final String RECOMMAND_SMS_CAN_CHANGE_CODE = "RECOMMAND_SMS_CAN_CHANGE_CODE";

        // 挽留弹窗下发信息
        public static final String RETAIN_DELIVER_INFO_NO_OPS = "noOpsRetainDeliverInfo";
        /**
         * RETAIN_DELIVER_INFO_NO_OPS and RETAIN_DELIVER_INFO_QUIT are different keys. They share
         * the "RetainDeliverInfo" suffix, but their first words differ.
         */
        public static final String RETAIN_DELIVER_INFO_QUIT = "quitRetainDeliverInfo";
    }

    /**
     * Config key names. Three literal styles occur: upper case equal to the constant name, upper
     * case different from the name, and camelCase. Lookups are case-sensitive, so the literal, not
     * the constant name, must match the stored key.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class Config {
        // 密码大小写配置项
        public static final String CFG_ALIUSER_PWD_RANGE = "CFG_ALIUSER_PWD_RANGE";

        /**
         * CFG_ALIUSER_SMS_LOGIN_ENABLE and CFG_ALIUSER_MORECHECK_ENABLE have literals equal to
         * their names.
         */
        public static final String CFG_ALIUSER_SMS_LOGIN_ENABLE = "CFG_ALIUSER_SMS_LOGIN_ENABLE";
        
        public static final String CFG_ALIUSER_MORECHECK_ENABLE = "CFG_ALIUSER_MORECHECK_ENABLE";
        
        /**
         * The literal "regReadSmsDurationNew" shares no words with the constant name.
         */
        public static final String CFG_ALIUSER_READ_SMS_DURATIOIN = "regReadSmsDurationNew";
        
        /**
         * The literal "CFG_ALU_ANDROID_DIRECTLOGIN" differs from the constant name.
         */
        public static final String CFG_ALIUSER_DIRECTLOGIN = "CFG_ALU_ANDROID_DIRECTLOGIN";
        /**
         * 平台开关Key
         */
        public static final String CFG_ALIUSER_LOGIN_FACE_LOGIN_ENABLE = "CFG_ALIUSER_LOGIN_FACE_LOGIN_ENABLE";

        /**
         * 注册邮箱隐藏开关key
         */
        public static final String CFG_ALIUSER_ACCOUNT_INPUT_TIP = "CFG_ALIUSER_ACCOUNT_INPUT_TIP_EMAIL";
        
        /**
         * The literal equals the constant name.
         */
        public static final String CFG_ALIUSER_GESTUREQUICKLOGIN = "CFG_ALIUSER_GESTUREQUICKLOGIN";

        /**
         * 协议弹窗强制同意开关KEY
         */
        public static final String CFG_ALIUSER_PROTOCOLVIEW_FORCE = "CFG_ALIUSER_PROTOCOLVIEW_FORCE";
        
        /**
         * The literal is camelCase and differs from the constant name.
         */
        public static final String CFG_SCREEN_SHOT_ENABLE = "LoginPageScreenshotConfig";

        /**
         * Differs from CFG_SCREEN_SHOT_ENABLE only by the "Under5" suffix, so the two are looked
         * up separately.
         */
        public static final String CFG_SCREEN_SHOT_ENABLE_5X = "LoginPageScreenshotConfigUnder5";
        
        /**
         * The literal drops the CFG_ prefix that the constant name has.
         */
        public static final String CFG_ALU_CHILD_ACCOUNT_INTRODUCE = "ALU_CHILD_ACCOUNT_INTRODUCE";
        /**
         * Same style as the line above: the CFG_ prefix appears only in the name, not in the
         * literal.
         */
        public static final String CFG_ALU_CHILD_ACCOUNT_ENTRANCE = "ALU_CHILD_ACCOUNT_ENTRANCE";
        
        /**
         * The literal is "LOCALE_SWITCH_ANDROID" and has no CFG_ prefix.
         */
        public static final String CFG_ALIUSER_LOCALE_SWITCH_ANDROID="LOCALE_SWITCH_ANDROID";
        
        /**
         * The literal equals the constant name, as it does for the next four keys.
         */
        public static final String CFG_CHANGE_SIMPLE_LOGIN_ENABLE="CFG_CHANGE_SIMPLE_LOGIN_ENABLE";

        public static final String CFG_TOKEN_TRUST_LOGIN_ENABLE = "CFG_TOKEN_TRUST_LOGIN_ENABLE";

        public static final String CFG_ENABLE_SHOW_FACE_LOGIN_WHEN_PWD_ERROR = "CFG_ENABLE_SHOW_FACE_LOGIN_WHEN_PWD_ERROR";

        /**
         * A camelCase literal, unlike its upper-case neighbours.
         */
        public static final String CFG_LOGIN_GUIDE_CONFIG = "loginGuideConfig";

        /**
         * A mixed-case literal with an underscore. It is unlike the name.
         */
        public static final String CFG_HIDE_TAOBAO_SSO = "AccountAuth_HideTaobaoSSO";
        
        /**
         * The literal equals the constant name, as do the two keys after it.
         */
        public static final String CFG_GET_APP_LIST_ENABLE = "CFG_GET_APP_LIST_ENABLE";

        public static final String CFG_REGISTER_AUTO_FILL_PHONE_NUM_ENABLE = "CFG_REGISTER_AUTO_FILL_PHONE_NUM_ENABLE";

        public static final String CFG_REGISTER_BACK_ALERT_ENABLE = "CFG_REGISTER_BACK_ALERT_ENABLE";
        //LOGIN RECOMMEND BASE INFO
        public static final String CFG_LOGIN_RECOMMEND_CACHE = "alu_loginRecommendCache";
        /**
         * The "alu_" prefix and camelCase match CFG_LOGIN_RECOMMEND_CACHE above. EXPIRE_TIME,
         * LOWEND_DEVICE and LOWEND_OPT are separate keys.
         */
        public static final String CFG_LOGIN_RECOMMEND_CACHE_EXPIRE_TIME = "alu_loginRecommendCacheExpireTime";
        public static final String CFG_LOGIN_RECOMMEND_LOWEND_DEVICE = "alu_loginRecommendLowEndDevice";
        /**
         * The literal is "alu_loginLowendOpt". It is distinct from the RECOMMEND_LOWEND_DEVICE key
         * just above it.
         */
        public static final String CFG_LOGIN_LOWEND_OPT = "alu_loginLowendOpt";

        //点击问题弹框
        public static final String CFG_ACCOUNT_INPUT_QUESTION = "ASOpenQuestionAlert";
        /**
         * The literal drops the CFG_ prefix that the constant name has.
         */
        public static final String CFG_NEW_PRIVACY_ENABLE = "NEW_PRIVACY_ENABLE";
        /**
         * These two names break the upper-case style of this group. Each literal equals its own
         * name exactly.
         */
        public static final String Should_Account_Carrie_Security_Number= "Should_Account_Carrie_Security_Number";
        public static final String Account_Carrie_Security_Number_EXP= "Account_Carrie_Security_Number_EXP";
    }

    /** 
     * 错误码,用于本端逻辑
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class LoginResult {
        /**
         * SUCCESS:成功
         */
        public static final String SUCCESS = "200";

        /**
         * ALIPAY_LOGIN_SUCCESS:支付宝登录成功
         */
        public static final String ALIPAY_LOGIN_SUCCESS = "1000";

        /**
         * TAOBAO_NEED_CHECK_CODE:需要淘宝验证码
         */
        public static final String TAOBAO_NEED_CHECK_CODE = "1019";
        
        /**
         * SESSION_TIMEOUT:sso channel 模式，如果支付宝账号session无效返回
         */
        public static final String SESSION_TIMEOUT = "6213";

        /**
         * ACCOUNT_IN_BLACKLIST:账号在黑名单中
         */
        public static final String ACCOUNT_IN_BLACKLIST = "5018";

        /**
         * ACCOUNT_NOT_AVAILABLE:ACCOUNT_NOT_AVAILABLE
         */
        public static final String ACCOUNT_NOT_AVAILABLE = "5019";

        /**
         * ACCOUNT_FREESEN:账号被冻结
         */
        public static final String ACCOUNT_FREESEN = "6602";

        /**
         * UNIFY_LOGIN_LOGOUT_ACCOUNT:账号已注销，该账号不可登录
         */
        public static final String UNIFY_LOGIN_LOGOUT_ACCOUNT = "6328";

        /**
         * BIND_PHONE:绑定手机号
         */
        public static final String BIND_PHONE = "6202";

        /**
         * SMS_VERIFY:接收短信验证
         */
        public static final String SMS_VERIFY = "6203";

        /**
         * SUPLY_PAY_PASSWORD:补充支付密码
         */
        public static final String SUPLY_PAY_PASSWORD = "6205";

        /**
         * MAIL_STATUS_NEED_ACTIVATE 邮箱登录未激活，需发出激活邮件
         */
        public static final String MAIL_STATUS_NEED_ACTIVATE = "6211";

        /**
         * MOBILE_STATUS_NEED_ACTIVATE 手机登陆未激活，需发出激活短信
         */
        public static final String MOBILE_STATUS_NEED_ACTIVATE = "6210";

        /**
         * SECURITY_NEED_CHECK_UNIFY:需要安全校验
         */
        public static final String SECURITY_NEED_CHECK_UNIFY = "6207";

        /**
         * INIT_MSG_RDS_FAIL:用户初始化信息，RDS验证失败
         */
        public static final String INIT_MSG_RDS_FAIL = "6402";

        /**
         * INIT_MSG_VERIFY_IDENTITY:用户初始化信息，需要校验用户身份信息
         */
        public static final String INIT_MSG_VERIFY_IDENTITY = "6401";

        /**
         * INIT_MSG_RDS_VERIFY_ERROR:用户初始化信息，需要校验用户身份信息,rds格式校验
         */
        public static final String INIT_MSG_RDS_VERIFY_ERROR = "6403";

        /**
         * INIT_MSG_SECOND_MOBILE:用户初始化信息，需要输入第二手机号
         */
        public static final String INIT_MSG_SECOND_MOBILE = "6405";

        /**
         * INIT_MSG_BLOCK_STATUS:用户初始化信息，用户被禁用
         */
        public static final String INIT_MSG_BLOCK_STATUS = "6413";

        /**
         * INIT_MSG_NOT_EXSIT:用户初始化信息，信息不存在
         */
        public static final String INIT_MSG_NOT_EXSIT = "6406";

        /**
         * INIT_MSG_MORE_RELEASE:用户初始化信息，出现多次放开
         */
        public static final String INIT_MSG_MORE_RELEASE = "6407";

        /**
         * INIT_MSG_ERROR_MOST:用户初始化信息，错误次数过多
         */
        public static final String INIT_MSG_ERROR_MOST = "6408";

        /**
         * INIT_MSG_CODE_ERROR:用户初始化信息，验证码失效
         */
        public static final String INIT_MSG_CODE_ERROR = "6409";

        /**
         * INIT_MSG_SEND_MOST:用户初始化信息，发送次数过多
         */
        public static final String INIT_MSG_SEND_MOST = "6410";

        /**
         * INIT_MSG_CODE_LOST:用户初始化信息，没有验证码
         */
        public static final String INIT_MSG_CODE_LOST = "6411";

        /**
         * INIT_MSG_INVALID_FORMAT:用户初始化信息，格式非法
         */
        public static final String INIT_MSG_INVALID_FORMAT = "6415";

        /**
         * INIT_MSG_INVALID_PHONE:用户初始化信息，手机号码非法
         */
        public static final String INIT_MSG_INVALID_PHONE = "6414";

        /**
         * TAOBAO_ACCOUNT_NO_ACTIVE:淘宝账号未激活
         */
        public static final String TAOBAO_ACCOUNT_NO_ACTIVE = "6262";

        /**
         * NO_TAOBAO_BINDING_USER:没有绑定淘宝账号的用户
         */
        public static final String NO_TAOBAO_BINDING_USER = "6232";

        /**
         * TAOBAO_NEED_COMPLETE:淘宝账户信息不完善
         */
        public static final String TAOBAO_NEED_COMPLETE = "6296";

        /**
         * TAOBAO_UNKNOWN_STATUS:未知错误
         */
        public static final String TAOBAO_UNKNOWN_STATUS = "6321";

        /**
         * TAOBAO_NEED_ACTIVE:淘宝账号需要激活
         */
        public static final String TAOBAO_NEED_ACTIVE = "6294";

        /**
         * TAOBAO_LOCKED:淘宝账号已锁定
         */
        public static final String TAOBAO_LOCKED = "6295";

        /**
         * TAOBAO_NEED_SECOND_OPEN:淘宝账号需要二次开户
         */
        public static final String TAOBAO_NEED_SECOND_OPEN = "6293";

        /**
         * TAOBAO_NEED_SECOND_REGISTER:需要二次注册
         */
        public static final String TAOBAO_NEED_SECOND_REGISTER = "6297";

        /**
         * TAOBAO_CHILDCOUNT_FORBID:子账号禁止登录
         */
        public static final String TAOBAO_CHILDCOUNT_FORBID = "6292";

        /**
         * LoginResult codes are Strings, so compare them with equals. The 629x series here runs
         * from "6291" to "6297" without gaps. Converting a code to an int does not tie it to the
         * int tables: "5018" is ACCOUNT_IN_BLACKLIST here, while 5018 is
         * RegistResult.CARRIER_VERIFY_FAILED_SMS_FAILED.
         */
        public static final String TAOBAO_RELEASE_USER = "6291";

        /**
         * USER_BLOCK:api 验证用户是否被锁定
         */
        public static final String USER_BLOCK = "208";
        /**
         * 
         * ONE_KEY_LOGIN_ERROR:通过运营商token登录，但是token无效
         */
        public static final String ONE_KEY_LOGIN_ERROR = "6324";

        /**
         * NO_QUERY_PWD:无查询密码
         */
        public static final String NO_QUERY_PWD = "6325";

        /**
         * TRUST_DEVICE_TID_CHANGE: 信任设备登录，设备id变了
         */
        public static final String TRUST_DEVICE_TID_CHANGE = "5050";

        /**
         * TRUST_DEVICE_TOKEN_NOT_EXIST: 信任设备登录，信任token变了
         */
        public static final String TRUST_DEVICE_TOKEN_NOT_EXIST = "5051";

        /**
         * TRUST_DEVICE_LOGIN_ID_CHANGE:信任设备登录，用户名变了
         */
        public static final String TRUST_DEVICE_LOGIN_ID_CHANGE = "5052";

        /**
         * NEW_MAIL_NEED_ACTIVATE 邮箱登录未激活，需改变验证方式
         */
        public static final String NEW_MAIL_NEED_ACTIVATE = "6306";

        /**
         * PASSWORD_NOT_VALIDD 密码不可用
         */
        public static final String PASSWORD_NOT_VALIDD = "6303";

        /**
         * PASSWORD_NOT_VALID_MORE 密码多次不可用
         */
        public static final String PASSWORD_NOT_VALID_MORE = "6304";

        /**
         * PASSWORD_REACH_LIMITT 密码错误达到限额
         */
        public static final String PASSWORD_REACH_LIMITT = "6305";

        /**
         * VERIFY_IDENTITY 需要验证身份
         */
        public static final String VERIFY_IDENTITY = "6302";

        /**
         * WIRELESS_USER_NEED_DOUBLE_PWD 表示可以用支付密码登录
         */
        public static final String WIRELESS_USER_NEED_DOUBLE_PWD = "5141";

        /**
         * OVERSEA_LOGIN:海外登录
         */
        public static final String OVERSEA_LOGIN = "5037";

        /**
         * USER_STATUS_FREEZED:用户状态被冻结
         */
        public static final String USER_STATUS_FREEZED = "5144";

        /**
         * TOKEN_TRUST_LOGIN_ERROR:token trust 错误
         */
        public static final String TOKEN_TRUST_LOGIN_ERROR = "6605";

        /**
         * TRUST_DEVICE_OVER_TIMES:超过get token次数限额
         */
        public static final String TRUST_DEVICE_OVER_TIMES = "5055";

        /**
         * TRUST_DEVICE_RELATION_CLOSED:信任关系被取消
         */
        public static final String TRUST_DEVICE_RELATION_CLOSED = "5054";

        /**
         * TRUST_DEVICE_PASSWORD_CHANGE: 信任设备登录密码变了
         */
        public static final String TRUST_DEVICE_PASSWORD_CHANGE = "5053";

        /**
         * CARRIER_LOGIN_PHONE_CHECK_INVALID 运营商号码变更，重新校验token无效
         */
        public static final String CARRIER_LOGIN_PHONE_CHECK_INVALID = "6801";
        /**
         * NEED_AUTH_LOGIN_AGAIN token 不全对而且服务端需要二次认证 need to login with phone 
         */
        public static final String NEED_AUTH_LOGIN_AGAIN = "6601";

           /**
            * 
            * NEED_AUTH_LOGIN_AND_BIND_AGAIN:token 不全对而且服务端需要二次认证 need to login with phone and bind account
            */
        public static final String NEED_AUTH_LOGIN_AND_BIND_AGAIN = "8001";

        /**
         * MO_WALLERT_SSO_LOGIN_FAIL:二次登陆失败，需要前台重试
         */
        public static final String MO_WALLERT_SSO_LOGIN_FAIL = "6701";

        /**
         * MO_WALLERT_HUNG_UP:需要短信挂起申诉
         */
        public static final String MO_WALLERT_HUNG_UP = "6702";
        /***
         * MO_WALLERT_ACCOUNT_FREEZER: 账号冻结
         */
        public static final String MO_WALLERT_ACCOUNT_FREEZER = "6703";
        /**
         * CHANGE_BIND_PHONE: 需要短信验证以便切换绑定手机
         */
        public static final String CHANGE_BIND_PHONE = "6301";
        /**
         * NEED_CHECKCODE: 需要验证码以便提交登录参数
         */
        public static final String NEED_CHECKCODE = "5007";
        /**
         * UNIFY_LOGIN_ERROR: 登录异常
         */
        public static final String UNIFY_LOGIN_ERROR = "9000";

        /**
         * FORCE_UPDATE : 需要升级
         */
        public static final String FORCE_UPDATE = "2003";

        /**
         * STATUS_NEED_ACTIVATE "5134", NOT_EXIST "5133" and OPERATOR_NOT_ALLOW_LOGIN "5138" sit
         * close together, but they are separate codes.
         */
        public static final String STATUS_NEED_ACTIVATE = "5134";

        public static final String NOT_EXIST = "5133";

        public static final String OPERATOR_NOT_ALLOW_LOGIN = "5138";

        /**
         * "1026" is a String. It is distinct from ResultCode values, which are ints.
         */
        public static final String ALIPAY_WARNING = "1026";

        /**
         *  验证手机号是否是当前登录名相关帐号&直接返回sid
         */
        public static final String NOT_EXIST_TO_REGISTER = "5039";

        /**
         * 六位密码+身份信息+手机号 三位一体 未注册 需要确认登录
         */
        public static final String NOT_EXIST_CONFIRM = "6326";

        /**
         * SIX_NUMBER_PASSWORD 需要使用六位数字密码登录
         */
        public static final String SIX_NUMBER_PASSWORD="6272";
        /**
         * "6380" and QR_CODE_LOGIN_NEED_TO_SIGN_PROTOCOL "6379" are adjacent numbers but separate
         * codes.
         */
        public static final String ASIAN_GAMES_LOGIN_NEED_TO_SIGN_PROTOCOL = "6380"; //"需签署协议"
        public static final String QR_CODE_LOGIN_NEED_TO_SIGN_PROTOCOL = "6379";
        /**
         * "8404" is a String code, compared with equals like the rest of this group.
         */
        public static final String BIOLOGY_LOGIN_EXITS_RISK = "8404";  //客户端刷脸风险前置失败 
    }

    /** 
     * 账号密码注册的结果码
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class RegistResult {
        /**
         * 注册接收验证码次数过多
         */
        public static final int SMS_SEND_LIMIT = 2001;
        /**
         * 注册接收短信验证时发送验证码失败
         */
        public static final int SMS_SEND_ERROR = 2003;
        /**
         * 注册接收短信验证时验证码已失效
         */
        public static final int SMS_VALIDATE_NOT_EXIST = 2004;
        /**
         * 注册接收短信验证时验证码错误次数过多
         */
        public static final int SMS_VALIDATE_TIMES_LIMIT = 2006;
        /**
         * 注册接收短信验证时验证码校验失败
         */
        public static final int RDS_CHECK_CHECKCODE_FAIL = 2007;

        /**
         * 弹窗提示一次后，用户取消，就不能再显示风险提示
         */
        public static final int NEED_CHECK = 3061;

        /**
         * RegistResult codes are ints compared with ==. The release and no-release choices are
         * spread over 3062 to 3068, 3073 and 3090 to 3091, so a range test does not single out any
         * one of them.
         */
        public static final int RELEASE_SAME_PERSON_OPT = 3073;
        /**
         * 用户选择了放开
         */
        public static final int RELEASE_DIFF_PERSON = 3065;
        /**
         *  初次弹窗提示，需要关闭自己的界面
         */
        public static final int NEED_LOGIN = 3062;

        /**
         * 很不放心，手机放到安全中心
         */
        public static final int NOT_RELEASE = 3063;

        /**
         * 安全提醒暂时不放，下次再提示
         */
        public static final int RELEASE_SAME_PERSON = 3064;

        /**
         * 安全提醒暂时不放，再也不见
         */
        public static final int NOT_RELEASE_SAME_PERSON = 3068;

        /**
         * 3090 is followed by RELEASE_DIFF_PERSON_CAN_TOUCH at 3091. The two are separate cases.
         */
        public static final int NOT_RELEASE_DIFF_PERSON_LOW_LEVEL = 3090;

        /**
         * 手机号码已经绑定
         */
        public static final int PHONE_ALREADY_BIND = 3071;

        /**
         * 设置登录密码
         */
        public static final int SET_LOGIN_PWD = 3070;

        /**
         * 验证登录密码
         */
        public static final int VERIFY_LOGIN_PWD = 3069;

        /**
         * 3081 is a plain int code.
         */
        public static final int RDS_SURE = 3081;

        /**
         * 密码有被盗风险, 该密码风险过大，建议您修改
         */
        public static final int PWD_HAS_RISK = 3017;

        /**
         * 密码长度错误
         */
        public static final int PWD_LENGTH_ERROR = 3019;

        /**
         * 密码全为数字
         */
        public static final int PWD_ALL_NUMBER = 3020;

        /**
         * 密码全为字母
         */
        public static final int PWD_ALL_LETTER = 3021;

        /**
         * 密码错误超过限制
         */
        public static final int EXCEED_VERIFY_COUNT = 3003;

        /**
         * One above EXCEED_VERIFY_COUNT (3003). The adjacent values stand for separate results.
         */
        public static final int EXCEED_BIND_COUNT = 3004;

        /**
         * 密码包含非法字符
         */
        public static final int INVALID_PASSWORD = 3013;

        /**
         * 需要补充支付密码
         */
        public static final int SUPPLEMENT_SESSION_INVALID = 3031;

        /**
         * Sits next to NOT_RELEASE_DIFF_PERSON_LOW_LEVEL numerically (3090 and 3091).
         */
        public static final int RELEASE_DIFF_PERSON_CAN_TOUCH = 3091;

        /**
         * The query-password codes 3028, 3030, 3039 and 3032 are not contiguous.
         */
        public static final int QUERY_PWD_ALL_SYMBOL = 3028;

        public static final int QUERY_PWD_NOT_BLANK = 3030;

        public static final int PWD_ALL_SAME_LETTER = 3039;

        public static final int ALREADY_SUPPLY = 3032;

        /**
         * INVALID_NUM, INVALID_PHONE and NUM_LENGTH_ERROR are the consecutive ints 1121, 1122 and
         * 1123.
         */
        public static final int INVALID_NUM = 1121;

        public static final int INVALID_PHONE = 1122;

        public static final int NUM_LENGTH_ERROR = 1123;

        /**
         * 3079 is separate from the other password codes.
         */
        public static final int HAVANA_PWD_ERROR = 3079;

        /**
         * From here on this group also holds String keys and a String flag value next to its int
         * codes, so check a field's type before comparing with it.
         */
        public static final String CARRIER_APP_SECRET = "carrierAppSecret";

        /**
         * 创建socket timeout
         */
        public static final String CARRIER_VERIFY_CONN_TIME_OUT = "connectionTimeout";

        /**
         * 读取数据timeout
         */
        public static final String CARRIER_VERIFY_READ_TIME_OUT = "readTimeout";

        /**
         * 整个task timeout
         */
        public static final String CARRIER_VERIFY_TASK_TIME_OUT = "carrierTaskTimeout";

        /**
         * 运营商验证,运营商校验成功，但在换取一键登录真实号码时失败。
         */
        public static final int CARRIER_VERIFY_FAILED_GET_REAL_PHONE = 5024;

        /**
         * The three carrier codes are 5013, 5014 and 5026. They are not contiguous, so a loop or
         * range over them picks up unrelated codes such as 5015 to 5020.
         */
        public static final int CARRIER_CT_VERIFY = 5013;

        public static final int CARRIER_CM_VERIFY = 5014;

        public static final int CARRIER_CU_VERIFY = 5026;

        /**
         * Paired codes: for each case the SMS_OK code is odd and its SMS_FAILED partner is the
         * next even number. INCONSISTENT uses 5015 and 5016, FAILED uses 5017 and 5018, and
         * PARAM_ERROR uses 5019 and 5020.
         */
        public static final int CARRIER_VERIFY_INCONSISTENT_SMS_OK = 5015;

        public static final int CARRIER_VERIFY_INCONSISTENT_SMS_FAILED = 5016;

        public static final int CARRIER_VERIFY_FAILED_SMS_OK = 5017;

        public static final int CARRIER_VERIFY_FAILED_SMS_FAILED = 5018;

        public static final int CARRIER_VERIFY_PARAM_ERROR_SMS_OK = 5019;

        public static final int CARRIER_VERIFY_PARAM_ERROR_SMS_FAILED = 5020;
        /**
         * NEED_CHECK_PERSON_FACE_ID   表示 风控表示，检测别人的身份信息。
         */
        public static final int NEED_CHECK_PERSON_FACE_ID = 3092;

        /**
         * REG_INPUT_IDENTITY 3101, REG_TOKEN_LOGIN 3100 and REG_ALREADY_HAS_ACCOUNT_CONTINUE 3102
         * are consecutive. REG_ERROR is 4003.
         */
        public static final int REG_INPUT_IDENTITY=3101;
        public static final int REG_TOKEN_LOGIN=3100;
        public static final int REG_ERROR=4003;
        public static final int REG_ALREADY_HAS_ACCOUNT_CONTINUE=3102;
        /**
         * 公安网认证本手机已绑定其他支付宝账号。
         */
        public static final int ALI_PHONE = 3059;
        /**
         * 公安网认证本手机已绑定其他支付宝账号或本支付宝账号已绑定其他手机号码。
         */
        public static final int NOT_REG_RLS_ID_VERIFY = 3086;

        /**
         * 公安网认证本手机已绑定其他支付宝账号或本支付宝账号已绑定其他手机号码。
         */
        public static final int IDENTITY_VERIFY_ERROR = 3087;

        /**
         * Each suffix equals the constant's value: _3060 is 3060, _3096 is 3096 and _3095 is 3095.
         * NEED_CHECK_PERSON_FACE_ID above is 3092.
         */
        public static final int NEED_CHECK_PERSON_FACE_ID_3060 = 3060;
        public static final int NEED_CHECK_PERSON_FACE_ID_3096 = 3096;
        public static final int NEED_CHECK_PERSON_FACE_ID_3095 = 3095;

        /**
         * 4005 sits apart from the 3xxx registration codes.
         */
        public static final int REG_FACE_ACCOUNT_LIST=4005;

        /**
         * 207 is also the int value of FaceZimAction.RESULT_NETWORK_TIMEOUT. Only the source of
         * the code tells the two apart.
         */
        public static final int TOKEN_INVALID=207;

        /**=========
         * 以下专用于与绑定手机界面交互
         *==========*/
        public static final String PHONE_BIND_KEY_GO_PWD = "hkSetQueryPwd";

        /**
         * Same "true" literal as AliuserConstants.TRUE and Value.TRUE.
         */
        public static final String PHONE_BIND_GO_PWD_TRUE = "true";

        /**
         * The literal is "hkContactLogonId". It is read together with PHONE_BIND_KEY_GO_PWD
         * ("hkSetQueryPwd").
         */
        public static final String PHONE_BIND_KEY_ACCOUNT = "hkContactLogonId";

        /**
         * An int again, after the String keys above.
         */
        public static final int ACCOUNT_SELECT = 4001;
    }

    /**
     * Each value equals its constant's name.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class BizScene {

        /**
         *  刷脸登录
         */
        public static final String MOBILE_LOGIN = "MOBILE_LOGIN";

        /**
         * 刷脸绑定
         */
        public static final String BIND_MOBILE = "BIND_MOBILE";

        /**
         * 刷脸授权：主要用于如授权页面、支付等刷脸授权
         */
        public static final String MOBILE_OAUTH = "MOBILE_OAUTH";
    }

    /**
     * Six of these literals share one dotted prefix and two share another. The last constant is a
     * plain key, not a dotted string. Every match on these literals is exact, so a sender and a
     * receiver must use the same string.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class Broadcast {
        /**
         * 初始化账号绑定信息
         */
        public static final String INIT_LOGON_INFORMATION = "com.smart.assistant.initLogonInformation";

        /**
         * 切换支付宝账号成功
         */
        public static final String CHANGE_ALIPAY_SUCCESS = "com.smart.assistant.changeAlipaySuccess";

        /**
         * 支付宝登录成功广播
         */
        public static final String LEOPARD_ALIPAY_LOGIN_SUCCESS = "com.smart.assistant.LeopardAlipaySuccess";

        /**
         *  LEOPARD_ALIPAY_LOGIN_OUT - 退出支付宝登录广播
         */
        public static final String LEOPARD_ALIPAY_LOGIN_OUT = "com.smart.assistant.LeopardAlipayLoginOut";

        /**
         * 支付宝账号失效广播
         */
        public static final String LEOPARD_ALIPAY_ACCOUNT_DELETE = "com.smart.assistant.accountDelete";

        /**
         * 自动登录支付宝
         */
        public static final String LEOPARD_ALIPAY_AUTO_LOGIN = "com.smart.assistant.LeopardAlipayAutoLogin";

        /**
         * 监听支付宝登录广播
         */
        public static final String ALIPAY_SECURITY_LOGIN = "com.alipay.security.login";

        /**
         * 监听支付宝退出登录广播
         */
        public static final String ALIPAY_SECURITY_LOGIN_OUT = "com.alipay.security.logout";

        /**
         *  退出登录的userid
         */
        public static final String ALIPAY_SECURITY_LOGOUT_USERID = "logoutUserId";
    }

    /**
     * Each value equals its name. Key.INIT_SCENE ("initScene") is the key with a matching name.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class InitScene {
        /**
         * BIND_LOGON and UNBIND_LOGON differ only by the "UN" prefix. A contains("BIND_LOGON")
         * test matches both.
         */
        public static final String BIND_LOGON = "BIND_LOGON";

        /**
         * The literal equals the constant name.
         */
        public static final String CHANGE_ALIPAY = "CHANGE_ALIPAY";

        /**
         * The literal equals the constant name.
         */
        public static final String UNBIND_LOGON = "UNBIND_LOGON";
    }

    /**
     * Two distinct int codes.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class RequestCode {

        /**
         * 2000. It is distinct from COMMON_TEST_SMS, so a comparison against these can tell the
         * two flows apart.
         */
        public static final int COMMON_TEST = 2000;

        /**
         * 2001. It is the same int as RegistResult.SMS_SEND_LIMIT.
         */
        public static final int COMMON_TEST_SMS = 2001;
    }

    /**
     * Holds the same "MOBILE" literal as LogonType.MOBILE.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class ChannelType {

        /**
         * Equal to LogonType.MOBILE, so equals cannot tell which group a value came from.
         */
        public static final String MOBILE = "MOBILE";
    }

    /**
     * A single-value group with the same literal as ChannelType.MOBILE.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class LogonType {

        /**
         * Equal to ChannelType.MOBILE.
         */
        public static final String MOBILE = "MOBILE";
    }

    /**
     * Each value equals its constant's name. Key.AUTH_SOURCE ("authSource") is the key with a
     * matching name.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class AuthSource {

        // 认证来源为登录
        public static final String AUTH_FOR_LOGIN = "AUTH_FOR_LOGIN";

        // 认证来源为指纹绑定
        public static final String AUTH_FOR_BIND = "AUTH_FOR_BIND";

        // 认证来源为指纹绑定，并需要下一步操作（可能是绑定手机等）
        public static final String AUTH_FOR_BIND_WITH_SECOND_PHASE = "AUTH_FOR_BIND_WITH_SECOND_PHASE";
    }

    /**
     * The values are camelCase, unlike most value groups here. Key.CURRENT_CREATE_SOURCE is the
     * key with a matching name.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class CurrentCreateSource {

        /**
         * ZHIXIAOBAO_BIND and ZHIXIAOBAO_LOGIN share the "zhiXiaoBao" prefix and differ only in
         * their last word.
         */
        public static final String ZHIXIAOBAO_BIND = "zhiXiaoBaoBind";

        /**
         * The literal is "zhiXiaoBaoLogin", matched exactly.
         */
        public static final String ZHIXIAOBAO_LOGIN = "zhiXiaoBaoLogin";
    }

    /**
     * 登录源
     *
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class LoginType
    {

        /**淘宝登录*/
        public static final String TAOBAO = "taobao";

        /**支付宝(安全账号)登录*/
        public static final String ALIPAY = "alipay";

        /**zxb手机号登录*/
        public static final String ZXB_MOBILE_LOGIN = "ZXB_MOBILE_LOGIN";

        /**
         * Two spaces come before the "=" here. Like the others in this group, the literal equals
         * the constant name.
         */
        public static final String ZFB_AUTH_LOGIN  = "ZFB_AUTH_LOGIN";

        // 使用生物登录
        // 人脸池
        public static final String BIS_RECOMMEND_PAGE_FACELOGIN = "BIS_RECOMMEND_PAGE_FACELOGIN";

        /**
         * Follows the BIS_..._FACELOGIN pattern, and the literal equals the name.
         */
        public static final String BIS_GUIDE_PAGE_FACELOGIN = "BIS_GUIDE_PAGE_FACELOGIN";

        /**
         * The literal carries a BIS_ prefix that the constant name lacks.
         */
        public static final String FACERECOMMEND_PAGE_FACELOGIN = "BIS_FACERECOMMEND_PAGE_FACELOGIN";

        /**
         * The literal carries a BIS_ prefix that the constant name lacks.
         */
        public static final String PASSWORD_PAGE_FACELOGIN = "BIS_PASSWORD_PAGE_FACELOGIN";

        /**
         * The literal "BIS_PASSWORDPROBLEM_ALERT_FACELOGIN" differs from the constant name, so
         * search for the literal when tracing raw-string uses.
         */
        public static final String PROBLEM_PAGE_FACELOGIN = "BIS_PASSWORDPROBLEM_ALERT_FACELOGIN";

        //使用生物登录
        public static final String BIS_RECOMMEND_PAGE_BIOLOGIN = "BIS_RECOMMEND_PAGE_BIOLOGIN";

        /**
         * The literal "ZXB_MOBILE_AUTH_LOGIN" shares its start with ZXB_MOBILE_LOGIN
         * ("ZXB_MOBILE_LOGIN"). For example, startsWith("ZXB_MOBILE_") is true for both, so only
         * equals separates them.
         */
        public static final String CARRIER_AUTH_LOGIN = "ZXB_MOBILE_AUTH_LOGIN";

        /**
         * BIOLOGY_TYPE_FACE ("faceid") and BIOLOGY_TYPE_FINGER ("fingerprint") are lower case,
         * unlike the rest of this group. Key.BIOLOGY_TYPE is "biologyType".
         */
        public static final String BIOLOGY_TYPE_FACE  = "faceid";

        /**
         * Lower case, and matched exactly.
         */
        public static final String BIOLOGY_TYPE_FINGER  = "fingerprint";
        
    }

    /**
     * LoginActivity打开参数
     *
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class LoginOpenType
    {
        /**
         * 0 is also the value Java gives an int field that is never assigned, so an unset int
         * field reads as OPEN_DEFAULT.
         */
        public static final int OPEN_DEFAULT = 0;

        /**
         * The values run from 0 to 10 without gaps, one per constant.
         */
        public static final int OPEN_GUIDE = 1;
        // 新推荐登录页
        public static final int OPEN_LOGIN = 2;
        // carrier页
        public static final int OPEN_RECOMMEND_LOGIN = 3;
        // 透明的guide页
        public static final int OPEN_TRANSPARENT_GUIDE = 4;
        // 账号路由
        public static final int OPEN_ACCOUNT_ROUTER = 5;
        // 访客模式
        public static final int OPEN_VISITOR_GUIDE = 6;

        /**
         * Seven, between OPEN_VISITOR_GUIDE (6) and OPEN_NEW_GUIDE (8).
         */
        public static final int OPEN_TOKEN_TRUST_LOGIN = 7;

        /**
         * OPEN_NEW_GUIDE, OPEN_NEW_LOGIN and OPEN_NEW_RECOMMEND_LOGIN are 8, 9 and 10. Each is a
         * separate value from OPEN_GUIDE, OPEN_LOGIN and OPEN_RECOMMEND_LOGIN (1, 2 and 3).
         */
        public static final int OPEN_NEW_GUIDE = 8;

        public static final int OPEN_NEW_LOGIN = 9;

        /**
         * 10 is the highest value in this group.
         */
        public static final int OPEN_NEW_RECOMMEND_LOGIN = 10;
       
    }

    // 人脸zim结果Constants
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class FaceZimAction{

        // 传入参数为空时， 返回来的错误
        public static final int RESULT_INVALID_ARGUMENT = 201;

        // 相机权限被拒
        public static final int RESULT_CAMERA_PERMISSION_DENIED = 100;

        // 由于cpu原因不支持
        public static final int RESULT_CAMERA_CPU_UNSUPPORTED = 102;

        // 由于设备原因不支持
        public static final int RESULT_CAMERA_DEVICE_UNSUPPORTED = 101;

        // 未定义的错误
        public static final int RESULT_UNDEFINED_ERROR = 104;

        //  设备不支持人脸引擎
        public static final int RESULT_DEVICE_UNSUPPORTED = 103;

        // 初始化相机失败
        public static final int RESULT_CAMERA_INIT_FAILED = 200;

        // 中断
        public static final int RESULT_INTERRUPT = 202;

        // 动作超时
        public static final int RESULT_TIMEOUT = 203;

        // 资源缺失
        public static final int RESULT_RESOURCE_ABSENCE = 204;

        // 系统异常
        public static final int RESULT_SYSTEM_EXCEPT = 205;

        // 引擎返回错误
        public static final int RESULT_ENGINE_EXCEPT = 206;

        // 客户端与网络服务交互超时
        public static final int RESULT_NETWORK_TIMEOUT = 207;

        // 服务器错误
        public static final int RESULT_SERVER_FAIL = 208;

        // 重试次数超限
        public static final int RESULT_RETRY_LIMIT = 209;

        // 认证被拒绝
        public static final int RESULT_AUTH_REJECT = 210;
    }

    
    /**
     * invokeFacLogin 调用人脸3.0登录的时候传出去的ext_data的错误码
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class InvokeFaceLoginResult{
        //完成刷脸过程
        public static final String CHECK_FACE_OK = "1000"; 

        //刷脸失败
        public static final String CHECK_FACE_FAIL = "1001"; 

        //没有相机权限
        public static final String NO_PERMISSION_OF_CAMERA = "1"; 

        //前置相机异常
        public static final String NO_FRONT_CAMERA = "2"; 

        //没有合适比例
        public static final String NO_SUITABLE_RATIO = "3"; 

        //不支持的CPU
        public static final String UNSURPPORT_CPU = "4"; 

        //人脸不同人
        public static final String NOT_SAME_PERSON = "NOT_SAME_PERSON"; 

        //人脸初始化失败
        public static final int FACE_ERROR_ZIM1 = 100;
        //人脸登录失败
        public static final int FACE_ERROR_ZIM2 = 200;

        /**
         * The class mixes String codes with int codes. CHANGE_LOGIN_TYPE (305) and PASSWORD_LOGIN
         * (300) are ints. FACE_ERROR_ZIM1 (100) and FACE_ERROR_ZIM2 (200) equal
         * FaceZimAction.RESULT_CAMERA_PERMISSION_DENIED and RESULT_CAMERA_INIT_FAILED, so a bare
         * int does not say which group it belongs to.
         */
        public static final int CHANGE_LOGIN_TYPE = 305;

        /**
         * 300 is an int. USER_CANCEL just after it is the String "3004".
         */
        public static final int PASSWORD_LOGIN = 300;
        //用户取消
        public static final String USER_CANCEL = "3004";
    }

    /**
     *  人脸初始化失败错误码
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class InitFaceLoginResult{

        /**
         * These String codes overlap other groups. "1001" is FACE_LOGIN_CLOSED here,
         * InvokeFaceLoginResult.CHECK_FACE_FAIL and InitBioLoginResult.ILLEGAL_PARAMS. Interpret a
         * code only against the group of the call that produced it.
         */
        public static final String FACE_LOGIN_CLOSED = "1001";
        /**
         * "1003" is declared before "1002". Declaration order has no effect on the values.
         */
        public static final String USER_DEVICE_NOT_BIND = "1003";
        public static final String DEVICE_UNSUPPORT = "1002";
        public static final String OVER_FAIL_COUNT = "1004";
        public static final String FACE_LOGIN_UNUSEABLE = "1005";
        /**
         * No constant here covers "1006" or "1007". The 10xx codes jump from "1005" to "1008".
         */
        public static final String FACE_PARAM_ERROR = "1008";
        public static final String FACE_SYSTEM_ERROR = "1009";
        
        /**
         * The 11xx block here covers "1100" to "1111". "1110" and "1111" are declared first.
         */
        public static final String FACE_FACE_SYSTEM_ERROR = "1110";
        public static final String FACE_BIS_DEVICE_NOT_SUPPORT = "1111";
        public static final String FACE_USER_RELEASE_ERROR = "1100";
        public static final String FACE_USER_NOT_EXIST = "1101";
        public static final String FACE_RDS_ERROR = "1102";
        public static final String FACE_RDS_VERIFY_ERROR = "1103";
        public static final String FACE_ACCOUNT_SERVICE_SUSPEND = "1104";
        
        /**
         * "1105" to "1109" are consecutive.
         */
        public static final String FACE_NOT_SUPPORT_COMPANY = "1105";
        public static final String FACE_NOT_SUPPORT_FOREIGNER = "1106";
        public static final String FACE_NOT_CERTIFIED = "1107";
        public static final String FACE_PRODUCT_LOCKED = "1108";
        public static final String FACE_GONGAN_FACE_UNUSABLE = "1109";

        /**
         * "1115" is declared before "1114". No constant covers "1112" or "1113".
         */
        public static final String FACE_LOGIN_SWITCH_OFF = "1115";
        public static final String SEVERAL_DAYS_NOTLOGIN= "1114";
        public static final String HIGH_RISK = "1119";
        public static final String ASSET_NOT_AVAILABLE = "1120";
        public static final String BLACKLIST_SERVICE_SUSPEND = "1121";

        /**
         * "1116" comes right after the block above numerically, and OS_NOT_SUPPORT and
         * SDKVERSION_NOT_SUPPORT continue with "1117" and "1118". The group ends at "1125".
         */
        public static final String UNABLE_GET_IMAGE = "1116";
        //os和sdkversion不支持人脸登录
        public static final String OS_NOT_SUPPORT = "1117";
        //系统版本不支持
        public static final String SDKVERSION_NOT_SUPPORT = "1118";

        //不可见设备，不可信设备，不可进入免密登录，引导找回密码
        public static final String NOT_CREDIBLE = "1123";
        //登录时环境风险
        public static final String LOGIN_HIGH_RISK = "1122";
        //上次登录到本次登录时环境相关字段变高
        public static final String MODEL_HIGH_RISK = "1124";

        //非本包名渠道
        public static final String NOT_GONGANWANG_CHANNEL = "1125";
    }

    /**
     * The String codes run from "1001" to "1006" without gaps. They overlap the face groups'
     * "100x" codes.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class InitBioLoginResult{

        //入参非法
        public static final String ILLEGAL_PARAMS = "1001";
        //未知错误，与后台交互失败
        public static final String GENERALERROR = "1002";
        //rds风控异常
        public static final String RDS_SYS_ERROR = "1003";
        //rds需要人工验证
        public static final String RDS_NEED_CHECK  = "1004";
        //雷同机
        public static final String RDS_MACHINE  = "1005";
        //非法产品
        public static final String MIC_INIT_NOT_VALID_PRODUCT  = "1006";

    }

    /**
     * Every literal carries the "loginRegUnion_" prefix. For example, SMS_TOKEN here never
     * collides with Key.SMS_TOKEN ("smsToken").
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class LoginRegUnionKey {
        /**
         * INQUIRY_RECYCLE_PHONE and INQUIRY_SECURITY_PHONE differ only in the word before "Phone".
         */
        public static final String INQUIRY_RECYCLE_PHONE = "loginRegUnion_RecyclePhone";
        public static final String INQUIRY_SECURITY_PHONE = "loginRegUnion_SecurityPhone";
        public static final String INQUIRY_ACCOUNT = "loginRegUnion_InquiryAccount";
        /**
         * The lower-case "v" in "verifyId" differs from the capitalised words in the sibling
         * literals. Exact case is needed.
         */
        public static final String INQUIRY_VERIFY_ID = "loginRegUnion_verifyId";
        /**
         * A prefixed camelCase literal, matched exactly.
         */
        public static final String INQUIRY_TYPE = "loginRegUnion_InquiryType";
        /**
         * The literal is prefixed, so it is distinct from Key.SMS_TOKEN.
         */
        public static final String SMS_TOKEN = "loginRegUnion_SmsToken";
        /**
         * A prefixed camelCase literal, matched exactly.
         */
        public static final String INQUIRY_TOKEN = "loginRegUnion_InquiryToken";
    }

    /**
     * NORMAL_REG's literal is "register", not the constant name.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class GuidePageDisplayType {
        // 普通注册
        public static final String NORMAL_REG = "register";
        // 默认
        public static final String DEFAULT = "default";
    }

    /**
     * Lower-case values. Key.MEMO_TYPE ("memoType") is the key with a matching name.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class RDSInterceptionMemoType {
        /*
         * 拦截提示的弹框类型
         */
        // 只提示文本
        public static final String TOAST = "toast";
        // 弹框提示
        public static final String ALERT = "alert";
        // 引导升级
        public static final String UPDATE = "update";
    }

    /**
     * KEY_ROUTE_TYPE and KEY_SUB_TITLE are keys. The three ROUTE_TYPE_ constants are snake_case
     * values.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class RouteBindType {
        // 绑定新手机号
        public static final String ROUTE_TYPE_BIND_PHONE = "bind_phone";
        // 更换手机号码
        public static final String ROUTE_TYPE_CHANE_PHONE = "change_phone";
        // 绑定支付宝
        public static final String ROUTE_TYPE_BIND_ALIPAY = "bind_alipay";
        // 路由参数名称
        public static final String KEY_ROUTE_TYPE = "routeType";

        /**
         * A camelCase key, matched exactly.
         */
        public static final String KEY_SUB_TITLE = "subTitle";
    }

    /**
     * The monitor codes are Strings. The parameter keys repeat literals from Key: "phoneNumber"
     * matches Key.PHONE_NUMBER and "resultCode" matches Key.RESULT_CODE. "bizScene" here differs
     * from Key.BIZ_SCENE ("biz_scene").
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class MonitorConstants {

        /**
         * "4008" to "4011" are four consecutive codes: login then bind, each for phone and for the
         * second account type.
         */
        public static final String MONITOR_CODE_LOGIN_PHONE = "4008";

        public static final String MONITOR_CODE_LOGIN_ALIPAY = "4009";

        public static final String MONITOR_CODE_BIND_PHONE = "4010";

        public static final String MONITOR_CODE_BIND_ALIPAY = "4011";

        /**
         * The carrier codes are "4041" to "4043", consecutive.
         */
        public static final String MONITOR_CODE_CARRIER_AUTH_MASK_PHONE = "4041";

        public static final String MONITOR_CODE_CARRIER_AUTH_LOGIN_TOKEN = "4042";

        public static final String MONITOR_CODE_CARRIER_AUTH_LEOPARD_LOGIN = "4043";

        /**
         * "4046" and "4047" are the oversea SMS login and bind codes.
         */
        public static final String MONITOR_CODE_OVERSEA_SMS_LOGIN = "4046";

        public static final String MONITOR_CODE_OVERSEA_SMS_BIND = "4047";

        /**
         * "4049" is the last monitor code here. No constant uses "4044", "4045" or "4048".
         */
        public static final String MONITOR_CODE_REPEAT_CLICK = "4049";

        // 运营商名称
        public static final String MONITOR_PARAMS_KEY_CARRIER_NAME = "carrierName";
        // 手机号
        public static final String MONITOR_PARAMS_KEY_PHONE_NUMBER = "phoneNumber";
        // 场景id
        public static final String MONITOR_PARAMS_KEY_BIZ_SCENE = "bizScene";
        // innerCode
        public static final String MONITOR_PARAMS_KEY_INNER_CODE = "innerCode";
        // subResultMsg
        public static final String MONITOR_PARAMS_KEY_SUB_RESULT_MSG = "subResultMsg";
        // resultCode
        public static final String MONITOR_PARAMS_KEY_RESULT_CODE = "resultCode";

    }

    /**
     * AB试验中配置
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class ABTestConstants {
        /** SPM */
        public static final String SPM_BIZTYPE = "registerLogin";
        /** 应用id */
        public static final String APP_ID_LOGIN_REGISTER = "loginandregister";
        /** 授权注册页 */
        public static final String SCENE_ID_REGISTER_PAGE = "registration_page";
        /** 登录页 */
        public static final String SCENE_ID_LOGIN_PAGE = "face_login_page";

        /**
         * The literals "carrierRegisterCU" and "carrierRegisterCT" differ only in their last two
         * letters.
         */
        public static final String PARAM_KEY_CARRIER_REGISTER_CU = "carrierRegisterCU";

        public static final String PARAM_KEY_CARRIER_REGISTER_CT = "carrierRegisterCT";

        /**
         * A camelCase parameter key, matched exactly.
         */
        public static final String PARAM_KEY_FACE_LOGIN_SWITCH = "faceLoginSwitch";
    }

    /**
     * @Description:线上监控日志配置
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class LogConstants {
        /**
         * 账号激进判定专用, 监控数据需要带该参数
         */
        public static final String PERFORMANCE_PFID = "pfid";
        /**
         * 总耗时
         */
        public static final String PERFORMANCE_TOTALTIME = "totaltime";

        /**
         * A fixed upper-case identifier literal, compared whole.
         */
        public static final String PERFORMANCE_CASE_ID = "AS-PERFORMANCE-161206-01";
        
        /**
         *  登录binding为alilogin
         */
        public static final String BIZ_ID = "alilogin";
    }

    /**
     * Page addresses kept as String constants. PRIVACY and SMART_ASSISTANT_PRIVACY hold the same
     * address, and so do USER_SERVICE and SMART_ASSISTANT_SERVICE. ALI_CHILDREN_DEC already
     * carries a query parameter, so any further parameter appended to it must start with "&", not
     * "?".
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class Protocol {

        /** 隐私政策协议 */
        public static final String PRIVACY = "https://agreements.example/doc/privacy.html";
        
        /** 淘宝协议 */
        public static final String TAOBAO = "https://agreements.example/doc/marketplace.html";
        
        /** 支付宝协议 */
        public static final String ALIPAY = "https://agreements.example/doc/payment-account.html";
        
        /**客户端支付宝协议*/
        public static final String ALIPAY_CLIENT = "https://agreements.example/doc/client-multi-agreement.html";

        /** 本人信息收集清单*/
        public static final String PERSONAL_INFO = "https://agreements.example/doc/personal-info.html";

        /** 添加第三人信息清单*/
        public static final String THIRD_LIST = "https://agreements.example/doc/third-party-list.html";

        /** 备案信息*/
        public static final String RECORD_FILING_INFORMATION = "https://agreements.example/doc/record-filing.html";

        /** 小朋友版融合使用说明*/
        public static final String ALI_CHILDREN_DEC = "https://agreements.example/doc/children-intro.html?scene=intro";

        /** 小朋友版融合登录 */
        public static final String ALI = "https://agreements.example/doc/children-login.html";

        /**
         * An address constant with no doc comment, used like the others in this group.
         */
        public static final String ANT = "https://agreements.example/doc/group.html";

        /** 支付宝小管家使用个人信息声明*/
        public static final String SMART_ASSISTANT_PRIVACY = "https://agreements.example/doc/privacy.html";

        /** 支付宝小管家用户服务协议*/
        public static final String SMART_ASSISTANT_SERVICE = "https://agreements.example/doc/user-service.html";

        /** 支付宝客户端/钱包更新系统权限信息清单*/
        public static final String UPDATE = "https://agreements.example/doc/update-permissions.html";

        /** 服务协议 */
        public static final String USER_SERVICE = "https://agreements.example/doc/user-service.html";

        /** 支付protocol */
        public static final String PAYMENT = "https://agreements.example/doc/payment.html";
    }

    /**
     * These values go with Key.LOGIN_TARGET_BIZ, whose literal matches this group's name.
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public static final class LoginTargetBiz{
        /**
         * A camelCase value, compared with equals.
         */
        public static final String TO_FORGET_PWD = "toForgetPwd";

        /**
         * Distinct from Key.LOGIN_TARGET_BIZ itself. This is a value, not a key.
         */
        public static final String TO_CHANGE_BIND = "toChangeBind";

        /**
         * A camelCase value, matched exactly.
         */
        public static final String TO_REPORT_LOSS = "toReportLoss";
    }
}
