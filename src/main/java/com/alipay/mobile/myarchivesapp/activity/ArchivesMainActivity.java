/*
 * Shows the archives page as a column of cards. onCreate wires the title bar, registers with
 * ArchivesTracker and starts the fetcher, whose DataHandler callbacks rebuild or clear the card
 * container. Verification outcomes arrive through the tracker: success stores the verify ids on
 * the fetcher and fetches again, while failure or cancel closes the page. The StateToggler methods
 * do nothing here.
 */
package com.alipay.mobile.myarchivesapp.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alipay.mobile.alipassapp.alkb.flex.datadriver.DataHandler;
import com.alipay.mobile.antcardsdk.api.base.CSCardView;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.antui.basic.AUTitleBar;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.myarchivesapp.R;
import com.alipay.mobile.myarchivesapp.StateToggler;
import com.alipay.mobile.myarchivesapp.card.ArchivesMainFetcher;
import com.alipay.mobile.myarchivesapp.log.ArchivesLogger;
import com.alipay.mobile.myarchivesapp.monitor.LaunchTimes;
import com.alipay.mobile.myarchivesapp.verify.ArchivesTracker;

import java.util.List;

/**
 * The archives page MyArchivesApp opens: its cards come from ArchivesMainFetcher (cache, then the
 * archive index RPC). When the server asks for identity verification the fetcher opens the verify page
 * with this page as target; a passed verification fetches again with the verify ids.
 */
public class ArchivesMainActivity extends BaseActivity implements DataHandler, StateToggler, ArchivesTracker.Listener {
    private final ArchivesLogger logger = ArchivesLogger.getLogger(ArchivesMainActivity.class);
    private ArchivesMainFetcher fetcher;
    private ViewGroup cardContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.archives_main_page_activity);
        AUTitleBar titleBar = (AUTitleBar) findViewById(R.id.title_bar);
        titleBar.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cardContainer = (ViewGroup) findViewById(R.id.flex_card_container);
        // Registers under the simple class name, which is the default target a verify page reports
        // to. It happens before initData, so the outcome of a verify page opened by that fetch can
        // reach this page.
        ArchivesTracker.getInstance().register(getClass().getSimpleName(), this);
        fetcher = new ArchivesMainFetcher(this, null);
        fetcher.archiveModel = this;
        fetcher.addDataHandler(this);
        fetcher.initData();
        logger.info("onCreate, " + (SystemClock.elapsedRealtime() - LaunchTimes.startElapsedTime) + "ms after start");
    }

    @Override
    protected void onDestroy() {
        // remove(target, listener) drops the mapping only if it still points at this instance, so
        // a newer page registered under the same name keeps its listener.
        ArchivesTracker.getInstance().unregister(getClass().getSimpleName(), this);
        // Detaches this page so that fetch results arriving after destroy are not handed to it.
        fetcher.clearDataHandlerList();
        super.onDestroy();
    }

    // ===== DataHandler: the fetcher's results, on the main thread =====
    @Override
    public void onLoading() {
        logger.info("loading");
    }

    @Override
    public void onResult(List<CSCardInstance> list, Object data, Object message) {
        // Each result replaces all the cards: the old views are removed, then one CSCardView is
        // bound per card instance, in list order.
        cardContainer.removeAllViews();
        for (CSCardInstance card : list) {
            CSCardView view = new CSCardView(this);
            view.bindData(card);
            cardContainer.addView(view);
        }
    }

    @Override
    public void onEmpty(String message) {
        // An empty result clears the cards left by an earlier onResult.
        cardContainer.removeAllViews();
    }

    @Override
    public void onError(int code, String message) {
        logger.error("onError " + code + " " + message);
        // A null message is only logged; otherwise it is also shown as a short toast.
        if (message != null) Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
    }

    // ===== ArchivesTracker.Listener: the verify page's outcome =====
    @Override
    public void onVerifySuccess(String verifyId, String verifyBizId) {
        // These three fields are set before refrshData(true) so that the new fetch runs with the
        // verify ids.
        fetcher.verified = true;
        fetcher.verifyId = verifyId;
        fetcher.verifyBizId = verifyBizId;
        fetcher.refrshData(true);
    }

    @Override
    public void onVerifyFailure(String message) {
        // The failure is shown like a fetch error, with the message toasted when it is not null,
        // and then the page closes.
        onError(18, message);
        finish();
    }

    @Override
    public void onVerifyCancel() {
        // A cancelled verification closes the page without a message.
        finish();
    }

    // ===== StateToggler: this page shows no red dot, badge, notice or tip =====
    @Override
    public void showRedDot() {
    }

    @Override
    public void setRedDot(boolean show) {
    }

    @Override
    public void hideRedDot() {
    }

    @Override
    public void setBadge(boolean show) {
    }

    @Override
    public void clearBadge() {
    }

    @Override
    public void setNotice(boolean show) {
    }

    @Override
    public void hideNotice() {
    }

    @Override
    public void setTip(boolean show) {
    }

    @Override
    public void setEnabled(boolean enabled) {
    }
}
