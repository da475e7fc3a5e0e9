package com.alipay.android.phone.lens.emerald.utils;

import java.util.HashSet;

/** The lens product version, read once from config by the first page that enters (EmeraldEyesUiController). */
public class ProductVersionUtils {
    public static final ProductVersionUtils INSTANCE = new ProductVersionUtils();
    /** Page ids (hashId) that have run the one-time read. */
    public final HashSet<Long> initializedIds = new HashSet<>();
    public String productVersion;

    /** The page with this id is gone. */
    public void release(long id) {
        initializedIds.remove(id);
    }
}
