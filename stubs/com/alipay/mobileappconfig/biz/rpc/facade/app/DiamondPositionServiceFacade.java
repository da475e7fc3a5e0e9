package com.alipay.mobileappconfig.biz.rpc.facade.app;

import com.alipay.mobileappconfig.biz.rpc.model.app.DiaPosOrderQueryReq;
import com.alipay.mobileappconfig.biz.rpc.model.app.DiaPosOrderQueryRes;
import com.alipay.mobileappconfig.biz.rpc.model.app.DiaPosOrderReportReq;
import com.alipay.mobileappconfig.biz.rpc.model.app.DiaPosOrderReportRes;

/** Stand-in for the app-config server's king kong ("diamond position") order facade (client jar not in the tree). */
public interface DiamondPositionServiceFacade {
    /** The user's saved order of the king kong row. */
    DiaPosOrderQueryRes queryDiaPosOrder(DiaPosOrderQueryReq req);

    /** Saves the user's order of the king kong row. */
    DiaPosOrderReportRes reportDiaPosOrder(DiaPosOrderReportReq req);
}
