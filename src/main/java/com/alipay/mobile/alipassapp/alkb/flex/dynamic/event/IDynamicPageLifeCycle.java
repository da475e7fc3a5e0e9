/*
 * Callback contract for a dynamic page's lifecycle: script load start and finish with template id,
 * version and file id, data load and update per component type, and page creation and destruction.
 */
package com.alipay.mobile.alipassapp.alkb.flex.dynamic.event;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public interface IDynamicPageLifeCycle {
    void onDynamicJsLoaded(String cubeTemplateId, String cubeVersion, String fileId, String message);

    void onStartLoadDynamicJs(String cubeTemplateId, String cubeVersion, String fileId, String message);

    void dataLoaded(String componentType);

    void updateData(String componentType);
    void onPageCreate();
    void onDestroy();
}
