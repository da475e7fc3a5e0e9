package social.io.reactivex;

/**
 * Resource ids of bundle android-phone-chatRTC (package id 0x2a), the ones this package uses.
 */
public final class R {
    public static final class drawable {
        public static final int ic_real_name_female = 0x2a050001;
        public static final int ic_real_name_female_en = 0x2a050002;
        public static final int ic_real_name_female_en_young = 0x2a050003;
        public static final int ic_real_name_female_hk = 0x2a050004;
        public static final int ic_real_name_female_hk_young = 0x2a050005;
        public static final int ic_real_name_female_young = 0x2a050006;
        public static final int ic_real_name_male = 0x2a050007;
        public static final int ic_real_name_male_en = 0x2a050008;
        public static final int ic_real_name_male_en_young = 0x2a050009;
        public static final int ic_real_name_male_hk = 0x2a05000a;
        public static final int ic_real_name_male_hk_young = 0x2a05000b;
        public static final int ic_real_name_male_young = 0x2a05000c;
        public static final int ic_real_name_unkown = 0x2a05000d;
        public static final int ic_real_name_unkown_en = 0x2a05000e;
        public static final int ic_real_name_unkown_en_young = 0x2a05000f;
        public static final int ic_real_name_unkown_hk = 0x2a050010;
        public static final int ic_real_name_unkown_hk_young = 0x2a050011;
        public static final int ic_real_name_unkown_young = 0x2a050012;
        public static final int ic_unreal_name = 0x2a050013;
        public static final int ic_unreal_name_en = 0x2a050014;
        public static final int ic_unreal_name_en_young = 0x2a050015;
        public static final int ic_unreal_name_hk = 0x2a050016;
        public static final int ic_unreal_name_hk_young = 0x2a050017;
        public static final int ic_unreal_name_young = 0x2a050018;
    }
}
