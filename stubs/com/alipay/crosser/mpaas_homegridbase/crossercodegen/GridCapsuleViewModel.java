// Stand-in for the home grid's crosser models (mpaas_homegridbase): generated view models over a native core that
// does not ship here (see com/alipay/android/crosser). Nothing is delivered: lists are empty, texts null, commands do nothing.
package com.alipay.crosser.mpaas_homegridbase.crossercodegen;

import com.alipay.android.crosser.ViewModel;

/** The capsule text of a revisit tool. */
public class GridCapsuleViewModel extends ViewModel {
    public String content() { return null; }
    public String textColor() { return null; }
    public String darkTextColor() { return null; }
    public String BGColor() { return null; }
    public String darkBGColor() { return null; }
}
