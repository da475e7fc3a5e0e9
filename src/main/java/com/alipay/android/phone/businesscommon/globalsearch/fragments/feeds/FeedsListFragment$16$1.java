/*
 * Runnable that applies prepared search results to the feed list. It takes the fold, feed and
 * second-floor model lists and the request arguments captured by FeedsListFragment$16, calls
 * access$300 on the owning fragment, and then refreshes the adapter through setData. run() either
 * hands itself to DexAOPEntry or calls runInternal directly, while __run_stub goes straight to
 * runInternal; each entry point first lets PatchProxy take over when patchRedirect is set.
 */
package com.alipay.android.phone.businesscommon.globalsearch.fragments.feeds;

import com.alipay.android.phone.businesscommon.globalsearch.data.FeedsAdapter;
import com.alipay.android.phone.globalsearch.model.SearchReqArgs;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class FeedsListFragment$16$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Shared by all instances; while it is null, the constructor and every method run their own
     * body.
     */
    public static ChangeQuickRedirect patchRedirect;
    final /* synthetic */ List feedModels;
    final /* synthetic */ List foldModels;
    final /* synthetic */ FeedsListFragment$16 parent;
    final /* synthetic */ SearchReqArgs reqArgs;
    final /* synthetic */ List secondFloorFeedModels;

    /**
     * When a redirect is installed and returns a ConstructorCode, the five fields are filled from
     * its field values and afterSuper is called instead of copying the arguments.
     */
    public FeedsListFragment$16$1(FeedsListFragment$16 parentTask, List foldModels, List feedModels, List secondFloorFeedModels, SearchReqArgs searchReqArgs) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{parentTask, foldModels, feedModels, secondFloorFeedModels, searchReqArgs});
            if (code != null) {
                this.parent = (FeedsListFragment$16) code.getFieldValue(0);
                this.feedModels = (List) code.getFieldValue(1);
                this.foldModels = (List) code.getFieldValue(2);
                this.reqArgs = (SearchReqArgs) code.getFieldValue(3);
                this.secondFloorFeedModels = (List) code.getFieldValue(4);
                code.afterSuper(this);
                return;
            }
        }
        this.parent = parentTask;
        this.foldModels = foldModels;
        this.feedModels = feedModels;
        this.secondFloorFeedModels = secondFloorFeedModels;
        this.reqArgs = searchReqArgs;
    }

    private void runInternal() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        FeedsListFragment fragment = this.parent.owner;
        FeedsAdapter currentAdapter = fragment.feedsAdapter;
        // Nothing happens if the fragment has no adapter yet; past this check reqArgs must be
        // non-null, since its immersed flag is read.
        if (currentAdapter != null) {
            FeedsListFragment.access$300(fragment, currentAdapter, this.foldModels, this.feedModels,
                    this.secondFloorFeedModels, this.reqArgs.immersed, false);
            // The adapter is read from the fragment again rather than reusing currentAdapter. Its
            // current sticky model is passed back in, so setData receives the same sticky model it
            // already holds.
            FeedsAdapter feedsAdapter = this.parent.owner.feedsAdapter;
            feedsAdapter.setData(this.reqArgs, this.foldModels, feedsAdapter.getStickyModel(), this.feedModels);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        runInternal();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = patchRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit 2 of sFlag routes the call through the AOP proxy. For example, sFlag 3 gives 3 &
            // 2 = 2 and delegates, while sFlag 1 gives 0 and runs directly; the exact-class test
            // keeps subclasses on the direct path.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == FeedsListFragment$16$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(FeedsListFragment$16$1.class, this);
                return;
            }
            runInternal();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
