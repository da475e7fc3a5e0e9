/*
 * Handles long presses on a collection grid item by calling _access$1100 on the owning
 * GridUsualView, reached through the holder's AdapterItemListener. All three entry points return a
 * boolean. That boolean is the redirect's result when it reports support, otherwise the value from
 * DexAOPEntry or from the private body.
 */
package home.usual;

import android.view.View;

import com.alipay.android.phone.home.usual.GridUsualView;
import home.usualview.AdapterItemListener;
import com.alipay.android.phone.home.usual.UsualItemViewHolder;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnLongClickListener_onLongClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

/**
 *
 * 收藏夹项长按监听器
 * @ClassName UsualItemLongClickListener
 */
public final class UsualItemLongClickListener implements View.OnLongClickListener, View$OnLongClickListener_onLongClick_androidviewView_stub {
    // 热修复重定向
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read on each long press, so the listener and item checked are those bound at press time.
     */
    public UsualItemViewHolder holder;

    public UsualItemLongClickListener(UsualItemViewHolder holder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{holder});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.holder = holder;
    }

    private final boolean __onLongClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(view, this, redirect, "2", View.class, boolean.class);
            if (result.isSupported) {
                // The redirect's boxed result is unboxed here, so the redirect alone decides
                // whether the press counts as handled.
                return (Boolean) result.result;
            }
        }
        // GridUsualView._access$1100 is called only when the holder has both a listener and an
        // item. The listener must be a AdapterItemListener, or the cast throws.
        if (this.holder.itemClickListener != null && this.holder.usualItem != null) {
            GridUsualView._access$1100(((AdapterItemListener) this.holder.itemClickListener).gridView);
        }
        // When no redirect handles it, the result is always true, even if nothing was called, so
        // the press counts as consumed.
        return true;
    }

    @Override
    public final boolean __onLongClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(view, this, redirect, "1", View.class, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return __onLongClick_stub_private(view);
    }

    @Override
    public final boolean onLongClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null) {
                PatchProxyResult result = PatchProxy.proxy(view, this, redirect, "3", View.class, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
            }
            // No sFlag check here: every press the redirect does not handle goes through
            // DexAOPEntry, and its boolean becomes the result.
            return DexAOPEntry.android_view_View_OnLongClickListener_onLongClick_proxy(UsualItemLongClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 不声明地重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows any Throwable, checked ones included, without a throws clause.
        throw (T) thrown;
    }
}
