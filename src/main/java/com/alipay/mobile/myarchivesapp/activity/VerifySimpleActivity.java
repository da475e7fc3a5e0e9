/*
 * Runs one identity verification for the archives page and reports its outcome by target through
 * ArchivesTracker. onCreate reads the extras and, when verifyid is empty, reports failure and
 * closes at once. Otherwise a tap on the verify button starts the verification with this page as
 * the result listener. The success and failure codes report and close the page, and back reports
 * cancel.
 */
package com.alipay.mobile.myarchivesapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alipay.mobile.antui.basic.AUTitleBar;
import com.alipay.mobile.framework.app.ui.BaseActivity;
import com.alipay.mobile.myarchivesapp.R;
import com.alipay.mobile.myarchivesapp.log.ArchivesLogger;
import com.alipay.mobile.myarchivesapp.utils.VerifyServiceUtils;
import com.alipay.mobile.myarchivesapp.verify.ArchivesTracker;
import com.alipay.mobile.verifyidentity.alipay.service.VerifyIdentityService;
import com.alipay.mobile.verifyidentity.callback.VIListenerByVerifyId;
import com.alipay.mobile.verifyidentity.data.VerifyIdentityResult;

/**
 * The verify page MyArchivesApp.startVerifyActivity opens (extras verifyid, verifyBizId, target, title):
 * a tap on the verify button starts the verification of verifyid and reports the outcome to target
 * through ArchivesTracker, as VerifyAnimationActivity does without its animation.
 */
public class VerifySimpleActivity extends BaseActivity implements View.OnClickListener, VIListenerByVerifyId {
    private final ArchivesLogger logger = ArchivesLogger.getLogger(VerifySimpleActivity.class);
    private String verifyId;
    private String verifyBizId;
    private String target;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_simply_activity);
        Intent intent = getIntent();
        verifyId = intent.getStringExtra("verifyid");
        verifyBizId = intent.getStringExtra("verifyBizId");
        // target may be null; ArchivesTracker then notifies no one.
        target = intent.getStringExtra("target");
        AUTitleBar titleBar = (AUTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitleText(intent.getStringExtra("title"));
        titleBar.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so that the title-bar back button also reports
                // cancel to the target.
                onBackPressed();
            }
        });
        if (TextUtils.isEmpty(verifyId)) {
            // Failure is reported before the button is wired, so no verification can start with an
            // empty id.
            ArchivesTracker.getInstance().notifyFailure(target, "Verifyid不可以为空");
            finish();
            return;
        }
        findViewById(R.id.ll_verify).setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancel is sent after the back handling; ArchivesMainActivity closes itself when it gets
        // it.
        ArchivesTracker.getInstance().notifyCancel(target);
    }

    @Override
    public void onClick(View v) {
        VerifyIdentityService service = VerifyServiceUtils.getVerifyService();
        if (service == null) {
            logger.error("no verify service");
            // No report is sent here: the page stays open, and a later tap tries again.
            return;
        }
        // Only verifyId goes to the service. verifyBizId is not sent; it is handed back to the
        // target on success.
        service.startVerifyByVerifyId(verifyId, "", "archives", null, this);
    }

    @Override
    public void onVerifyResult(String bizId, String authId, String bizSmid, VerifyIdentityResult result) {
        logger.debug("verify result:" + result.getCode() + " msg:" + result.getMessage());
        // A result that arrives after the page began finishing, such as after back has already
        // reported cancel, is dropped, so the target gets one outcome.
        if (isFinishing()) return;
        // Only "1000" counts as success and "1001" as failure. Any other code reports nothing and
        // leaves the page open for another try.
        if ("1000".equals(result.getCode())) {
            ArchivesTracker.getInstance().notifySuccess(target, verifyId, verifyBizId);
            finish();
        } else if ("1001".equals(result.getCode())) {
            ArchivesTracker.getInstance().notifyFailure(target, result.getMessage());
            finish();
        }
    }
}
