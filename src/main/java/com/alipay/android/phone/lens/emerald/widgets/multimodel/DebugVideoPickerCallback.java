/*
 * Final implementation of the debug video picker fragment's Callback that declares no members of
 * its own.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

public final class DebugVideoPickerCallback implements DebugVideoPickerFragment.Callback {

}
