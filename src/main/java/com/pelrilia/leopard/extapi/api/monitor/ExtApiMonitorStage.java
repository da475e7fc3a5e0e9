package com.pelrilia.leopard.extapi.api.monitor;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 打点阶段定义
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ExtApiMonitorStage {
    
    // ==================== 通用阶段 ====================
    
    /** 开始 */
    public static final String STAGE_START = "START";
    
    /** 结束 */
    public static final String STAGE_END = "END";
    
    /** 通用: 未知/默认 */
    public static final String STAGE_UNKNOWN = "UNKNOWN";
    
    // ==================== openOther 阶段 ====================
    
    /** 检查URL参数是否为空 */
    public static final String OPEN_OTHER_CHECK_URL = "CHECK_URL_EMPTY";
    
    /** 检查scheme有效性 */
    public static final String OPEN_OTHER_CHECK_SCHEME = "CHECK_SCHEME_VALID";
    
    /** 检查host是否在白名单中 */
    public static final String OPEN_OTHER_CHECK_HOST = "CHECK_HOST_WHITELIST";
    
    /** 获取Context */
    public static final String OPEN_OTHER_GET_CONTEXT = "GET_CONTEXT";
    
    /** 解析目标Activity */
    public static final String OPEN_OTHER_RESOLVE = "RESOLVE_ACTIVITY";
    
    /** 启动目标Activity */
    public static final String OPEN_OTHER_START = "START_ACTIVITY";
    
    /** 安全校验失败 */
    public static final String OPEN_OTHER_SECURITY = "SECURITY_EXCEPTION";
    
    // ==================== openUrl 阶段 ====================
    
    /** AOP拦截入口 */
    public static final String OPEN_URL_ASPECT = "ASPECT_INTERCEPT";
    
    /** 检查访客模式 */
    public static final String OPEN_URL_CHECK_GUEST = "CHECK_GUEST_MODE";
    
    /** 解析URL参数 */
    public static final String OPEN_URL_PARSE = "PARSE_URL";
    
    /** Scheme路由匹配 */
    public static final String OPEN_URL_SCHEME_ROUTING = "SCHEME_ROUTING";
    
    /** 加载Bundle */
    public static final String OPEN_URL_BUNDLE_LOAD = "BUNDLE_LOAD";
    
    /** 解码参数 */
    public static final String OPEN_URL_DECODE_PARAMS = "DECODE_PARAMS";
    
    /** 创建Activity */
    public static final String OPEN_URL_ACTIVITY_CREATE = "ACTIVITY_CREATE";
    
    /** Framework启动应用 */
    public static final String OPEN_URL_FRAMEWORK_START = "FRAMEWORK_START_APP";
    
    // ==================== login 阶段 ====================
    
    /** 检查当前登录状态 */
    public static final String LOGIN_CHECK_STATUS = "CHECK_LOGIN_STATUS";
    
    /** 启动登录Activity */
    public static final String LOGIN_START_ACTIVITY = "START_LOGIN_ACTIVITY";
    
    /** 注册广播接收器 */
    public static final String LOGIN_REGISTER_BROADCAST = "REGISTER_BROADCAST";
    
    /** 等待用户交互 */
    public static final String LOGIN_WAIT_USER = "WAIT_USER_INTERACTION";
    
    /** 收到登录成功广播 */
    public static final String LOGIN_RECEIVE_BROADCAST = "RECEIVE_SUCCESS_BROADCAST";
    
    /** 60s超时兜底 */
    public static final String LOGIN_TIMEOUT_60S = "TIMEOUT_60S";
    
    /** 支付宝SDK授权 */
    public static final String LOGIN_ALIPAY_SDK = "ALIPAY_SDK_AUTH";
    
    /** 获取用户信息 */
    public static final String LOGIN_GET_USER_PROFILE = "GET_USER_PROFILE";
    
    // ==================== bind 阶段 ====================
    
    /** 检查当前绑定状态 */
    public static final String BIND_CHECK_STATUS = "CHECK_BIND_STATUS";
    
    /** 注册广播接收器 */
    public static final String BIND_REGISTER_BROADCAST = "REGISTER_BROADCAST";
    
    /** 收到绑定成功广播 */
    public static final String BIND_RECEIVE_BROADCAST = "RECEIVE_BIND_BROADCAST";
    
    /** 60s超时兜底 */
    public static final String BIND_TIMEOUT_60S = "TIMEOUT_60S";
    
    /** 保存用户信息 */
    public static final String BIND_SAVE_USER = "SAVE_USER_INFO";
    
    /** RPC更新绑定 */
    public static final String BIND_RPC_CHANGE_ALIPAY = "RPC_changeAlipay";
    
    /** 拉起支付宝授权 */
    public static final String BIND_ALIPAY_AUTH = "ALIPAY_AUTH_TASK";
    
    /** RPC统一登录 */
    public static final String BIND_RPC_UNIFY_LOGIN = "RPC_alipayAuthUnifyLogin";
    
    // ==================== getUserInfo 阶段 ====================
    
    /** 检查访客模式 */
    public static final String GET_USER_INFO_CHECK_GUEST = "CHECK_GUEST_MODE";
    
    /** 读取用户缓存信息 */
    public static final String GET_USER_INFO_READ_CACHE = "READ_USER_PROFILE_CACHE";
    
    /** RPC查询基础信息 */
    public static final String GET_USER_INFO_RPC_QUERY_BASE = "RPC_queryUserBaseInfo";
    
    /** 解密用户信息 */
    public static final String GET_USER_INFO_DECRYPT = "DECRYPT_USER_INFO";
    
    /** 解析用户信息 */
    public static final String GET_USER_INFO_PARSE = "PARSE_USER_INFO";
    
    // ==================== share 阶段 ====================
    
    /** 检查URL */
    public static final String SHARE_CHECK_URL = "CHECK_URL";
    
    /** 检查访客模式 */
    public static final String SHARE_CHECK_GUEST = "CHECK_GUEST_MODE";
    
    /** 检查Activity */
    public static final String SHARE_CHECK_ACTIVITY = "CHECK_ACTIVITY";
    
    /** RPC查询闪应用分享信息 */
    public static final String SHARE_RPC_FLASH = "RPC_queryFlashAppShare";
    
    /** RPC查询广场应用分享信息 */
    public static final String SHARE_RPC_SQUARE = "RPC_querySquareAppShare";
    
    /** 初始化分享面板 */
    public static final String SHARE_INIT_PANEL = "INIT_SHARE_PANEL";
    
    /** 保存图片到相册 */
    public static final String SHARE_SAVE_IMAGE = "SAVE_IMAGE";
    
    /** 复制链接 */
    public static final String SHARE_COPY_LINK = "COPY_LINK";
    
    /** 生成二维码 */
    public static final String SHARE_GENERATE_QR = "GENERATE_QR";
    
    /** 分享到QQ */
    public static final String SHARE_CHANNEL_QQ = "CHANNEL_QQ";
    
    /** 分享到QQ空间 */
    public static final String SHARE_CHANNEL_QZONE = "CHANNEL_QZONE";
    
    /** 分享到微信 */
    public static final String SHARE_CHANNEL_WECHAT = "CHANNEL_WECHAT";
    
    /** 调用系统分享 */
    public static final String SHARE_CHANNEL_SYSTEM = "CHANNEL_SYSTEM";
}
