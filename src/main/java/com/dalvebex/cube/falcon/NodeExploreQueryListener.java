/*
 * Receives exploration results as a map from a String key to FalconExploreLog once a query
 * finishes.
 */
package com.dalvebex.cube.falcon;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-cube_api", Level = "base-component", Product = "Cube引擎")
public interface NodeExploreQueryListener {
	public void onQueryFinish(Map<String, FalconExploreLog> logs);
}
