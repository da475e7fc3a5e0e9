/*
 * Routes taps inside the update guide dialog to its owning UpdateGuideDialog. The smart and
 * default list containers switch which list is selected, the close button dismisses the dialog,
 * and the confirm button sends a click event naming the chosen list before dismissing. Every piece
 * of state it touches lives on the owner: the selection flags, the per-button debounce timestamps
 * and the two page helpers. onClick first offers the call to PatchProxy. After that, a subclass
 * instance runs the private handler directly, while an exact ClickListener instance goes through
 * DexAOPEntry.
 */
package com.alipay.android.phone.home.update;

import android.view.View;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.torchlog.event.TorchClickEvent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

/**
 *点击事件监听
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The dialog whose fields this listener reads and changes. It is assigned once, in the
     * constructor.
     */
    public final UpdateGuideDialog owner;

    /**
     * When a ChangeQuickRedirect is installed and PatchProxy returns a ConstructorCode, owner is
     * taken from that code's first field value and the plain assignment below is skipped.
     */
    public ClickListener(UpdateGuideDialog owner) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{owner});
            if (code != null) {
                this.owner = (UpdateGuideDialog) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = owner;
    }

    /**
     * Dispatches on the view id. A view whose id matches none of the four buttons falls through
     * every branch and nothing happens.
     */
    private void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        if (view.getId() == R.id.smart_button_container) {
            selectSmartList();
        } else if (view.getId() == R.id.default_button_container) {
            selectDefaultList();
        } else if (view.getId() == R.id.update_btn_close) {
            owner.dismiss();
        } else if (view.getId() == R.id.confirm_button) {
            // The flag is set before dismiss() is called, so it is already true while the
            // dismissal runs.
            owner.orderSubmitted = true;
            // 埋点
            HashMap<String, String> params = new HashMap<String, String>();
            // The value reflects the selection at confirm time. It is "1" only when
            // smartContentSelected is true, and "2" otherwise, including when neither list was
            // ever tapped.
            if (owner.smartContentSelected) { // 取值建议 1表示 猜你喜欢列表 2表示默认列表
                params.put("ordering_type", "1");
            } else {
                params.put("ordering_type", "2");
            }
            // The event is built on owner.confirmButton rather than on the view argument.
            TorchClickEvent clickEvent = new TorchClickEvent(owner.confirmButton)
                    .bizCode("ALIPAYHOME")
                    .spm("a14.b62.c405437.d546862")
                    .addParams(params)
                    .addManualSpm(true);
            // The click is reported before dismiss(), so the dialog is still showing when the
            // event is sent.
            clickEvent.click();
            owner.dismiss();
        }
    }

    @Override
    public void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Only an exact ClickListener goes through the DexAOPEntry proxy. Subclasses run the
            // handler directly.
            if (getClass() != ClickListener.class) {
                __onClick_stub_private(view);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ClickListener.class, this, view);
        } catch (Throwable thrown) {
            // rethrow lets checked throwables escape onClick, which declares none, without
            // wrapping them.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type only exists so callers can write "throw rethrow(...)".
        throw (T) thrown;
    }

    /**
     * Taps are debounced at 300 ms. For example, with an accepted tap at t=800, a tap at t=1000
     * (200 ms later) returns early without updating lastSmartClickTime, so the next tap is still
     * measured from 800.
     */
    private void selectSmartList() {
        long time = System.currentTimeMillis();
        if (time - owner.lastSmartClickTime < 300L) {
            return;
        }
        owner.lastSmartClickTime = time;
        // The timestamp is already updated when this check runs, so a tap rejected here still
        // restarts the 300 ms window.
        if (owner.itemAnimating || owner.smartContentSelected) {
            HomeLoggerUtils.debug("UpdateGuideDialog", "selectSmartList: isSmartItemAnimRunning = " + owner.itemAnimating
                        + ", smartContentSelectStatus = " + owner.smartContentSelected);
            return;
        }

        // Each flag change is followed by its own updateContentStatus call, so the owner refreshes
        // once with both lists marked selected and again with only the smart list selected.
        owner.smartContentSelected = true;
        owner.updateContentStatus();

        owner.defaultContentSelected = false;
        owner.updateContentStatus();

        // Moves the default list's page helper back to page 0 while the smart list takes over.
        owner.defaultPageHelper.scrollToPage(false, 0);

        // A null map and an empty map are treated alike. With no smart items the smart pages
        // toggle: from page 0 to page 1 with true, and from any other page back to 0 with false.
        // When smart items exist, the owner applies the smart selection instead. SelectionRunnable
        // uses the same branch.
        if (owner.smartItemMap == null || owner.smartItemMap.size() == 0) {
            if (owner.smartPageHelper.currentPage == 0) {
                owner.smartPageHelper.scrollToPage(true, 1);
            } else {
                owner.smartPageHelper.scrollToPage(false, 0);
            }
        } else {
            owner.applySmartSelection();
        }
    }

    /**
     * The debounce window depends on the default list's current page: 1300 ms on page 0 and 300 ms
     * on any other page. For example, a tap 1000 ms after the last accepted one is dropped on page
     * 0 but accepted on page 1.
     */
    private void selectDefaultList() {
        long time = System.currentTimeMillis();
        long delay;
        if (owner.defaultPageHelper.currentPage == 0) {
            delay = 1300L;
        } else {
            delay = 300L;
        }
        if (time - owner.lastDefaultClickTime < delay) {
            return;
        }
        owner.lastDefaultClickTime = time;
        // When the default list is already selected, the tap has still refreshed
        // lastDefaultClickTime before this early return.
        if (owner.defaultContentSelected) {
            HomeLoggerUtils.debug("UpdateGuideDialog", "selectSmartList: defaultContentSelectStatus = " + owner.defaultContentSelected);
            return;
        }

        owner.smartContentSelected = false;
        owner.updateContentStatus();
        owner.defaultContentSelected = true;
        owner.updateContentStatus();

        // showDefaultItems runs after the flags are switched and before the default page is moved.
        owner.showDefaultItems();

        // Toggles the default list's page: from 0 to 1 with true, and from any other page back to
        // 0 with false.
        if (owner.defaultPageHelper.currentPage == 0) {
            owner.defaultPageHelper.scrollToPage(true, 1);
        } else {
            owner.defaultPageHelper.scrollToPage(false, 0);
        }

    }
}
