/*
 * Drives the long-press menu of the recent-apps list. A long press looks up the AppModel and
 * schedules CheckAddableTask through HomeLogReplayHelper. That task checks whether the app is
 * already in the user's apps and can be added home, then posts ShowRemoveMenuTask to a main-looper
 * Handler. That task shows a one- or two-entry AUListDialog, and RemoveAppMenuListener turns the
 * chosen entry into an add or a removal. Each step holds the one before it, so the last listener
 * reaches model, index and activity through showMenuTask.parentTask.longClickListener.
 */
package home.recent;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.alipay.android.phone.home.appgroup.AppModel;
import com.alipay.android.phone.home.appgroup.AppRecentUsedActivity;
import com.alipay.android.phone.home.service.AddAppModel;
import com.alipay.android.phone.home.service.HomeAddAppHandler;
import com.alipay.android.phone.home.util.AppManagerUtils;
import com.alipay.android.phone.home.util.HomeLanguageUtils;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.dialog.AUListDialog;
import com.alipay.mobile.antui.dialog.PopMenuItem;
import com.alipay.mobile.common.utils.LogCatUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.ComponentService;
import com.alipay.mobile.framework.service.common.TaskScheduleService;
import com.alipay.mobile.framework.service.ext.openplatform.app.ACSimpleApp;
import com.alipay.mobile.openplatform.component.api.HomeAppManageCPService;

