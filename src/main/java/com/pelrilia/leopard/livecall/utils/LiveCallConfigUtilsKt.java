/*
 * Collects the keys of live call switches and settings as private string constants. The class has
 * no methods, so nothing inside it reads these keys or supplies their values. Most keys are
 * lowercase with an lp_ or leopard_ prefix. The welcome text key is the lowercase exception: it
 * starts with config_ instead.
 */
package com.pelrilia.leopard.livecall.utils;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Final and holding only private static constants, so it exposes nothing to other classes; a key
 * here must be made non-private or copied before other code can use it.
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class LiveCallConfigUtilsKt {

    /**
     * 开关：是否支持实时通话功能
     */
    private static final String LP_SUPPORT_LIVE_CALL = "lp_support_live_call";

    /**
     * 开关：是否支持实时通话功能 V2 版
     */
    private static final String LP_SUPPORT_LIVE_CALL_V2 = "lp_support_live_call_v2";

    /**
     * 开关：实时通话是否开启欢迎语音频
     */
    private static final String LP_LIVE_CALL_ENABLE_WELCOME_AUDIO = "lp_live_call_enable_welcome_audio";

    /**
     * 开关：实时通话是否允许 unsafe 音频播放
     */
    private static final String LP_LIVE_CALL_ENABLE_UNSAFE_AUDIO_PLAY = "lp_live_call_enable_unsafe_audio_play";

    /**
     * Unlike the other keys, this value is uppercase and matches its constant name exactly, so a
     * case-sensitive lookup must use it in this form.
     */
    private static final String LEOPARD_AI_TEXT = "LEOPARD_AI_TEXT";

    /**
     * 开关：是否开启三球体动画
     */
    private static final String LEOPARD_TRIPLE_SPHERE_ANIMATION_ENABLED = "leopard_triple_sphere_animation_enabled";

    /**
     * 实时通话控制：视频帧率
     */
    private static final String LP_LIVE_CALL_VIDEO_FPS = "lp_live_call_video_fps";

    /**
     * 实时通话控制：是否启用 fusion 的 dump 功能
     */
    private static final String LP_LIVE_CALL_FUSION_DUMP_ENABLE = "lp_live_call_fusion_dump_enable";

    /**
     * 实时通话控制：是否启用硬件 3A
     */
    private static final String LP_LIVE_CALL_HARD_3A_ENABLE = "lp_live_call_hard_3a_enable";

    /**
     * 实时通话控制：live call 创建成功后 dismiss 的延时
     */
    private static final String LP_LIVE_CALL_CREATE_SUCCESS_DISMISS_DELAY = "lp_live_call_create_success_dismiss_delay";

    /**
     * 实时通话开关：是否显示切换角色的控件
     */
    private static final String LP_LIVE_CALL_SHOW_CHANGE_ROLE = "lp_live_call_show_change_role";

    /**
     * 实时通话配置：欢迎语
     */
    private static final String LP_LIVECALL_WELCOME = "config_emerald_livecall_welcometext";

    /**
     * 开关：实时通话是否开启摄像头
     */
    private static final String LP_LIVE_CALL_CAMERA_ENABLE = "lp_live_call_camera_enable";

    /**
     * 实时通话控制：LLM 无响应时的超时设置
     */
    private static final String LP_LIVE_CALL_NO_LLM_TIMEOUT = "lp_live_call_no_llm_timeout";

    /**
     * 实时通话控制：TTS 无响应时的超时设置
     */
    private static final String LP_LIVE_CALL_NO_TTS_TIMEOUT = "lp_live_call_no_tts_timeout";

    /**
     * 开关：实时通话是否启用 coorded 退出动画
     */
    private static final String LP_LIVECALL_COORDED_EXIT_ANIM_ENABLED = "lp_livecall_coorded_exit_anim_enabled";

    /**
     * 开关：实时通话是否启用 coorded 进入动画
     */
    private static final String LP_LIVECALL_COORDED_ENTRY_ANIM_ENABLED = "lp_livecall_coorded_entry_anim_enabled";

    /**
     * 开关：实时通话字幕是否使用纯文本模式
     */
    private static final String LP_LIVE_CALL_SUBTITLE_PLAIN_TEXT_MODE = "lp_live_call_subtitle_plain_text_mode";
}
