/*
 * Declares the hooks for crash-related downgrade handling. It has a register/unregister pair for
 * an abnormal listener, a check that takes a downgrade key and entry id, and begin/finish writes
 * keyed by template name and resource id.
 */
package com.alipay.mobile.cardintegration.protocol;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @ClassName: ACICrashDownGradeHandler
 * @Description: sdk 处理一些相关的方法降级策略。
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public interface ACICrashDownGradeHandler {
    void registerAbnormalListener();

    void unregisterAbnormalListener();

    boolean doNotDowngrade(String downgradeKey,String entryId);

    void writeResourceIdBegin(String templateName,String resourceId);

    void writeResourceIdFinish(String templateName,String resourceId);

}
