// Stand-in for the home grid's crosser models (mpaas_homegridbase): generated view models over a native core that
// does not ship here (see com/alipay/android/crosser). Nothing is delivered: lists are empty, texts null, commands do nothing.
package com.alipay.crosser.mpaas_homegridbase.crossercodegen;

import com.alipay.android.crosser.ViewModel;

import java.util.HashMap;

/** One revisit tool of a home app. */
public class GridToolViewModel extends ViewModel {
    public String appId() { return null; }
    public String creativeId() { return null; }
    public String creativeType() { return null; }
    public String effectPosition() { return null; }
    public String scmExtInfo() { return null; }
    public String underTakePram() { return null; }
    public HashMap<String, String> ext() { return null; }
    public boolean isCombinationMode() { return false; }
    public GridToolViewModel combinationTool() { return null; }
    public GridCapsuleViewModel capsule() { return null; }
    public GridDynamicViewModel dynamic() { return null; }
    public GridMemoViewModel memo() { return null; }
    public GridSceneCardViewModel sceneCard() { return null; }
    public void cmd_click() { }
    public void cmd_exposure() { }
    public void cmd_play() { }
    public void cmd_reportError(String errorCode, String errorMsg) { }
}
