/*
 * Notifies Torch of a possible visibility change for the edit icon and lottie views of each
 * UsualItemViewHolder attached to a RecyclerView. run returns early if a redirect handles it and
 * goes through DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set. Otherwise it runs the loop in
 * the private body, which __run_stub also reaches.
 */
package home.usual;

import android.support.v7.widget.RecyclerView;

import com.alipay.android.phone.home.usual.UsualItemViewHolder;
import com.alipay.android.phone.torchlog.alipay.Torch;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * 收藏夹可见性改变任务
 *
 * 对当前可见的 holder 手动回调 visibilityChanged
 * @ClassName UsualVisibilityTask
 */
public final class UsualVisibilityTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // 热修复重定向
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read when the task runs, so the children walked are those attached at that moment, not when
     * the task was built.
     */
    public RecyclerView recyclerView;

    public UsualVisibilityTask(RecyclerView recyclerView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{recyclerView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.recyclerView = recyclerView;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Indices run from 0 to the attached child count minus one and the holder of each
        // attached child is looked up. A null holder, or a holder of any other type, fails
        // instanceof and is skipped.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            // getChildCount is re-read on each pass; with 5 attached children, i goes from 0 to 4.
            // Items scrolled off and detached are not visited.
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof UsualItemViewHolder) {
                // Called for both views of the same holder, edit icon first; each view is passed
                // as the holder holds it.
                Torch.visibilityChanged(((UsualItemViewHolder) holder).editIconView);
                Torch.visibilityChanged(((UsualItemViewHolder) holder).lottieView);
            }
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(UsualVisibilityTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 不声明地重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows any Throwable without declaring it.
        throw (T) thrown;
    }
}
