/*
 * Receives emitted app lists and writes each one into the view model's appListFlow. The mode
 * chosen at construction selects which load path is being served, as the log text shows: 0 for
 * refresh, 1 for cached more apps, and anything else for fetch. Each path first checks the view
 * model's fragment and drops the list when the fragment is null or detached. emit never suspends;
 * it returns Unit directly in every branch.
 */
package com.alipay.android.phone.wallet.openplatformapp_kmp;

import android.support.v4.app.Fragment;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

public final class AtticListCollector implements x.p6.g {
    public final int mode;
    public final CoroutineScope scope;
    public final AtticViewModel viewModel;

    public AtticListCollector(AtticViewModel viewModel, CoroutineScope scope, int i) {
        this.mode = i;
        this.viewModel = viewModel;
        this.scope = scope;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.mode;
        // z means "skip": it stays true unless the fragment exists and is not detached.
        boolean z = true;
        if (i != 0) {
            if (i != 1) {
                // Any mode other than 0 and 1 lands here; the cast throws ClassCastException if
                // the emitted value is not a List.
                List homeApps = (List) obj;
                Fragment fragment = this.viewModel.fragment;
                if (fragment != null && !fragment.isDetached()) {
                    z = false;
                }
                if (z) {
                    // A dropped list leaves appListFlow unchanged.
                    DragLayoutController.logDebug(this.scope, "AtticViewModelV2 refreshFetch isDetached");
                    return Unit.INSTANCE;
                }
                x.p6.a0 flow = this.viewModel.appListFlow;
                // retry until the new list replaces the current value atomically
                while (true) {
                    Object value = flow.getValue();
                    List list = (List) value;
                    // The value is re-read on each pass, and the loop exits only when a returns
                    // true for that value and the new list.
                    if (flow.a(value, homeApps)) {
                        return Unit.INSTANCE;
                    }
                }
            } else {
                List cachedMoreApps = (List) obj;
                Fragment fragment2 = this.viewModel.fragment;
                if (fragment2 != null && !fragment2.isDetached()) {
                    z = false;
                }
                if (z) {
                    DragLayoutController.logDebug(this.scope, "AtticViewModelV2 refreshCache isDetached");
                    return Unit.INSTANCE;
                }
                x.p6.a0 flow2 = this.viewModel.appListFlow;
                while (true) {
                    Object value2 = flow2.getValue();
                    List list2 = (List) value2;
                    if (flow2.a(value2, cachedMoreApps)) {
                        return Unit.INSTANCE;
                    }
                }
            }
        } else {
            List homeApps2 = (List) obj;
            Fragment fragment3 = this.viewModel.fragment;
            if (fragment3 != null && !fragment3.isDetached()) {
                z = false;
            }
            if (z) {
                DragLayoutController.logDebug(this.scope, "AtticViewModelV2 refresh isDetached");
                return Unit.INSTANCE;
            }
            x.p6.a0 flow3 = this.viewModel.appListFlow;
            while (true) {
                Object value3 = flow3.getValue();
                List list3 = (List) value3;
                if (flow3.a(value3, homeApps2)) {
                    return Unit.INSTANCE;
                }
            }
        }
    }
}
