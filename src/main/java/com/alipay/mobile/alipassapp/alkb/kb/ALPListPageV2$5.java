/*
 * Pushes card lists into the page's top fixed container as the data loader reports cached or fresh
 * results, and resets that container on cancel, empty or error. onCache and onResult follow the
 * same path: they hand the cards to the container with the page's event listener and log handler,
 * then post a follow-up task to the container's queue. onLoading posts updateTemplateData with
 * waitRpc "true". onEmpty and onError clear the container and set the card container's top margin
 * to 0. Every callback first offers the call to the patch redirect and returns at once if a patch
 * handles it.
 */
package com.alipay.mobile.alipassapp.alkb.kb;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.flex.loadmore.DataHanderWithCache;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ALPListPageV2$5 implements DataHanderWithCache {
    // Hot-patch redirect; when set, a patch may take over each method
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owning list page. Every callback reads its top container, event manager and card container
     * through this field without checking it for null.
     */
    final ALPListPageV2 page;

    /**
     * When a patch supplies constructor code, the page comes from that code instead of the
     * argument, and the plain assignment below is skipped.
     */
    public ALPListPageV2$5(ALPListPageV2 listPage) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listPage});
            if (code != null) {
                this.page = (ALPListPageV2) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.page = listPage;
    }

    /**
     * Cached cards get the same treatment as network results in onResult. Nothing happens unless
     * the page has both a top container and an event manager. Any throwable from the body leaves
     * unchanged through rethrow$.
     */
    @Override
    public void onCache(final List<CSCardInstance> list, Object obj, Object obj2) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                // PatchProxy expects this slot layout: the three values in slots 0 to 2, their
                // declared types in slots 3 to 5, and the return type last.
                Object[] args = new Object[7];
                args[0] = list;
                args[3] = List.class;
                args[1] = obj;
                args[4] = Object.class;
                args[2] = obj2;
                args[5] = Object.class;
                args[6] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                    return;
                }
            }
            if (ALPListPageV2.getTopFixContainer(this.page) != null && this.page.eventManager != null) {
                ALPListPageV2.getTopFixContainer(this.page).setData(list, this.page.eventManager.getCSEventListener(), this.page.eventManager.getManualLogHandler(this.page.getSpmPageId()));
                FrameLayout topFixContainer = ALPListPageV2.getTopFixContainer(this.page);
                ALPListPageV2$5$1 layoutTask = new ALPListPageV2$5$1(this);
                // The new task is handed to the DexAOPEntry hook when it is created, before it is
                // posted.
                DexAOPEntry.java_lang_Runnable_newInstance_Created(layoutTask);
                // Posting defers the task until the container's message queue reaches it, after
                // setData and this callback have returned, instead of running it inline.
                topFixContainer.post(layoutTask);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Cancelling only empties the container. Unlike onEmpty, it leaves the card container's top
     * margin as it is.
     */
    @Override
    public void onCancel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        if (ALPListPageV2.getTopFixContainer(this.page) != null) {
            ALPListPageV2.getTopFixContainer(this.page).clear();
        }
    }

    /**
     * An empty result clears the top container and sets the card container's top margin to 0. With
     * no top container, nothing changes, and that includes the margin.
     */
    @Override
    public void onEmpty(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(str, this, redirect, "3", String.class, void.class).isSupported) {
            return;
        }
        if (ALPListPageV2.getTopFixContainer(this.page) != null) {
            ALPListPageV2.getTopFixContainer(this.page).clear();
            // The cast requires the card container's layout params to be RelativeLayout params.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.page.cardContainer.getLayoutParams();
            layoutParams.topMargin = 0;
            // Setting the params back makes the view pick up the changed margin on its next
            // layout.
            this.page.cardContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * An error resets the top container only when the feed has nothing to show, meaning the card
     * container is null, has no feed view, or its feed view reports no data. For example, if a
     * feed with data is already shown, the error leaves both the top container and the margin
     * untouched.
     */
    @Override
    public void onError(int i, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = i;
            args[2] = int.class;
            args[1] = str;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "4").isSupported) {
                return;
            }
        }
        // The margin is reset only when the card container exists. The null check here lets the
        // clear still run when it is missing.
        if ((this.page.cardContainer == null || this.page.cardContainer.getFeedView() == null || !this.page.cardContainer.getFeedView().hasData()) && ALPListPageV2.getTopFixContainer(this.page) != null) {
            ALPListPageV2.getTopFixContainer(this.page).clear();
            if (this.page.cardContainer != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.page.cardContainer.getLayoutParams();
                layoutParams.topMargin = 0;
                this.page.cardContainer.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * The waitRpc value is the string "true", not a Boolean. The load-more handler in $6 posts the
     * same key with "false" when its request ends.
     */
    @Override
    public void onLoading() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            return;
        }
        HashMap hashMap = new HashMap<>();
        hashMap.put("waitRpc", "true");
        if (ALPListPageV2.getTopFixContainer(this.page) != null) {
            ALPListPageV2.getTopFixContainer(this.page).postnotification("updateTemplateData", hashMap);
        }
    }

    /**
     * Fresh results take the same path as onCache, under patch key "6" and with a different
     * follow-up task class.
     */
    @Override
    public void onResult(final List<CSCardInstance> list, Object obj, Object obj2) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                Object[] args = new Object[7];
                args[0] = list;
                args[3] = List.class;
                args[1] = obj;
                args[4] = Object.class;
                args[2] = obj2;
                args[5] = Object.class;
                args[6] = void.class;
                if (PatchProxy.proxy(args, this, redirect, "6").isSupported) {
                    return;
                }
            }
            if (ALPListPageV2.getTopFixContainer(this.page) != null && this.page.eventManager != null) {
                ALPListPageV2.getTopFixContainer(this.page).setData(list, this.page.eventManager.getCSEventListener(), this.page.eventManager.getManualLogHandler(this.page.getSpmPageId()));
                FrameLayout topFixContainer = ALPListPageV2.getTopFixContainer(this.page);
                ALPListPageV2$5$2 layoutTask = new ALPListPageV2$5$2(this);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(layoutTask);
                topFixContainer.post(layoutTask);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws the given throwable through an unchecked type parameter, so checked exceptions leave
     * the callbacks without being wrapped or declared. The RuntimeException return type only lets
     * callers write "throw rethrow$(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
