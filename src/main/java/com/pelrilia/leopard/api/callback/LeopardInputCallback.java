/*
 * Defines the input panel callback. The panel calls notifyLeopardEvent with one of the
 * ACTION_INPUT ids and a map keyed by the PARAM constants here. The ids are plain ints, so any int
 * compiles, but only the listed values are defined.
 */
package com.pelrilia.leopard.api.callback;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

/**
 * 输入面板回调
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-product_leopard_api", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-product_leopard_api")
public interface LeopardInputCallback {
    // 主面板通知
    int ACTION_INPUT_KEYBOARD = 0xFF101; // 键盘事件
    int ACTION_INPUT_AUDIO = 0xFF102; // 麦克风
    int ACTION_INPUT_KNOWLEDGE = 0xFF103; // 知识按钮事件
    int ACTION_INPUT_CREATE = 0xFF104; // 创建按钮事件
    int ACTION_INPUT_CLOSE_EYE = 0xFF105; // 收起按钮事件
    /**
     * Ids are not in declaration order: EDITTEXT is 0xFF107 and SUBMIT_TEXT is 0xFF106, and the
     * mode, contrast and album ids below are mixed as well, so compare against the constants, not
     * against an order.
     */
    int ACTION_INPUT_EDITTEXT = 0xFF107; // 开始输入文本事件
    int ACTION_INPUT_SUBMIT_TEXT = 0xFF106; // 发送文本事件
    /**
     * From 0xFF108 on, the ids differ from LeopardLensCallback, where 0xFF108 is
     * ACTION_INPUT_COLOR, so an id only has meaning for the interface it arrives through.
     */
    int ACTION_INPUT_LIVECALL_SPEAKER = 0xFF108; // 视频通话扬声器
    int ACTION_INPUT_LIVECALL_MIC = 0xFF109; // 视频通话mic事件
    int ACTION_INPUT_LIVECALL_CLOSE = 0xFF110; // 关闭视频流事件
    int ACTION_INPUT_MODE_KNOWLEDGE = 0xFF111; // 切换知识理解事件
    int ACTION_INPUT_MODE_TRANSLATE = 0xFF112; // 切换画面翻译事件
    int ACTION_INPUT_MODE_IMAGINATION = 0xFF115; // 切换想象模式事件
    int ACTION_INPUT_CONTRAST = 0xFF114; // 对比按钮事件
    int ACTION_INPUT_ALBUM = 0xFF113; // 相册事件
    int ACTION_INPUT_LANGUAGE_SELECT = 0xFF116; // 语种选择事件
    // event params
    String PARAM_VIEW_INPUT_CLICK = "PARAM_VIEW_INPUT_CLICK"; // 点击参数
    String PARAM_VIEW_INPUT_TEXT_CHANGE = "PARAM_VIEW_INPUT_TEXT_CHANGE"; // 文本变化参数

    // 配置相关
    String PARAM_KEY_KNOWLEDGE_ID = "knowledgeId";
    String PARAM_KEY_AIGC_ID = "aigcId";
    String PARAM_KEY_SUBMIT_ID = "submit_id";
    String PARAM_KEY_TAB_ID = "tab_id";
    String PARAM_KEY_AUDIO_PANEL_ID = "panel_id";
    String PARAM_KEY_LIVE_ID = "live_id";
    String PARAM_IS_FROM_SENLIN_SCHEME = "param_is_from_senlin_scheme";
    /**
     * These config keys, and the live, panel and submit id keys, hold the same strings as the
     * matching constants in LeopardLensCallback, so one map entry serves both interfaces.
     */
    String PARAM_CONFIG_EMERALD_ENABLE_HALF_DUPLEX_MODE_1130 = "config_emerald_enable_half_duplex_mode_1130";
    String PARAM_CONFIG_EMERALD_ENABLE_HALF_DUPLEX_MODE_1130_REMEMBER_AMA_STATE = "config_emerald_enable_pt1_remember_ama_state";
    String PARAM_ENABLE_LIVE_AUTO_AMA = "param_enable_live_auto_ama";
    String PARAM_CONFIG_EMERALD_ENABLE_IMAGINATION = "config_emerald_enable_imagination";
    String PARAM_CONFIG_EMERALD_ENABLE_TRANSLATE = "config_emerald_enable_translate";
    String PARAM_BUBBLE_GUIDE_SCENE_CODE = "param_bubble_guide_scene_code";
    String PARAMS_CONFIG_EMERALD_NEW_VIDEO_ENTITY = "config_emerald_new_video_entity"; // 配置新视频入口
    String PARAMS_CONFIG_LP_OPEN_EYE_SKIP_BIND_ALIPAY_CHECK = "LP_OPEN_EYE_SKIP_BIND_ALIPAY_CHECK";
    /**
     * params maps these key constants to untyped values, so the receiver casts each value by its
     * key.
     */
    void notifyLeopardEvent(int id, Map<String, Object> params);



}
