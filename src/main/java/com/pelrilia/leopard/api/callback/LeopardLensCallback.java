/*
 * Defines the lens callback, which carries events between the lens screen and the main side
 * through notifyLensEvent as an ACTION id plus a parameter map. The ids cover input button events,
 * which share their values with LeopardInputCallback up to 0xFF107. They also cover main-side
 * notifications: haptics, keyboard, mic and camera state, closing, the camera view and toasts. The
 * maps use PARAM keys whose values are the matching CONST strings, for example
 * PARAM_INPUT_MIC_STATE set to CONST_INPUT_MIC_STATE_MUTED.
 */
package com.pelrilia.leopard.api.callback;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * 透视屏（主端）回调
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_leopard_api", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_leopard_api")
public interface LeopardLensCallback {
    // 主面板通知
    int ACTION_INPUT_KEYBOARD = 0xFF101; // 键盘事件
    int ACTION_INPUT_AUDIO = 0xFF102; // 麦克风
    int ACTION_INPUT_KNOWLEDGE = 0xFF103; // 知识按钮事件
    int ACTION_INPUT_CREATE = 0xFF104; // 创建按钮事件
    int ACTION_INPUT_CLOSE_EYE = 0xFF105; // 收起按钮事件
    int ACTION_INPUT_EDITTEXT = 0xFF107; // 开始输入文本事件
    int ACTION_INPUT_SUBMIT_TEXT = 0xFF106; // 发送文本事件
    /**
     * Here 0xFF108 means a color switch, while LeopardInputCallback and LeopardLensDetailCallback
     * give the same number other meanings.
     */
    int ACTION_INPUT_COLOR = 0xFF108; // 颜色切换事件

    // 主端通知、主端切换
    int ACTION_HAPTIC_FEEDBACK = 0xFF109; // 震动事件
    /**
     * Ids are grouped by purpose, not by value: the keyboard ids 0xFF113 and 0xFF114 are listed
     * before 0xFF110 to 0xFF112.
     */
    int ACTION_KEYBOARD_OPEN = 0xFF113; // 显示键盘
    int ACTION_KEYBOARD_CLOSE = 0xFF114; // 键盘消失
    /**
     * The mic state key and its four values appear below as PARAM_INPUT_MIC_STATE and the
     * CONST_INPUT_MIC_STATE strings.
     */
    int ACTION_CHANGE_INPUT_MIC_STATE = 0xFF110; // 切换麦克风状态
    int ACTION_CHANGE_TAKE_PIC_STATE = 0xFF111; // 切换拍照状态
    int ACTION_CLOSE_EYE = 0xFF112; // 关闭透视屏
    int ACTION_SHOW_LENS_CAMERA_VIEW = 0xFF115; // 打开相机采集view
    int ACTION_HIDE_LENS_CAMERA_VIEW = 0xFF116; // 关闭相机采集view
    int ACTION_SHOW_TOAST = 0xFF117; // 显示吐司

    // configs
    String CONFIG_EMERALD_NEW_VIDEO_ENTITY = "config_emerald_new_video_entity"; // 配置新视频入口
    String CONFIG_LP_OPEN_EYE_SKIP_BIND_ALIPAY_CHECK = "LP_OPEN_EYE_SKIP_BIND_ALIPAY_CHECK";
    String CONFIG_EMERALD_ENABLE_HALF_DUPLEX_MODE_1130 = "config_emerald_enable_half_duplex_mode_1130";
    String CONFIG_EMERALD_ENABLE_HALF_DUPLEX_MODE_1130_REMEMBER_AMA_STATE = "config_emerald_enable_pt1_remember_ama_state"; // 记住上次Ama状态
    /**
     * Only the lens side declares this auto AMA key; LeopardInputCallback has
     * PARAM_ENABLE_LIVE_AUTO_AMA with a different string.
     */
    String CONFIG_EMERALD_AMA_MIC_STATE_AUTOAMA = "config_emerald_ama_mic_state_autoama";
    String CONFIG_EMERALD_ENABLE_TRANSLATE = "config_emerald_enable_translate";
    String CONFIG_EMERALD_ENABLE_IMAGINATION = "config_emerald_enable_imagination";

