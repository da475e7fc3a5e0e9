// Stand-in for the home grid's crosser models (mpaas_homegridbase): generated view models over a native core that
// does not ship here (see com/alipay/android/crosser). Nothing is delivered: lists are empty, texts null, commands do nothing.
package com.alipay.crosser.mpaas_homegridbase.crossercodegen;

import com.alipay.android.crosser.ViewModel;

/** The dynamic icon of a revisit tool. */
public class GridDynamicViewModel extends ViewModel {
    public int dynamicType() { return 0; }
    public boolean isDowngradeDisplay() { return false; }
    public String placeHolder() { return null; }
    public String darkPlaceHolder() { return null; }
    public String icon() { return null; }
    public String iconForJson() { return null; }
    public String darkIcon() { return null; }
    public String darkIconForJson() { return null; }
}
