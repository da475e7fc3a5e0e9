/*
 * Shows the search page's network-error, busy, empty and risk-error states in one AUNetErrorView.
 * onViewChanged binds the views and sets inFront from the top fragment's page state; that flag
 * picks the background and whether the empty-state subtitle is cleared. showEmpty and showNetError
 * queue their work through addPageTask, and the retry action shows the busy state before calling
 * doSearch with the original request. onDestroy clears netError, so the methods that null-check it
 * return early afterwards.
 */
package com.alipay.android.phone.businesscommon.globalsearch.fragments.status;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alipay.android.phone.businesscommon.globalsearch.ColorUtils;
import com.alipay.android.phone.businesscommon.globalsearch.base.SearchFragment;
import com.alipay.android.phone.businesscommon.globalsearch.ui.R;
import com.alipay.android.phone.businesscommon.globalsearch.widget.RoundFrameLayout;
import com.alipay.android.phone.globalsearch.UILanguageUtils;
import com.alipay.android.phone.globalsearch.model.SearchReqArgs;
import com.alipay.mobile.antui.basic.AUNetErrorView;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * @Description: 搜索-网络错误页
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-globalsearch", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-globalsearch")
public class NetErrorFragment extends SearchFragment {
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_error_net;
    }

    AUNetErrorView netError;
    RoundFrameLayout netContainer;
    boolean inFront = false;
    private boolean isFirst = true;

    @Override
    public final void onViewChanged(View outerView) {
        netError = (AUNetErrorView) outerView.findViewById(R.id.no_net);
        netContainer = (RoundFrameLayout) outerView.findViewById(R.id.net_container);
        // 设置全透明背景色
        netError.setBackgroundColor(0x000000);
        netError.setVisibility(View.INVISIBLE);

        SearchFragment topFragment = getSearchBridge().getPageEvent().getTopFragment();
        // With no top fragment the state defaults to 8, which is one of the values below, so
        // inFront becomes true and the transparent layout is used.
        int topState = (topFragment == null) ? 8 : topFragment.pageState();

        inFront = topState == 8
                || topState == 8192
                || topState == 256
                || topState == 512
                || topState == 64;
        // The in-front case keeps the content transparent; otherwise the content turns white and
        // the error view switches to its simple, inside-page mode.
        if (inFront) {
            outerView.findViewById(R.id.net_content).setBackgroundColor(0x000000);
        } else {
            outerView.findViewById(R.id.net_content).setBackgroundColor(ColorUtils.WHITE(getContext()));
            netError.setIsSimpleType(true);
            netError.setErrorViewInsideMode();
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public int pageState() {
        // This fragment's own state code, 2, is not among the values that set inFront in
        // onViewChanged.
        return 2;
    }

    /**
     * Called by the retry action so the view changes before the new search starts.
     */
    public final void showBusy() {
        netError.setVisibility(View.VISIBLE);
        netError.resetNetErrorType(19);
    }

    public final void showConnectionError() {
        if (netError == null) {
            return;
        }
        netError.setVisibility(View.VISIBLE);
        netError.resetNetErrorType(16);
    }

    public final void showEmpty(String tipsTxt, boolean shrink) {
        // Deferred through addPageTask; showEmptyInternal dereferences netError without a check,
        // so it relies on onViewChanged having bound it.
        addPageTask(() -> showEmptyInternal(tipsTxt, shrink));
    }

    public final void showEmptyInternal(String tipsTxt, boolean shrink) {
        netError.setVisibility(View.VISIBLE);
        netError.resetNetErrorType(17);
        // Only the in-front layout has its subtitle cleared.
        if (inFront) {
            netError.setSubTips("");
        }
        netError.setNoAction();

        // Shrinking zeroes all four margins on the container's existing params; the cast requires
        // the container's parent to use LinearLayout params.
        if (shrink && netContainer != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) netContainer.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
        }
    }

    public final void showNetError(int requestId, int sessionId, String tipsTxt, String subTips, SearchReqArgs reqArgs) {
        // Same as the full overload with shrink set to false.
        showNetError(requestId ,sessionId, tipsTxt, subTips, reqArgs, false);
    }

    public final void showNetError(int requestId, int sessionId, String tipsTxt, String subTips, SearchReqArgs reqArgs, boolean shrink) {
        addPageTask(() -> {
            // Checked inside the task because the task may run after onDestroy has cleared
            // netError.
            if (netError == null) {
                return;
            }
            showConnectionError();
            // subTips is passed as reqTips, so a null or empty subTips leaves the error without a
            // retry action.
            showRetryButton(requestId, String.valueOf(sessionId), reqArgs, subTips);
            if (shrink && netContainer != null) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) netContainer.getLayoutParams();
                lp.setMargins(0, 0, 0, 0);
            }
        });
    }

    public final void showRdsError() {
        netError.setVisibility(View.VISIBLE);
        netError.resetNetErrorType(18);
        netError.setTips(UILanguageUtils.getMultiString(R.string.rds_error));
        netError.setSubTips(UILanguageUtils.getMultiString(R.string.rds_error_sub));
    }

    public final void showRetryButton(int requestId, String sessionId, SearchReqArgs reqArgs, String reqTips) {
        if (netError == null) {
            return;
        }
        String retryTip = UILanguageUtils.getMultiString(R.string.network_retry);
        // reqTips only decides whether an action is shown; the button label always comes from the
        // network_retry string.
        if (TextUtils.isEmpty(reqTips)) {
            netError.setNoAction();
            return;
        }
        // The retry reuses the captured requestId, reqArgs and sessionId, passing true to
        // doSearch.
        netError.setAction(retryTip, () -> {
            showBusy();
            doSearch(requestId, reqArgs, sessionId,  true);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, showConnectionError, showRetryButton and queued showNetError tasks return
        // without touching the view.
        this.netError = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isFirst) {
            isFirst = false;
        }
    }
}
