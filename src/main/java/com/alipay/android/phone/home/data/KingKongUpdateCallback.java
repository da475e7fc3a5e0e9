/*
 * Forwards the result of a head king-kong update. It tells the head data processor that the update
 * finished, then, when a head data callback exists, passes the model on tagged "onDataLoaded".
 */
package com.alipay.android.phone.home.data;

import com.alipay.android.phone.home.data.model.HeadKingKongModel;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 金刚位数据更新回调
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class KingKongUpdateCallback implements HeadKingKongUpdateCallback {
    private final KingKongDataCallback kingKongDataCallback;

    public KingKongUpdateCallback(KingKongDataCallback kingKongDataCallback) {
        this.kingKongDataCallback = kingKongDataCallback;
    }

    @Override
    public void onKingKongUpdate(HeadKingKongModel headKingKongEntity) {
        // The processor is notified even when there is no callback to receive the model.
        kingKongDataCallback.headDataProcessor.onHeadKingKongUpdated();
        if (kingKongDataCallback.headDataProcessor.getHeadDataCallback() != null) {
            kingKongDataCallback.headDataProcessor.getHeadDataCallback().updateHeadKingKong(headKingKongEntity, "onDataLoaded");
        }
    }

}
