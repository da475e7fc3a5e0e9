/*
 * Starts an intent for a result from one activity and routes the answer back to a caller's
 * Callback through a headless dispatcher fragment, kept in that activity's fragment manager under
 * the tag "on_wh_local_result_dispatcher". startForResult wraps the intent and callback in a
 * StartForResultRunnable and hands it to the activity's UI thread. That runnable looks up or
 * creates the dispatcher fragment with getEventDispatchFragment, caches it in the fragment field,
 * and passes the request on to it. The activity and fragment fields are package-private state that
 * the runnable reads and writes.
 */
package cn.wh.auth.server;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Local result intent request service
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-widauth", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-widauth")
public class ResultRequestService {
    /**
     * When this is non-null, each method first offers its call to PatchProxy and, if the proxy
     * reports it as supported, returns the proxy's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies both the UI thread that requests run on and the fragment manager that holds the
     * dispatcher.
     */
    Activity activity;
    /**
     * Null until the first request runs; StartForResultRunnable then fills it once and reuses it
     * for later requests.
     */
    OnWHResultDispatcherFragment fragment;

    @MpaasClassInfo(BundleName = "android-phone-wallet-widauth", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-widauth")
    public interface Callback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public ResultRequestService(Activity activity) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity});
            if (code != null) {
                // When the proxy supplies constructor code, construction ends here and activity is
                // left unset.
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    public final OnWHResultDispatcherFragment findEventDispatchFragment(FragmentManager fragmentManager) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(fragmentManager, this, changeQuickRedirect, "5", FragmentManager.class, OnWHResultDispatcherFragment.class);
            if (result.isSupported) {
                return (OnWHResultDispatcherFragment) result.result;
            }
        }
        // Yields null when nothing has been added under the tag, which tells
        // getEventDispatchFragment to create the fragment.
        OnWHResultDispatcherFragment dispatcherFragment = (OnWHResultDispatcherFragment) fragmentManager.findFragmentByTag("on_wh_local_result_dispatcher");
        return dispatcherFragment;
    }

    public final OnWHResultDispatcherFragment getEventDispatchFragment(Activity activity) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(activity, this, changeQuickRedirect, "6", Activity.class, OnWHResultDispatcherFragment.class);
            if (result.isSupported) {
                return (OnWHResultDispatcherFragment) result.result;
            }
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        OnWHResultDispatcherFragment dispatcherFragment = findEventDispatchFragment(fragmentManager);
        if (dispatcherFragment == null) {
            dispatcherFragment = new OnWHResultDispatcherFragment();
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state.
            fragmentManager.beginTransaction()
                    .add(dispatcherFragment, "on_wh_local_result_dispatcher")
                    .commitAllowingStateLoss();
            // Runs the add at once, so the fragment is attached before the caller uses it and a
            // repeat lookup by tag finds it instead of adding a second one.
            fragmentManager.executePendingTransactions();
        }
        return dispatcherFragment;
    }

    /**
     * Start the callback of executing the intent in the current activity
     */
    public void startForResult(Intent intent, Callback callback) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, callback, Intent.class, Callback.class, void.class}, this, changeQuickRedirect, "7");
            if (result.isSupported) {
                return;
            }

        }
        StartForResultRunnable runnable = new StartForResultRunnable(this, intent, callback);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
        // If the caller is already on the UI thread, runOnUiThread runs the request immediately;
        // otherwise it is queued there, so the fragment work always happens on the UI thread.
        activity.runOnUiThread(runnable);
    }
}
