/*
 * Holds two process-wide static fields, the simulation flag and the picked video Uri, which the
 * picker fragment writes; volatile makes each write visible to other threads.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.net.Uri;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Debug 模式「选取视频模拟识别」所需的状态，集中存放。
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public abstract class DebugVideoSimulationState {

  public static volatile boolean simulationEnabled;
  public static volatile Uri pickedVideoUri;
}
