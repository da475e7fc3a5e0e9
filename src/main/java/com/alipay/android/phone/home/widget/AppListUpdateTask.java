/*
 * Runs on the main thread to show one loaded app in the owning view. It is built by AppLoadTask
 * with the app model and the list that DynamicResUtil produced, then posted through the owner's
 * main handler. It sets the title to a localized lead-in, the app name in a fixed color and a
 * localized tail. It then swaps the adapter's list, app and display model, and notifies the
 * adapter once. All view state is reached through loadTask.owner, so that owner's initView must
 * have run first.
 */
package com.alipay.android.phone.home.widget;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.alipay.android.phone.home.addtohome.AddToHomeAdapter;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.homegrid.HomeGridRecyclerAdapter;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

/**
 * AppListUpdateTask
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AppListUpdateTask implements Runnable_run__stub, Runnable {

    /**
     * ChangeQuickRedirect
     */
    public static ChangeQuickRedirect redirectHolder;
    /**
     * The app whose name is put in the title; it also becomes adapter.app.
     */
    public final BaseGridItemModel model;

    /**
     * Raw list of grid items copied into the adapter; it may be null, in which case only the extra
     * item is shown.
     */
    public final List list;

    /**
     * Kept only to reach the owning view and its title, adapter and display model.
     */
    public final AppLoadTask loadTask;

    /**
     * Constructor of class AppListUpdateTask
     *
     * @param loadTask
     * @param app
     * @param list
     */
    public AppListUpdateTask(AppLoadTask loadTask, BaseGridItemModel app, List list) {
        if (redirectHolder != null) {
            // On the patched path, the field values come from ConstructorCode in the order model,
            // list, loadTask (indices 0 to 2), and the normal assignments are skipped.
            ConstructorCode code = PatchProxy.proxy(redirectHolder, "0", new Object[]{loadTask, app, list});
            if (code != null) {
                this.model = (BaseGridItemModel) code.getFieldValue(0);
                this.list = (List) code.getFieldValue(1);
                this.loadTask = (AppLoadTask) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.loadTask = loadTask;
        this.model = app;
        this.list = list;
    }

    /**
     * Must run on the UI thread because it sets text and notifies a RecyclerView adapter;
     * AppLoadTask ensures this by posting through mainHandler.
     */
    private void __run_stub_private() {
        if (redirectHolder != null && PatchProxy.proxy(this, redirectHolder, "2", void.class).isSupported) {
            return;
        }
        String first = HomeLanguageUtils.Holder.INSTANCE.getString(loadTask.owner.getContext(), 856162368);
        String last = HomeLanguageUtils.Holder.INSTANCE.getString(loadTask.owner.getContext(), 856162367);
        // The spaces pad the name from the text around it. A null appName becomes " null " by
        // string concatenation.
        String subTitle = " " + model.appName + " ";
        final SpannableStringBuilder builder = new SpannableStringBuilder(first);
        final SpannableString sp = new SpannableString(subTitle);
        ForegroundColorSpan blueColor = new ForegroundColorSpan(Color.parseColor("#1677FF"));
        try {
            // The span covers the whole padded name. For appName "Maps", subTitle is " Maps " and
            // the span runs from 0 to 6. If setSpan throws, the error is logged and the title is
            // still shown, without the color.
            sp.setSpan(blueColor, 0, subTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Throwable t) {
            LoggerFactory.getTraceLogger().error("AddHomeNotFullV3View", t);
        }
        builder.append(sp);
        // The result is first, then the colored name, then last, in one spannable, so the color
        // applies only to the middle part.
        builder.append(last);
        loadTask.owner.titleView.setText(builder);
        AddToHomeAdapter adapter = loadTask.owner.adapter;
        HomeRevisionUtils.GridDisplayModel gridDisplayModel = loadTask.owner.gridDisplayModel;
        HomeLoggerUtils.debug("AddToHomeAdapter",
                "setAppList, list: " + list + ", app: " + model + ", gridDisplayModel: " + gridDisplayModel);
        // Clearing first makes each run replace the previous contents instead of adding to them.
        adapter.appList.clear();
        if (list != null) {
            adapter.appList.addAll(list);
        }
        // trailing grid item after the app list
        adapter.appList.add(new BaseGridItemModel(HomeGridRecyclerAdapter.createAddItem(adapter.context)));
        // app and gridDisplayModel are set before notifying, so every rebind sees values
        // consistent with the new list.
        adapter.app = model;
        adapter.gridDisplayModel = gridDisplayModel;
        HomeLoggerUtils.debug("AddToHomeAdapter", "setAppList, mAppList: " + adapter.appList);
        // One full-data notification covers all the changes above. For example, a 3-item list
        // gives 4 entries once the extra item is added.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void __run_stub() {
        if (redirectHolder != null && PatchProxy.proxy(this, redirectHolder, "1", void.class).isSupported) {
            return;
        }
        // Same body as the direct path in run, reached after this method's own patch check.
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            if (redirectHolder != null && PatchProxy.proxy(this, redirectHolder, "3", void.class).isSupported) {
                return;
            }
            // hand the call to DexAOP when its Runnable proxy is switched on
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AppListUpdateTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(AppListUpdateTask.class, this);
                return;
            }
            // Reached when the proxy flag bit is clear or the runtime class is a subclass; the
            // body then runs directly.
            __run_stub_private();
        } catch (Throwable t) {
            // sneakyThrow throws by itself, so the original throwable, checked or not, reaches the
            // caller unchanged, with no wrapping.
            throw sneakyThrow(t);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no conversion happens and the same object is
        // thrown.
        throw (T) thrown;
    }
}
