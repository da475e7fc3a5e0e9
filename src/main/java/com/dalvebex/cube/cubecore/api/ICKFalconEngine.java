/*
 * Extends ICKEngine with the calls that drive an engine: creating a CKView, registering widgets,
 * modules and emotions, loading fonts, sending actions and scrolling state, setting custom units,
 * and destroying the engine.
 */
package com.dalvebex.cube.cubecore.api;

import android.content.Context;
import android.os.Bundle;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.dalvebex.cube.cubebridge.JSRuntime.common.CKModuleModel;
import com.dalvebex.cube.cubebridge.api.CKWidgetInfo;
import com.dalvebex.cube.cubebridge.api.engine.CKEngineAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-cube_api", ExportJarName = "api", Level = "base-component", Product = "Cube引擎")
public interface ICKFalconEngine extends ICKEngine {

    CKView createView(Context context);

    void registerWidgets(Collection<CKWidgetInfo> widgets);

    void notify(CKEngineAction action);

    void loadFonts(HashMap<String, String> fonts);

    void destroy();

    /**
     * Creates instances from a list of configs synchronously, with one Bundle for the whole batch,
     * and returns the outcomes as CKResult entries.
     */
    ArrayList<CKResult> createInstancesSync(List<CKInstanceConfig> configs, Bundle bundle);

    void registerModule(Collection<CKModuleModel> modules, Bundle bundle);

    void registerEmotions(Map<String, String> emotions);

    CKResult setCustomUnit(String unit, float ratio);

    void notifyScrollingState(CKEngineAction.CKEngineActionCode actionCode);

}
