/*
 * Watches the observed feed's data and refreshes the tab page's floating bar when the whole data
 * set changes. onChanged throttles that refresh: the page's observed feed view must exist, and
 * more than 50 ms must have passed since the last recorded change. It then records the new time,
 * takes the data source from the observed feed adapter and calls TabPageView63.handleFloatView
 * with true. The range callbacks inherited from b0 only write a debug log after their patch check.
 * The last-change time is stored on the page, not in this object.
 */
package com.alipay.mobile.alipassapp.alkb.frag;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.antcardsdk.api.CSCardDataSource;
import com.alipay.mobile.framework.MpaasClassInfo;

import x.r.b0;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Product = "卡包", Level = "product")
public class TabPageView63$4 extends b0 {

    /**
     * Static patch hook; when set and supporting a call, that callback returns before its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    final TabPageView63 this$0;

    /**
     * super() runs before the patch check; a returned ConstructorCode then supplies the page from
     * slot 0.
     */
    public TabPageView63$4(TabPageView63 page) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{page});
            if (code != null) {
                this.this$0 = (TabPageView63) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = page;
    }

    @Override
    public void onChanged() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }

        AlipassLogger.debug("TabPageView63", "RecommendVoucher registerAdapterDataObserver-feedView: onChanged: ");

        try {
            // Example: a change at 1000 ms is handled and stored. One at 1030 ms is skipped (30 is
            // not above 50) and leaves 1000 stored, so one at 1060 ms is handled. A change exactly
            // 50 ms later is also skipped.
            long now = System.currentTimeMillis();
            // 两次数据变化间隔超过 50ms 才刷新漂浮条
            if (TabPageView63.getObservedFeedView(this.this$0) != null && now - TabPageView63.getLastDataChangedTime(this.this$0) > 50) {
                // The time is stored before the refresh, so a refresh that throws still starts a
                // new 50 ms window.
                TabPageView63.setLastDataChangedTime(this.this$0, now);
                CSCardDataSource dataSource;
                // A null observed feed adapter makes this call throw, which ends in the catch
                // below.
                dataSource = TabPageView63.getObservedFeedAdapter(this.this$0).getDataSource();
                TabPageView63.handleFloatView(this.this$0, dataSource, true);
                AlipassLogger.debug("TabPageView63", "RecommendVoucher registerAdapterDataObserver-feedView: onChanged: " + "modify");
            }
        } catch (Exception e) {
            // Exceptions from the refresh are logged and not rethrown out of the data
            // notification.
            AlipassLogger.logException("TabPageView63", "registerAdapterDataObserver", e);
        }
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The patch argument array holds the values first, then their types in the same order,
            // then the void return type; each callback passes its own id string so a patch can
            // target it.
            Object[] args = new Object[5];
            args[0] = positionStart;
            args[2] = int.class;
            args[1] = itemCount;
            args[3] = int.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
        AlipassLogger.debug("TabPageView63", "RecommendVoucher registerAdapterDataObserver-feedView: onItemRangeChanged: ");
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Same layout with three values: payload sits in slot 2 and its Object type in slot 5.
            Object[] args = new Object[7];
            args[0] = positionStart;
            args[3] = int.class;
            args[1] = itemCount;
            args[4] = int.class;
            args[2] = payload;
            args[5] = Object.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
                return;
            }
        }
        AlipassLogger.debug("TabPageView63", "RecommendVoucher registerAdapterDataObserver-feedView: onItemRangeChanged: ");
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = positionStart;
            args[2] = int.class;
            args[1] = itemCount;
            args[3] = int.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "4").isSupported) {
                return;
            }
        }

        AlipassLogger.debug("TabPageView63", "RecommendVoucher registerAdapterDataObserver-feedView: onItemRangeInserted: ");
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Three int values fill slots 0 to 2, their types slots 3 to 5, and void slot 6.
            Object[] args = new Object[7];
            args[0] = fromPosition;
            args[3] = int.class;
            args[1] = toPosition;
            args[4] = int.class;
            args[2] = itemCount;
            args[5] = int.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "5").isSupported) {
                return;
            }
        }
        AlipassLogger.debug("TabPageView63", "RecommendVoucher registerAdapterDataObserver-feedView: onItemRangeMoved: ");
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = positionStart;
            args[2] = int.class;
            args[1] = itemCount;
            args[3] = int.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "6").isSupported) {
                return;
            }
        }
        AlipassLogger.debug("TabPageView63", "RecommendVoucher registerAdapterDataObserver-feedView: onItemRangeRemoved: ");
    }
}
