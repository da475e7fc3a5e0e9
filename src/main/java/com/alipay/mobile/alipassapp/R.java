package com.alipay.mobile.alipassapp;

/** Resource ids of the card-pack bundle (package 0x4a, src/main/res-4a). */
public final class R {
    public static final class drawable {
        public static final int all_suitable = 0x4a020000;
        public static final int gotop_icon_dark = 0x4a020001;
        public static final int gotop_icon_white = 0x4a020002;
    }

    public static final class id {
        public static final int empty_view = 0x4a050000;
        public static final int flex_card_container = 0x4a050001;
        public static final int iv_recommend_float = 0x4a050002;
        public static final int iv_recommend_item = 0x4a050003;
        public static final int listView = 0x4a050004;
        public static final int ll_recommend_item = 0x4a050005;
        public static final int root = 0x4a050006;
        public static final int titleBar = 0x4a050007;
        public static final int title_bar = 0x4a050008;
        public static final int top_fix_container = 0x4a050009;
        public static final int tv_recommend_float = 0x4a05000a;
        public static final int tv_recommend_item = 0x4a05000b;
        public static final int tv_shop_prompt = 0x4a05000c;
        public static final int v_top_padding = 0x4a05000d;
    }

    public static final class layout {
        public static final int alipass_main_recommend_voucher_float = 0x4a030000;
        public static final int alipass_main_recommend_voucher_join = 0x4a030001;
        public static final int alipass_main_recommend_voucher_join_item = 0x4a030002;
        public static final int alp_list_page_activity = 0x4a030003;
        public static final int suitable_stores = 0x4a030004;
        public static final int suitable_stores_list_header = 0x4a030005;
    }

    public static final class string {
        public static final int alipass_default_card = 0x4a040000;
        public static final int alipass_default_coup = 0x4a040001;
        public static final int alipass_default_invoice = 0x4a040002;
        public static final int alipass_no_suitable_shop = 0x4a040003;
        public static final int alipass_success_msg = 0x4a040004;
        public static final int alipass_suitable_all = 0x4a040005;
        public static final int alipass_tab_card_new = 0x4a040006;
        public static final int alipass_tab_card_up_new = 0x4a040007;
        public static final int alipass_tab_cert_new = 0x4a040008;
        public static final int alipass_tab_ticket_new = 0x4a040009;
        public static final int alipass_tab_voucher_new = 0x4a04000a;
        public static final int clear_expired_already = 0x4a04000b;
        public static final int clear_expired_cleaning = 0x4a04000c;
        public static final int clear_expired_data = 0x4a04000d;
        public static final int kb_suitable_shop_prompt = 0x4a04000e;
        public static final int nomore_text = 0x4a04000f;
        public static final int str_expired_card = 0x4a040010;
        public static final int str_expired_pass = 0x4a040011;
        public static final int str_expired_ticket = 0x4a040012;
    }
}
