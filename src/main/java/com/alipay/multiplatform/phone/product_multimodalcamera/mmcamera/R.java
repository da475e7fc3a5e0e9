package com.alipay.multiplatform.phone.product_multimodalcamera.mmcamera;

/** Resource ids of the multimodal camera bundle (package 0x5b, src/main/res-5b) that its camera test screen uses. */
public final class R {
    public static final class id {
        public static int entry_flash_btn = 0x5b020000;
        public static int entry_zoom_btn = 0x5b020001;
        public static int preview_container = 0x5b020002;
        public static int switch_camera_btn = 0x5b020003;
        public static int take_pic_btn = 0x5b020004;
        public static int touch_focus_btn = 0x5b020005;
    }

    public static final class layout {
        public static int activity_mmcamera = 0x5b030000;
    }
}