    // callback params
    String PARAM_HAPTIC_VIEW = "PARAM_HAPTIC_VIEW"; // 触发震动的view
    /**
     * The level value is one of the five CONST_HAPTIC_LEVEL strings, running from heavy to light,
     * plus success and failure.
     */
    String PARAM_HAPTIC_LEVEL = "PARAM_HAPTIC_LEVEL"; // 震动等级
    String CONST_HAPTIC_LEVEL_THUD = "CONST_HAPTIC_LEVEL_THUD"; // 重
    String CONST_HAPTIC_LEVEL_CLICK = "CONST_HAPTIC_LEVEL_CLICK"; // 中
    String CONST_HAPTIC_LEVEL_TICK = "CONST_HAPTIC_LEVEL_TICK"; // 轻
    String CONST_HAPTIC_LEVEL_NOTICE_SUCCESS = "CONST_HAPTIC_LEVEL_NOTICE_SUCCESS"; // 成功
    String CONST_HAPTIC_LEVEL_NOTICE_FAILURE = "CONST_HAPTIC_LEVEL_NOTICE_FAILURE"; // 失败
    String PARAM_INPUT_MIC_STATE = "PARAM_INPUT_MIC_STATE"; // 麦克风状态
    String CONST_INPUT_MIC_STATE_UNMUTE = "CONST_INPUT_MIC_STATE_UNMUTE"; // 打开状态
    String CONST_INPUT_MIC_STATE_MUTED = "CONST_INPUT_MIC_STATE_MUTED"; // 关闭状态
    String CONST_INPUT_MIC_STATE_LOADING = "CONST_INPUT_MIC_STATE_LOADING"; // 准备状态
    String CONST_INPUT_MIC_STATE_NO_PERMISSION = "CONST_INPUT_MIC_STATE_NO_PERMISSION"; // 无权限失败状态

    String PARAM_TAKE_PIC_STATE = "PARAM_TAKE_PIC_STATE"; // 相机状态
    /**
     * The camera state has only two values, ready and recovery, unlike the four mic states.
     */
    String CONST_TAKE_PIC_STATE_READY = "CONST_TAKE_PIC_STATE_READY";
    String CONST_TAKE_PIC_STATE_RECOVERY = "CONST_TAKE_PIC_STATE_RECOVERY";
    
    String PARAM_LENS_CHANGE_INPUT_COLOR_MIDDLE = "PARAM_LENS_CHANGE_INPUT_COLOR_MIDDLE"; // 输入颜色
    String PARAM_LENS_CHANGE_INPUT_COLOR_BICOLOR = "PARAM_LENS_CHANGE_INPUT_COLOR_BICOLOR"; // 输入双色
    
    
    /**
     * The identify mode values line up with the knowledge, translate and imagination mode ids in
     * LeopardInputCallback.
     */
    String PARAM_IDENTIFY_MODE = "PARAM_IDENTIFY_MODE"; // 识别模式
    String CONST_IDENTIFY_MODE_KNOWLEDGE = "CONST_IDENTIFY_MODE_KNOWLEDGE"; // 理解模式
    String CONST_IDENTIFY_MODE_TRANSLATE = "CONST_IDENTIFY_MODE_TRANSLATE"; // 翻译模式
    String CONST_IDENTIFY_MODE_IMAGINATION = "CONST_IDENTIFY_MODE_IMAGINATION"; // 想象模式

    /**
     * Same strings as the matching keys in LeopardInputCallback, so an id read from one map works
     * for both.
     */
    String PARAM_KEY_LIVE_ID = "live_id";


    String PARAM_KEY_AUDIO_PANEL_ID = "panel_id";
    String PARAM_KEY_SUBMIT_ID = "submit_id";

    /**
     * Toast parameters are the text, a duration and a drawable id; the untyped map leaves their
     * value types open.
     */
    String PARAM_TOAST_TEXT = "PARAM_TOAST_TEXT"; // 吐司文本
    String PARAM_TOAST_DURATION = "PARAM_TOAST_DURATION"; // 吐司时长
    String PARAM_TOAST_DRAW_ID = "PARAM_TOAST_DRAW_ID"; // 吐司图标id
    /**
     * Parameters come as an Object map, so the receiver casts each value by its key.
     */
    void notifyLensEvent(int id, Map<String, Object> params);
}
