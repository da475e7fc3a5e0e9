/*
 * Delegate for EmeraldEyesFilterHolder2 that keeps the filter list view it was built with.
 */
package com.alipay.android.phone.lens.emerald.widgets.filter2;

public final class FilterListViewDelegate implements EmeraldEyesFilterHolder2.Delegate {
    public EmeraldEyesFilterListView2 listView;

    public FilterListViewDelegate(EmeraldEyesFilterListView2 listView) {
        this.listView = listView;
    }
}
