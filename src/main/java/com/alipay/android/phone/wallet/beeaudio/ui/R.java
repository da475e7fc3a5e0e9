package com.alipay.android.phone.wallet.beeaudio.ui;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-beeaudio", Level = "product", BundleName = "android-phone-wallet-beeaudio")
public final class R {
    // Set by the hotfix framework to redirect the constructor
    public static ChangeQuickRedirect patchRedirect;

    public R() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-beeaudio", Level = "product", BundleName = "android-phone-wallet-beeaudio")
    public static final class attr {
        public static int play_icon = 941686785;
        public static int pause_icon = 941686784;
        public static ChangeQuickRedirect patchRedirect;
        
        public attr() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-beeaudio", Level = "product", BundleName = "android-phone-wallet-beeaudio")
    public static final class color {
        public static int col_white = 941752322;
        public static int col_default_bg = 941752321;
        public static int col_dark_hint = 941752320;
        public static ChangeQuickRedirect patchRedirect;
        
        public color() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-beeaudio", Level = "product", BundleName = "android-phone-wallet-beeaudio")
    public static final class dimen {

        public static int di_audio_cover_empty_top_margin = 941817856;
        public static ChangeQuickRedirect patchRedirect;
        
        public dimen() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-beeaudio", Level = "product", BundleName = "android-phone-wallet-beeaudio")
    public static final class drawable {
        public static int ic_play_anim_0 = 941883412;
        public static int ic_play_anim_1 = 941883413;
        public static int ic_play_anim_10 = 941883414;
        public static int ic_play_anim_11 = 941883415;
        public static int ic_play_anim_12 = 941883416;
        public static int ic_play_anim_13 = 941883417;
        public static int ic_play_anim_14 = 941883418;
        public static int ic_play_anim_15 = 941883419;
        public static int ic_play_anim_16 = 941883420;
        public static int ic_play_anim_17 = 941883421;
        public static int ic_play_anim_18 = 941883422;
        public static int ic_play_anim_19 = 941883423;
        public static int ic_play_anim_2 = 941883424;
        public static int ic_play_anim_20 = 941883425;
        public static int ic_play_anim_21 = 941883426;
        public static int ic_play_anim_22 = 941883427;
        public static int ic_play_anim_23 = 941883428;
        public static int ic_play_anim_3 = 941883429;
        public static int ic_play_anim_4 = 941883430;
        public static int ic_play_anim_5 = 941883431;
        public static int ic_play_anim_6 = 941883432;
        public static int ic_play_anim_7 = 941883433;
        public static int ic_play_anim_8 = 941883434;
        public static int ic_play_anim_9 = 941883435;
        public static int ic_bottom_bg = 941883408;
        public static int ic_audio_playing = 941883407;
        public static int ic_audio_play = 941883406;
        public static int ic_audio_pause = 941883405;
        public static int drawable_card_item_default = 941883404;
        public static int dr_music_list_divider = 941883403;
        public static int dr_col_ffffff = 941883402;
        public static int dr_col_bfbfbf = 941883401;
        public static int dr_audio_seek_bar = 941883400;
        public static int audio_shut_down = 941883399;
        public static int audio_play = 941883398;
        public static int audio_close = 941883397;
        public static int apbg_audio_process_font = 941883396;
        public static int apbg_audio_process_bar = 941883395;
        public static int apbg_audio_play = 941883394;
        public static int apbg_audio_pause = 941883393;
        public static int anim_audio_playing = 941883392;
        public static int ic_card_item_play = 941883409;
        public static int ic_card_top_play = 941883410;
        public static int ic_cover_empty = 941883411;
        public static int ic_seek_first = 941883437;
        public static int ic_seek_second = 941883438;
        public static int ic_seek_dot = 941883436;
        public static int progress_bar_audio = 941883440;
        public static int ic_top_bg = 941883439;
        public static ChangeQuickRedirect patchRedirect;
        
        public drawable() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-beeaudio", Level = "product", BundleName = "android-phone-wallet-beeaudio")
    public static final class id {
        public static int tb_title_bar = 941948942;
        public static int tv_audio_close = 941948944;
        public static int iv_cover_empty = 941948935;
        public static int iv_audio_playing = 941948934;
        public static int iv_audio_cover = 941948933;
        public static int apbg_play = 941948929;
        public static int v_separate = 941948950;
        public static int iv_play_btn = 941948937;
        public static int iv_prev_btn = 941948938;
        public static int iv_next_btn = 941948936;
        public static int sb_progress_control = 941948940;
        public static int tv_song_duration = 941948949;
        public static int tv_played_time = 941948948;
        public static int tv_audio_extra_info = 941948945;
        public static int tv_audio_author = 941948943;
        public static int tv_audio_name = 941948946;
        public static int tv_audio_playing = 941948947;
        public static int ll_audio = 941948939;
        public static int apbg_process_pb = 941948931;
        public static int apbg_play_btn = 941948930;
        public static int apbg_total = 941948932;
        public static int apbg_current = 941948928;
        public static int selected = 941948941;

        public static ChangeQuickRedirect patchRedirect;

        public id() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-beeaudio", Level = "product", BundleName = "android-phone-wallet-beeaudio")
    public static final class layout {
        public static int activity_general_audio_play = 942014464;
        public static int view_apbg_audio_layout = 942014465;
        public static int view_audio_info = 942014466;
        public static int view_audio_info2 = 942014467;
        public static ChangeQuickRedirect patchRedirect;
        
        public layout() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-beeaudio", Level = "product", BundleName = "android-phone-wallet-beeaudio")
    public static final class string {

        public static int str_playing_unknow_song_name = 942080010;
        public static int str_no_name_song = 942080009;
        public static int str_music_playing = 942080008;
        public static int str_is_playing = 942080007;
        public static int str_default_time = 942080006;
        public static int str_current_playing = 942080005;
        public static int str_audio_playing_icon = 942080004;
        public static int state_error = 942080003;
        public static int h5_record = 942080002;
        public static int default_music_list_title = 942080001;
        public static int audio_loading = 942080000;
        public static ChangeQuickRedirect patchRedirect;
        
        public string() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-beeaudio", Level = "product", BundleName = "android-phone-wallet-beeaudio")
    public static final class style {
        public static int audio_progress_seek = 942145536;
        public static ChangeQuickRedirect patchRedirect;
        
        public style() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }

    @MpaasClassInfo(ExportJarName = "unknown", Product = ":android-phone-wallet-beeaudio", Level = "product", BundleName = "android-phone-wallet-beeaudio")
    public static final class styleable {
        public static int[] AudioControlBtn = new int[] {
                941686784, 941686785
        };
        public static int AudioControlBtn_play_icon = 1;
        public static int AudioControlBtn_pause_icon = 0;
        public static ChangeQuickRedirect patchRedirect;

        public styleable() {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "1");
                if (code != null) {
                    code.afterSuper(this);
                    return;
                }
            }
        }
    }
}
