/*
 * Final subclass of SuitableStoresActivity that binds its views and reroutes data loading through
 * task objects. onCreate brackets init_ and super.onCreate with two c.c calls, then inflates the
 * suitable_stores layout; each setContentView overload passes this activity to
 * onViewChangedNotifier_.a after the parent sets the content. onViewChanged looks up the empty
 * view, list and title bar by id and then calls init. refreshData and requestData wrap their
 * argument in SuitableStoresActivity_$1 and SuitableStoresActivity_$2, which later come back
 * through the static callSuper methods to run the parent's implementations.
 */
package com.alipay.mobile.alipassapp.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.R;
import com.alipay.mobile.antui.basic.AUListView;
import com.alipay.mobile.antui.basic.AUTextView;
import com.alipay.mobile.commonui.widget.APTitleBar;
import com.alipay.mobile.framework.MpaasClassInfo;

import x.b6.b;
import x.b6.c;
import x.e5.d;
import x.e5.g;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "\u5361\u5305")
public final class SuitableStoresActivity_ extends SuitableStoresActivity implements x.b6.a_2, b {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created with the activity, so it exists before onCreate uses it and before any
     * setContentView overload calls it.
     */
    private c onViewChangedNotifier_ = new c();

    public SuitableStoresActivity_() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    // Runs the superclass refreshData, skipping the UI-thread dispatch of this class
    public static void callSuperRefreshData(SuitableStoresActivity_ activity, Object data) {
        // Static so the task objects, which hold only an activity reference, can reach the private
        // bridge method below.
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{activity, data, SuitableStoresActivity_.class, Object.class, void.class}, null, changeQuickRedirect, "1").isSupported) {
            activity.superRefreshData(data);
        }
    }

    // Runs the superclass requestData, skipping the background dispatch of this class
    public static void callSuperRequestData(SuitableStoresActivity_ activity, int page) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{activity, page, SuitableStoresActivity_.class, int.class, void.class}, null, changeQuickRedirect, "2").isSupported) {
            activity.superRequestData(page);
        }
    }

    /**
     * Passes this activity to c.b; onCreate calls this before super.onCreate runs.
     */
    private void init_(Bundle savedInstanceState) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(savedInstanceState, this, changeQuickRedirect, "4", Bundle.class, void.class).isSupported) {
            c.b(this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(Integer.valueOf(layoutResID), this, changeQuickRedirect, "9", int.class, void.class).isSupported) {
            super.setContentView(layoutResID);
            onViewChangedNotifier_.a(this);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{view, params, View.class, ViewGroup.LayoutParams.class, void.class}, this, changeQuickRedirect, "11").isSupported) {
            super.setContentView(view, params);
            onViewChangedNotifier_.a(this);
        }
    }

    @Override
    public void setContentView(View view) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(view, this, changeQuickRedirect, "10", View.class, void.class).isSupported) {
            super.setContentView(view);
            onViewChangedNotifier_.a(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(savedInstanceState, this, changeQuickRedirect, "5", Bundle.class, void.class).isSupported) {
            // The c returned here is kept and passed back to c.c once super.onCreate returns, so
            // the call pair encloses init_ and the parent's creation.
            c previousNotifier = c.c(this.onViewChangedNotifier_);
            init_(savedInstanceState);
            super.onCreate(savedInstanceState);
            c.c(previousNotifier);
            // The layout is set only after the parent's onCreate finishes and the earlier notifier
            // has been passed back, so the view lookup in onViewChanged works on the
            // suitable_stores layout.
            setContentView(R.layout.suitable_stores);
        }
    }

    @Override
    public void onViewChanged(x.b6.a_2 views) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(views, this, changeQuickRedirect, "6", x.b6.a_2.class, void.class).isSupported) {
            // The three fields are inherited; an id absent from the layout yields null, and a view
            // of another type makes the cast throw. init runs only after all three are assigned.
            this.emptyView = (AUTextView) views.findViewById(R.id.empty_view);
            this.listView = (AUListView) views.findViewById(R.id.listView);
            this.titleBar = (APTitleBar) views.findViewById(R.id.titleBar);
            init();
        }
    }

    @Override
    public void refreshData(Object obj) {
        if (changeQuickRedirect != null && PatchProxy.proxy(obj, this, changeQuickRedirect, "7", Object.class, void.class).isSupported) {
            return;
        }
        if (changeQuickRedirect != null && PatchProxy.proxy(obj, this, changeQuickRedirect, "7", Object.class, void.class).isSupported) {
            return;
        }
        // The parent's refresh is not called here; the data travels inside a task whose creation
        // is reported to DexAOPEntry and which is then passed to g.b with an empty string.
        SuitableStoresActivity_$1 task = new SuitableStoresActivity_$1(this, obj);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        g.b(task, "");
    }

    @Override
    public void requestData(int page) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(Integer.valueOf(page), this, changeQuickRedirect, "8", int.class, void.class).isSupported) {
            // The "", 0 and "" only feed c's constructor; the page number is what the task later
            // requests.
            SuitableStoresActivity_$2 task = new SuitableStoresActivity_$2(this, "", 0, "", page);
            DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
            d.f(task);
        }
    }

    /**
     * The static helpers cannot call super, so these private bridges do it; calling
     * activity.refreshData or requestData from the tasks would re-enter the overrides above and
     * keep creating new tasks.
     */
    private void superRefreshData(Object data) {
        super.refreshData(data);
    }

    private void superRequestData(int page) {
        super.requestData(page);
    }
}
