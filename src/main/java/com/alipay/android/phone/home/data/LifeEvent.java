/*
 * Lifecycle contract for items backed by a BasicModel subtype T. Callers drive resume, pause,
 * exposure, reset and destroy, read the cached model and SPM extra info, and request an auto SPM
 * log for a given model.
 */
package com.alipay.android.phone.home.data;

import com.alipay.android.phone.home.data.model.BasicModel;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public interface LifeEvent<T extends BasicModel> {
    T getCacheModel();

    Map<String, String> getSpmExtInfos();

    void onDestroy();

    void onExpose();

    void onLogAutoSpm(T t);

    void onPause();

    void onReset();

    void onResume();
}