import java.util.ArrayList;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class RecentAppLongClickListener implements AdapterView.OnItemLongClickListener {
    // Hot-patch redirect; when set, calls may be replaced by a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies containerView for lookups, the context for strings and the dialog, and the target
     * for removeRecentApp.
     */
    public final AppRecentUsedActivity activity;

/**
     * RecentAppLongClickListener constructor.
     *
     * @param activity appRecentUsedActivity
     */
    public RecentAppLongClickListener(AppRecentUsedActivity activity) {
        // A patch-supplied ConstructorCode provides the field through getFieldValue(0) and returns
        // early. Otherwise the argument is stored.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                this.activity = (AppRecentUsedActivity) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                // Same layout as a click: four arguments, four parameter types, and here boolean
                // as the return type.
                Object[] args = new Object[9];
                args[0] = parent;
                args[1] = view;
                args[2] = position;
                args[3] = id;
                args[4] = AdapterView.class;
                args[5] = View.class;
                args[6] = int.class;
                args[7] = long.class;
                args[8] = boolean.class;
                PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
                if (result.isSupported) {
                    // The patch's result is unboxed as the return value, so it must be a Boolean.
                    return (Boolean) result.result;
                }
            }
            try {
                AppModel model = this.activity.containerView.get(position);
                // No model at this position means the press is not consumed.
                if (model == null) {
                    return false;
                } else {
                    // Bound to the main looper, so the later menu task runs on the main thread
                    // whichever thread runs the check.
                    Handler handler = new Handler(Looper.getMainLooper());
                    CheckAddableTask task = new RecentAppLongClickListener.CheckAddableTask(this, model, handler, position);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                    // true is returned right after scheduling, so the press is consumed even
                    // though the menu only appears once the check finishes.
                    HomeLogReplayHelper.executeScheduled(TaskScheduleService.ScheduleType.NORMAL, task);
                    return true;
                }
            } catch (Exception e) {
                // Any Exception during lookup or scheduling is logged, and the press is reported
                // as not consumed.
                LogCatUtil.error("AppRecentUsedActivity", e);
                return false;
            }
        } catch (Throwable throwable) {
            // Anything that escapes the inner block, such as an Error or a failure in the patch
            // call, is rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Decides, away from the click handler, whether adding to home should be offered, then hands
     * that answer to ShowRemoveMenuTask through the handler. It keeps the listener, model, handler
     * and list position captured at press time.
     */
    @MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public static class CheckAddableTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
        // Hot-patch redirect; when set, calls may be replaced by a patch.
        public static ChangeQuickRedirect changeQuickRedirect;

        public final AppModel model;

        public final Handler handler;

        /**
         * Position captured at press time and later given to removeRecentApp, so it refers to the
         * row as it was when pressed.
         */
        public final int index;
        public final RecentAppLongClickListener longClickListener;

        public CheckAddableTask(RecentAppLongClickListener longClickListener, AppModel model, Handler handler, int index){
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                // The patch supplies fields by its own index order, not the argument order: model
                // 0, handler 1, index 2, listener 3.
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{longClickListener, model, handler, Integer.valueOf(index)});
                if (code != null) {
                    this.model = (AppModel) code.getFieldValue(0);
                    this.handler = (Handler) code.getFieldValue(1);
                    this.index = (Integer) code.getFieldValue(2);
                    this.longClickListener = (RecentAppLongClickListener) code.getFieldValue(3);
                    code.afterSuper(this);
                    return;
                }
            }
            this.longClickListener=longClickListener;
            this.model=model;
            this.handler=handler;
            this.index=index;
        }

        private void runImpl(){
            try {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                    return;
                }
                boolean inMyApps = false;
                HomeAppManageCPService service = ComponentService.get(HomeAppManageCPService.class);
                // If the service is unavailable, inMyApps stays false, and the decision rests on
                // canAddToHome alone.
                if (service != null) {
                    inMyApps = service.isAppInMyApps(this.model.getAppId());
                 }

                // Only type 1 models carry an app. Other types pass null to canAddToHome.
                ACSimpleApp app = null;
                if (this.model.type == 1) {
                    app = this.model.app;
                }

                boolean canAdd;
                // Example: an app already in my apps gives false whatever canAddToHome says. An
                // app not in my apps with canAddToHome true gives true.
                if (!inMyApps && AppManagerUtils.canAddToHome(app, null, false)) {
                    canAdd = true;
                } else {
                    canAdd = false;
                }
                ShowRemoveMenuTask task = new ShowRemoveMenuTask(this, canAdd);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                // The menu task goes to the handler's main looper instead of running on this
                // task's thread.
                DexAOPEntry.hanlerPostProxy(this.handler, task);
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        @Override
        public void __run_stub() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
                return;
            }
            runImpl();
        }

        @Override
        public void run() {
            try {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                    return;
                }
                // Route through DexAOP when enabled and this is not a subclass.
                if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == CheckAddableTask.class) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(CheckAddableTask.class, this);
                    return;
                }
                runImpl();
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Same unchecked rethrow as the outer class's helper.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }

    /**
     * Runs on the main looper and shows the long-press menu. canAdd decides whether the menu has
     * one entry or two.
     */
    @MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public static class ShowRemoveMenuTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
        // Hot-patch redirect; when set, calls may be replaced by a patch.
        public static ChangeQuickRedirect changeQuickRedirect;

        public final boolean canAdd;

        /**
         * Link back to the check task, through which model, index and activity are reached.
         */
        public final CheckAddableTask parentTask;


        public ShowRemoveMenuTask(CheckAddableTask parentTask, boolean canAdd){
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                // The patch supplies fields by index: canAdd 0, parentTask 1.
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{parentTask, Boolean.valueOf(canAdd)});
                if (code != null) {
                    this.canAdd = (Boolean) code.getFieldValue(0);
                    this.parentTask = (CheckAddableTask) code.getFieldValue(1);
                    code.afterSuper(this);
                    return;
                }
            }
            this.parentTask=parentTask;
            this.canAdd=canAdd;
        }

        private void runImpl(){
            try {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                    return;
                }
                // The same list object goes to the dialog and to RemoveAppMenuListener, which
                // reads its size to tell what each entry index means.
                ArrayList menuItems = new ArrayList();
                if (this.canAdd) {
                    // "add to home" option first, then "remove"
                    menuItems.add(new PopMenuItem(HomeLanguageUtils.LanguageResolver.INSTANCE.getString(this.parentTask.longClickListener.activity, 856162334), null));
                    // This string id is the one used alone in the else branch. That shared entry
                    // is at index 1 when there are two entries and at index 0 when there is one.
                    menuItems.add(new PopMenuItem(HomeLanguageUtils.LanguageResolver.INSTANCE.getString(this.parentTask.longClickListener.activity, 856162374), null));
                } else {
                    // "remove" option only
                    menuItems.add(new PopMenuItem(HomeLanguageUtils.LanguageResolver.INSTANCE.getString(this.parentTask.longClickListener.activity, 856162374), null));
                }

                AUListDialog dialog = new AUListDialog(null, menuItems, this.parentTask.longClickListener.activity);
                dialog.setOnItemClickListener(new RecentAppLongClickListener.RemoveAppMenuListener(this, menuItems));
                    // The exposure log below follows the show call, whatever the user later picks.
                    DexAOPEntry.android_app_Dialog_show_proxy(dialog);

                SpmLogUtil.recentFucExposure(this.parentTask.model.getAppId());
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        @Override
        public void __run_stub() {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
                return;
            }
            runImpl();
        }

        @Override
        public void run() {
            try {
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                    return;
                }
                // Route through DexAOP when enabled and this is not a subclass.
                if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ShowRemoveMenuTask.class) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(ShowRemoveMenuTask.class, this);
                    return;
                }
                runImpl();
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Same unchecked rethrow as the outer class's helper.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Turns the chosen dialog entry into an action. It uses menuItems.size() to tell a two-entry
     * menu from a one-entry one.
     */
    @MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-openplatformhome", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public static class RemoveAppMenuListener implements AUListDialog.OnItemClickListener {
          // Hot-patch redirect; when set, calls may be replaced by a patch.
          public static ChangeQuickRedirect changeQuickRedirect;

          public final RecentAppLongClickListener.ShowRemoveMenuTask showMenuTask;

          public final ArrayList menuItems;

          public RemoveAppMenuListener(RecentAppLongClickListener.ShowRemoveMenuTask showMenuTask, ArrayList menuItems){
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{showMenuTask, menuItems});
                if (code != null) {
                    // The patch supplies fields by index: menuItems 0, showMenuTask 1.
                    this.menuItems = (ArrayList) code.getFieldValue(0);
                    this.showMenuTask = (RecentAppLongClickListener.ShowRemoveMenuTask) code.getFieldValue(1);
                    code.afterSuper(this);
                    return;
                }
            }
            this.showMenuTask=showMenuTask;
            this.menuItems=menuItems;
          }


          @Override
          public void onItemClick(int which) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null
                    && PatchProxy.proxy(Integer.valueOf(which), this, redirect, "1", int.class, void.class).isSupported) {
                return;
            }
            LogCatUtil.debug("AppRecentUsedActivity", "ItemLongClick: remove app, " + this.showMenuTask.parentTask.model.getDescription());
            // which is the zero-based index of the chosen entry in menuItems.
            if (which == 0) {
                // With two entries the first one is "add to home"; otherwise it is "remove".
                if (this.menuItems == null || this.menuItems.size() <= 1) {
                    // A null or one-entry list means index 0 is the removal entry. Removal uses
                    // the position captured at press time, then returns before the add call.
                    RecentAppLongClickListener.CheckAddableTask task = this.showMenuTask.parentTask;
                     AppRecentUsedActivity.removeRecentApp(task.longClickListener.activity, task.model, task.index);
                    return;
                }

                // Adds silently by app id, with a null last argument. removeRecentApp is not
                // called on this path.
                HomeAddAppHandler.addAppToHome(this.showMenuTask.parentTask.model.getAppId(), AddAppModel.ADD_TYPE.SILENT, null);
            } else if (which == 1) {
                RecentAppLongClickListener.CheckAddableTask task = this.showMenuTask.parentTask;
                    AppRecentUsedActivity.removeRecentApp(task.longClickListener.activity, task.model, task.index);
            }

          }
    }
}
