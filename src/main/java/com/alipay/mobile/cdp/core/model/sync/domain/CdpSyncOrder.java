/*
 * Serializable data model that holds one public string field, cmd, which callers read and write
 * directly with no validation.
 */
package com.alipay.mobile.cdp.core.model.sync.domain;

import com.alipay.android.scheme.launch.rpc.common.ToString;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;

/**
 * 【CDP同步命令表】 数据模型类。
 */
@MpaasClassInfo(BundleName="android-phone-businesscommon-tablauncher", ExportJarName="unknown", Level="product", Product="Native框架")
public class CdpSyncOrder extends ToString implements Serializable {

	public String cmd;

}
