// Stand-in for the home grid's crosser models (mpaas_homegridbase): generated view models over a native core that
// does not ship here (see com/alipay/android/crosser). Nothing is delivered: lists are empty, texts null, commands do nothing.
package com.alipay.crosser.mpaas_homegridbase.crossercodegen;

import com.alipay.android.crosser.RootViewModel;
import com.alipay.android.crosser.ViewModelList;

/** Root of the home grid's revisit tools (corner marks, memos, capsules, scene cards) for a scene. */
public class GridRootViewModel extends RootViewModel {
    private final ViewModelList<GridToolViewModel> revisitToolList = new ViewModelList<>();

    public GridRootViewModel(Object query) {
        this.bizType = "mpaas_homegridbase";
        this.vmName = "GridRootViewModel";
    }

    public ViewModelList<GridToolViewModel> revisitToolList() {
        return revisitToolList;
    }

    public String cornerSpaceInfo() {
        return null;
    }

    public void cmd_initToolManager(String scene) {
    }

    public void cmd_checkRevisitToolInfo(boolean force, java.util.HashMap appIdMap, java.util.HashMap extInfo) {
    }

    public void cmd_updateRevisitToolFatigue() {
    }

    public void cmd_updateGirdRevisitToolPlayFatigue() {
    }
}
