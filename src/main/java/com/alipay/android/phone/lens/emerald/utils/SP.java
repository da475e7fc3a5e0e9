/*
 * Enum singleton over one SharedPreferences holding camera screen settings and records. These
 * include a per-tab animation play record that expires after a day, the translation target
 * language, a per-account permission guide flag, an audio permission flag, live auto-detect and
 * transcript switches, text-to-speech and save-origin settings, and three live track strings. Each
 * method reads prefs directly. Until prefs is set on INSTANCE, getters return fixed defaults and
 * setters write nothing.
 */
package com.alipay.android.phone.lens.emerald.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.middleware.api.account.AccountManagerService;

/**
 * SharedPreferences，本地缓存
 *
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public enum SP {
    /**
     * The one shared instance; its prefs field is public and writable, so whoever sets it chooses
     * the store for all callers.
     */
    INSTANCE;

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each getter has its own fallback when this is null, which can differ from its default for a
     * missing key.
     */
    public SharedPreferences prefs;
    public SharedPreferences fallbackPrefs;

    /**
     *<p>
     *判断拍摄 tab 对应的 lottie 动画播放次数是否已达到疲劳值
     * </p>
     */
    public final boolean isShutterTabLottieFatigued(String tabType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(tabType, this, redirect, "1", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // The record is one JSON object in a string, mapping each tab type to an object with count
        // and ts in milliseconds; a record that parses to null or lacks tabType counts as not
        // fatigued.
        if (prefs != null) {
            String record = prefs.getString("key_shutter_tab_lottie_fatigue", "");
            LogCatLog.d("emerald_eyes_sp", "checkShutterTabLottieFatigue, tabType=" + tabType + ", record=" + record);
            JSONObject json = JSON.parseObject(record);
            if (json != null) {
                JSONObject j = json.getJSONObject(tabType);
                if (j != null) {
                    int count = j.getIntValue("count");// 记录的动画播放次数
                    long ts = j.getLongValue("ts");
                    // 86400000 ms is 24 hours; a ts of 0 or less never expires, and an expired
                    // entry is removed and written back, so this check can change stored data.
                    if (ts > 0 && System.currentTimeMillis() - ts > 86400000L) {//记录超过一天则清除
                        json.remove(tabType);
                        String s = json.toString();
                        LogCatLog.d("emerald_eyes_sp", "checkShutterTabLottieFatigue, clear, record=" + s);
                        prefs.edit().putString("key_shutter_tab_lottie_fatigue", s).apply();
                        return false;
                    }

                    // The limit comes from the lottieFatigue field of the config, and an empty
                    // config or a parse error keeps 3; with limit 3, count 3 is fatigued and count
                    // 2 is not.
                    int fatigue = 3;
                    try {
                        String config = AlipayUtils.getConfig2("config_emerald_photograph_animation_resource");//默认最多播放3次
                        if (!TextUtils.isEmpty(config)) {
                            fatigue = new org.json.JSONObject(config).optInt("lottieFatigue", 3);
                        }
                    } catch (Throwable e) {
                        LogCatLog.e("AlipayUtils", "getShutterTabLottieId", e);
                    }

                    LogCatLog.d("emerald_eyes_sp", "checkShutterTabLottieFatigue, count=" + count + ", fatigue=" + fatigue);
                    return count >= fatigue;
                }
            }
        }
        return false;
    }

    /**
     *<p>
     *获取翻译结果的目标语言
     * </p>
     */
    public final String getTargetLanguage() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // Returns zh both when prefs is unset and when no language has been saved.
        if (prefs != null) {
            return prefs.getString("key_target_language", "zh");
        }
        return "zh";
    }

    /**
     *<p>
     *是否展示过相机权限引导弹窗
     * </p>
     */
    public final boolean hasShownCameraPermissionGuide() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // The key ends with the account user id, so each account has its own flag and a new
        // account starts at false.
        String sp = "key_has_show_camera_permission_guide_dialog_senlin_" + AccountManagerService.INSTANCE.getAlipayUserId();
        return prefs != null && prefs.getBoolean(sp, false);
    }

    /**
     *<p>
     *获取直播取词设置
     * </p>
     *
     * @param scene 场景：TRANSLATE为翻译，其余为知识
     */
    public final boolean isLiveAutoDetectEnabled(String scene) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(scene, this, redirect, "4", String.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (prefs == null) {
            return true;
        }
        // Only an exact TRANSLATE picks the translate key; any other scene, null included, reads
        // the knowledge key, and both default to true.
        return TextUtils.equals(scene, "TRANSLATE") ?
                prefs.getBoolean("key_live_auto_detect_enabled_translate", true) : prefs.getBoolean("key_live_auto_detect_enabled_knowledge", true);
    }

    /**
     *<p>
     *实时字卡模块是否显示原文本
     * </p>
     */
    public final boolean isLiveShowTranscript() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        // A missing key counts as shown, but an unset prefs gives false.
        return prefs != null && prefs.getBoolean("key_live_show_transcript", true);
    }

    /**
     *<p>
     *文本朗读功能是否打开
     * </p>
     */
    public final boolean isTextToSpeechEnabled() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        Toast toast = AlipayUtils.toast;
        // Off when the key is missing or prefs is unset.
        return prefs != null && prefs.getBoolean("key_open_text_to_speech", false);
    }

    /**
     *<p>
     *实时字卡上报track日志
     * </p>
     */
    public final void setEmeraldLiveAmaTrack(String trackData) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(trackData, this, redirect, "7", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("emerald_eyes_sp", "setEmeraldLiveAmaTrack, trackData=" + trackData);
        // Each track setter overwrites its key with the latest string instead of appending to it.
        if (prefs != null) {
            prefs.edit().putString("key_emerald_live_ama_track", trackData).apply();
        }
    }

    /**
     * 实时字卡半双工模式track日志
     */
    public final void setEmeraldLiveAmaTrackHalfDuplex(String trackData) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(trackData, this, redirect, "8", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("emerald_eyes_sp", "setEmeraldLiveAmaTrackHalfDuplex, trackData=" + trackData);
        if (prefs != null) {
            prefs.edit().putString("key_emerald_live_ama_track_half_duplex", trackData).apply();
        }
    }

    /**
     *<p>
     *实时卡片track日志
     * </p>
     */
    public final void setEmeraldLiveCardTrack(String trackData) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(trackData, this, redirect, "9", String.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("emerald_eyes_sp", "setEmeraldLiveCardTrack, trackData=" + trackData);
        if (prefs != null) {
            prefs.edit().putString("key_emerald_live_card_track", trackData).apply();
        }
    }

    /**
     *<p>
     *保存是否已经尝试过请求录音权限
     * </p>
     */
    public final void setHasTriedRequestAudioPermission() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "10", void.class).isSupported) {
            return;
        }
        LogCatLog.d("emerald_eyes_sp", "setHasTriedRequestAudioPermission, has=true");
        if (prefs != null) {
            // Only ever writes true; nothing in this class resets the flag.
            prefs.edit().putBoolean("key_has_tried_request_audio_permission", true).apply();
        }
    }

    /**
     *<p>
     *实时字卡模块 是否显示原文本
     * </p>
     *
     * @param show false，不显示；true，显示
     */
    public final void setLiveShowTranscript(boolean show) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(show), this, redirect, "11", boolean.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("emerald_eyes_sp", "setLiveShowTranscript, enabled=" + show);
        if (prefs != null) {
            // Same key that isLiveShowTranscript reads, so the value saved here is what it returns
            // afterwards.
            prefs.edit().putBoolean("key_live_show_transcript", show).apply();
        }
    }

    /**
     *<p>
     * 保存图片是否保存原图
     * </p>
     */
    public final void setSaveOrigin(boolean origin) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(origin), this, redirect, "12", boolean.class, void.class).isSupported) {
            return;
        }
        LogCatLog.d("emerald_eyes_sp", "setSaveOrigin, enabled=" + origin);
        if (prefs != null) {
            prefs.edit().putBoolean("key_setting_save_origin", origin).apply();
        }
    }
}
