/*
 * Receives, in one onResult call, the list of FalconExploreLog entries produced by a node
 * exploration.
 */
package com.dalvebex.cube.falcon;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-cube_api", Level = "base-component", Product = "Cube引擎")
public interface NodeExploreCallback {
	public void onResult(List<FalconExploreLog> logs);
}
