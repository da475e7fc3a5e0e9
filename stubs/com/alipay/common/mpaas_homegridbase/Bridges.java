// Stand-in for the home grid's crosser models (mpaas_homegridbase): generated view models over a native core that
// does not ship here (see com/alipay/android/crosser). Nothing is delivered: lists are empty, texts null, commands do nothing.
package com.alipay.common.mpaas_homegridbase;

/** Platform bridge of the home grid core. */
public class Bridges {
    /** Forgets the last revisit-tool request time, so the next check asks again. */
    public static void cleanRequestTime() {
    }
}
