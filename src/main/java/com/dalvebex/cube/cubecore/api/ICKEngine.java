/*
 * Read-only view of an engine: its biz and engine ids, custom fonts and unit ratios keyed by
 * string, and exposure attributes as string pairs.
 */
package com.dalvebex.cube.cubecore.api;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.dalvebex.cube.platform.draw.CSFont;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-cube_api", ExportJarName = "api", Level = "base-component", Product = "Cube引擎")
public interface ICKEngine {
    String getBizId();

    HashMap<String, CSFont> getCustomFonts();

    Map<String, Float> getCustomUnitRadio();

    String getEngineId();

    Map<String, String> getExposureAttrs();
}
