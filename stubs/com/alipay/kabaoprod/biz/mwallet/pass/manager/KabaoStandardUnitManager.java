/*
 * Stand-in for the card-pack server's gateway facade of standard card units (the kabaoprod back end
 * is not here; operation name chosen here). Only the call the app makes: card feedback.
 */
package com.alipay.kabaoprod.biz.mwallet.pass.manager;

import com.alipay.kabaoprod.biz.mwallet.pass.model.pb.svu.FeedbackRecRequest;
import com.alipay.mobile.framework.service.annotation.OperationType;

public interface KabaoStandardUnitManager {
    @OperationType("alipay.kabaoprod.standardunit.feedbackRec")
    void feedbackRec(FeedbackRecRequest request);
}
