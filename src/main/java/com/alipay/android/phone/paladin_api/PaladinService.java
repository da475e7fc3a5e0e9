/*
 * Declares the component contract for creating and preloading engines, reporting and cleaning
 * sizes for arrays of ids, reacting to a JSI out-of-memory error, and deciding keep-alive restart
 * and exit.
 */
package com.alipay.android.phone.paladin_api;

import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.Component;
import com.alipay.mobile.framework.component.Impl;
import com.alipay.mobile.framework.component.InstanceType;

import java.util.Map;

/**
 * The annotation names one single-instance implementation class and, separately,
 * PaladinServiceNoOp as the no-op class; both are plain strings the compiler does not check, so
 * moving or renaming either class means editing them here.
 */
@Impl(instanceType = InstanceType.SINGLE_INSTANCE, value = "com.alipay.mobile.paladin.xengine.PaladinServiceImpl", valueNoOp = "com.alipay.android.phone.paladin_api.PaladinServiceNoOp")
@MpaasClassInfo(BundleName = "android-phone-paladin_api", ExportJarName = "unknown", Level = "product", Product = ":android-phone-paladin_api")
public interface PaladinService extends Component {

    public boolean needMainProcess(String str);

    public boolean preloadEngine(String str, String[] strArr);

    public RVEngine createEngine(String str, Node node);

    public Map<String, Long> sizeOfAppIds(String[] strArr);

    public boolean cleanOfAppIds(String[] strArr);

    public boolean onJSIOutOfMemoryError(String str, Node node, RVEngine rVEngine, String str2, Map<String, Integer> map);

    public void restartWithKeepAlive(App app, Bundle bundle, Bundle bundle2, boolean z);

    public boolean shouldUseKeepAliveOnRestart(App app, Bundle bundle, String str, String str2);

    public boolean shouldKeepAliveExit(App app, String str);

    public boolean needCloudEngine(String str);
}
