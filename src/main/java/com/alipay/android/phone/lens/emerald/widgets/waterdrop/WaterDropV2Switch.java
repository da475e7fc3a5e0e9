package com.alipay.android.phone.lens.emerald.widgets.waterdrop;

import java.util.HashSet;

/** The live card (water drop v2) animation switch, read once per page id from config; on by default. */
public class WaterDropV2Switch {
    public static final WaterDropV2Switch INSTANCE = new WaterDropV2Switch();
    public final HashSet<Long> initializedIds = new HashSet<>();
    public boolean isEnabled = true;

    public void release(long id) {
        initializedIds.remove(id);
    }
}
