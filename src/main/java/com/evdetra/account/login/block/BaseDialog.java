/*
 * Abstract base for dialogs shown as DialogFragments: a subclass supplies getLayoutId and
 * initView, and may override getStyle and resetWindowAttribute. show(Activity) stores the activity
 * and, if it is usable, adds this fragment in a transaction committed with state loss allowed. The
 * platform then calls onCreateDialog, then onCreateView, which sizes the window and inflates
 * mView, then onViewCreated, which calls initView. onCreateView, onViewCreated and onDismiss each
 * choose between a private body and a DexAOPEntry proxy. Dismissal uses dismissAllowingStateLoss,
 * and onDismiss forwards to an optional listener with errors logged.
 */
package com.evdetra.account.login.block;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.app.Fragment_onCreateView_androidviewLayoutInflater$androidviewViewGroup$androidosBundle_stub;
import com.alipay.dexaop.stub.android.app.Fragment_onViewCreated_androidviewView$androidosBundle_stub;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;

import java.lang.reflect.Field;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public abstract class BaseDialog extends DialogFragment implements Fragment_onCreateView_androidviewLayoutInflater$androidviewViewGroup$androidosBundle_stub, Fragment_onViewCreated_androidviewView$androidosBundle_stub, DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub {
    private static final String TAG = "BaseDialog";
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set only by show(Activity); show() adds nothing while it is null, destroyed or finishing.
     */
    protected Activity mActivity;
    /**
     * Root view inflated in onCreateView; null until then.
     */
    protected View mView;
    /**
     * Stored for subclasses; nothing in this class calls it.
     */
    protected OnAgreeListener onAgreeListener;
    /**
     * Optional; called after the platform's own onDismiss handling in __onDismiss_stub_private.
     */
    private DialogInterface.OnDismissListener onDismissListener;

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
    public interface OnAgreeListener {
        void onAgree();

        void onDisAgree();
    }

    /**
     * Layout resource that onCreateView inflates; it must name a valid layout.
     */
    public abstract int getLayoutId();

    /**
     * Receives the view returned by onCreateView after super.onViewCreated has run, so view
     * lookups belong here.
     */
    public abstract void initView(View view);

    public BaseDialog() {
        super();
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            // With a ConstructorCode, afterSuper completes construction; this class has no fields
            // to restore from it.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Theme passed to the Dialog built in onCreateDialog; subclasses override this to change it.
     */
    public int getStyle() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "9", int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return R.style.dialog_style;
    }

    private View __onCreateView_stub_private(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle, LayoutInflater.class, ViewGroup.class, Bundle.class, View.class}, this, changeQuickRedirect, "2");
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
        }
        // getDialog() is usable here because DialogFragment builds its dialog through
        // onCreateDialog before it asks for the view.
        Window window = getDialog().getWindow();
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height, 17 is Gravity.CENTER and 1024 is
        // FLAG_FULLSCREEN. So the dialog spans the screen width, sits centred and hides the status
        // bar.
        window.setLayout(-1, -2);
        window.setGravity(17);
        window.setFlags(1024, 1024);
        // Runs after the base settings, so an overriding subclass can replace any of them.
        resetWindowAttribute(window);
        // attachToRoot is false: viewGroup only supplies layout parameters, and the fragment
        // attaches the returned view itself.
        this.mView = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        SmartAssistantUserLog.d(TAG, "onCreateView");
        return this.mView;
    }

    @Override // android.app.DialogFragment
    public void onViewCreated(View view, Bundle bundle) {
        try {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{view, bundle, View.class, Bundle.class, void.class}, this, changeQuickRedirect, "14").isSupported) {
                // A subclass instance runs the private body directly; the DexAOPEntry proxy is
                // used only for an object whose class is exactly BaseDialog.
                if (getClass() != BaseDialog.class) {
                    __onViewCreated_stub_private(view, bundle);
                } else {
                    DexAOPEntry.android_app_Fragment_onViewCreated_proxy(BaseDialog.class, this, view, bundle);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Does nothing beyond the patch check unless a subclass overrides it; onCreateView calls it
     * with the dialog's window.
     */
    public void resetWindowAttribute(Window window) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            boolean isSupported = PatchProxy.proxy(window, this, changeQuickRedirect, "15", Window.class, void.class).isSupported;
        }
    }

    private void __onViewCreated_stub_private(View view, Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{view, bundle, View.class, Bundle.class, void.class}, this, changeQuickRedirect, "6").isSupported) {
            // super runs before initView, so the base fragment has handled the new view before the
            // subclass touches it.
            super.onViewCreated(view, bundle);
            initView(view);
            SmartAssistantUserLog.d(TAG, "onViewCreated");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(bundle, this, changeQuickRedirect, "11", Bundle.class, Dialog.class);
            if (proxy.isSupported) {
                return (Dialog) proxy.result;
            }
        }
        SmartAssistantUserLog.d(TAG, "onCreateDialog");
        // A plain Dialog themed by getStyle(); its content comes from onCreateView, not from here.
        return new Dialog(getActivity(), getStyle());
    }

    @Override
    public void dismiss() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "7", void.class).isSupported) {
            try {
                // dismissAllowingStateLoss does not throw once the activity has saved its state,
                // where dismiss would. Anything else thrown is logged and swallowed, so it does
                // not leave this method.
                super.dismissAllowingStateLoss();
            } catch (Throwable e) {
                SmartAssistantUserLog.e(TAG, "dismiss error", e);
            }
        }
    }

    public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(onAgreeListener, this, changeQuickRedirect, "16", OnAgreeListener.class, void.class).isSupported) {
            SmartAssistantUserLog.i(TAG, "setOnAgreeListener");
            this.onAgreeListener = onAgreeListener;
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(onDismissListener, this, changeQuickRedirect, "17", DialogInterface.OnDismissListener.class, void.class).isSupported) {
            SmartAssistantUserLog.d(TAG, "setOnDismissListener");
            this.onDismissListener = onDismissListener;
        }
    }

    public void show(Activity activity) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(activity, this, changeQuickRedirect, "19", Activity.class, void.class).isSupported) {
            // The activity must be stored first because show() reads mActivity rather than taking
            // a parameter.
            this.mActivity = activity;
            show();
        }
    }

    private void show() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "18", void.class).isSupported) {
            SmartAssistantUserLog.d(TAG, "show");
            // A null, destroyed or finishing activity only logs a warning; nothing is added and no
            // exception escapes.
            if (this.mActivity == null) {
                SmartAssistantUserLog.w(TAG, "show activity is null");
            } else if (this.mActivity.isDestroyed() || this.mActivity.isFinishing()) {
                SmartAssistantUserLog.w(TAG, "show activity is destroyed or finishing");
            } else {
                try {
                    // The tag is the prefix plus this object's hashCode, such as BaseDialog12345
                    // for hash 12345, so separate instances usually get distinct tags in one
                    // FragmentManager.
                    showAllowingStateLoss(this.mActivity.getFragmentManager(), "BaseDialog" + hashCode());
                } catch (Exception e) {
                    SmartAssistantUserLog.e(TAG, "show error", e);
                }
            }
        }
    }

    public void showAllowingStateLoss(FragmentManager fragmentManager, String str) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{fragmentManager, str, FragmentManager.class, String.class, void.class}, this, changeQuickRedirect, "20").isSupported) {
            try {
                // Reflection writes DialogFragment's private mDismissed and mShownByMe fields so
                // the fragment is marked as shown and not dismissed. A missing or blocked field is
                // only logged, and the add below still happens.
                Field declaredField = DialogFragment.class.getDeclaredField("mDismissed");
                declaredField.setAccessible(true);
                declaredField.set(this, false);
            } catch (Throwable e) {
                SmartAssistantUserLog.e(TAG, "set mDismissed error", e);
            }
            try {
                Field declaredField = DialogFragment.class.getDeclaredField("mShownByMe");
                declaredField.setAccessible(true);
                declaredField.set(this, true);
            } catch (Throwable e) {
                SmartAssistantUserLog.e(TAG, "set mShownByMe error", e);
            }
            // commitAllowingStateLoss lets the add go through after the activity has saved its
            // state, where commit would throw IllegalStateException; the transaction still runs
            // asynchronously.
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.add(this, str);
            beginTransaction.commitAllowingStateLoss();
        }
    }

    @Override // android.app.DialogFragment
    public void onDismiss(DialogInterface dialogInterface) {
        try {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect == null || !PatchProxy.proxy(dialogInterface, this, changeQuickRedirect, "13", DialogInterface.class, void.class).isSupported) {
                // Same class test as onViewCreated: subclasses reach __onDismiss_stub_private
                // directly.
                if (getClass() != BaseDialog.class) {
                    __onDismiss_stub_private(dialogInterface);
                } else {
                    DexAOPEntry.android_content_DialogInterface_OnDismissListener_onDismiss_proxy(BaseDialog.class, this, dialogInterface);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private void __onDismiss_stub_private(DialogInterface dialogInterface) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(dialogInterface, this, changeQuickRedirect, "4", DialogInterface.class, void.class).isSupported) {
            try {
                // super.onDismiss runs first, so the fragment's own dismissal handling finishes
                // before the listener runs. A throwable from either is logged and not passed on.
                super.onDismiss(dialogInterface);
                SmartAssistantUserLog.d(TAG, "onDismiss");
                if (this.onDismissListener != null) {
                    SmartAssistantUserLog.d(TAG, "onDismissListener");
                    this.onDismissListener.onDismiss(dialogInterface);
                }
            } catch (Throwable e) {
                SmartAssistantUserLog.e(TAG, "onDismiss error", e);
            }
        }
    }

    @Override // android.app.DialogFragment, android.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        try {
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (changeQuickRedirect != null) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle, LayoutInflater.class, ViewGroup.class, Bundle.class, View.class}, this, changeQuickRedirect, "12");
                if (proxy.isSupported) {
                    return (View) proxy.result;
                }
            }
            // Subclass instances build the view in __onCreateView_stub_private; only an exact
            // BaseDialog goes through DexAOPEntry.
            if (getClass() != BaseDialog.class) {
                return __onCreateView_stub_private(layoutInflater, viewGroup, bundle);
            }
            return DexAOPEntry.android_app_Fragment_onCreateView_proxy(BaseDialog.class, this, layoutInflater, viewGroup, bundle);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * __onCreateView_stub, __onViewCreated_stub and __onDismiss_stub give DexAOPEntry the same
     * private bodies, each behind its own patch check.
     */
    @Override // com.alipay.dexaop.stub.android.app.Fragment_onCreateView_androidviewLayoutInflater$androidviewViewGroup$androidosBundle_stub
    public View __onCreateView_stub(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle, LayoutInflater.class, ViewGroup.class, Bundle.class, View.class}, this, changeQuickRedirect, "1");
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
        }
        return __onCreateView_stub_private(layoutInflater, viewGroup, bundle);
    }

    @Override // com.alipay.dexaop.stub.android.app.Fragment_onViewCreated_androidviewView$androidosBundle_stub
    public void __onViewCreated_stub(View view, Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{view, bundle, View.class, Bundle.class, void.class}, this, changeQuickRedirect, "5").isSupported) {
            __onViewCreated_stub_private(view, bundle);
        }
    }

    @Override // com.alipay.dexaop.stub.android.content.DialogInterface$OnDismissListener_onDismiss_androidcontentDialogInterface_stub
    public void __onDismiss_stub(DialogInterface dialogInterface) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(dialogInterface, this, changeQuickRedirect, "3", DialogInterface.class, void.class).isSupported) {
            __onDismiss_stub_private(dialogInterface);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check runs and the throwable leaves unchanged even when
        // it is a checked exception.
        throw (T) thrown;
    }
}
