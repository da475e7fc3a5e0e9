// Stand-in for the home grid's crosser models (mpaas_homegridbase): generated view models over a native core that
// does not ship here (see com/alipay/android/crosser). Nothing is delivered: lists are empty, texts null, commands do nothing.
package com.alipay.crosser.mpaas_homegridbase.crossercodegen;

import com.alipay.android.crosser.ViewModel;
import com.alipay.android.crosser.ViewModelList;

/** A scene card of a revisit tool. */
public class GridSceneCardViewModel extends ViewModel {
    private final ViewModelList<GridSceneCardTagViewModel> tags = new ViewModelList<>();
    public String iconUrl() { return null; }
    public String titleText() { return null; }
    public String titleStyleType() { return null; }
    public ViewModelList<GridSceneCardTagViewModel> tags() { return tags; }
    public String btnText() { return null; }
    public String btnTextColor() { return null; }
    public String btnDarkTextColor() { return null; }
    public String btnBGColor() { return null; }
    public String btnDarkBGColor() { return null; }
}
