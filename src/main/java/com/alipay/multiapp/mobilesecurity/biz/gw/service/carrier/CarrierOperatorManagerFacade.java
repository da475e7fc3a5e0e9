/*
 * Declares the two gateway RPCs of the carrier one-tap flow: an availability check that picks the
 * carrier and its settings, and a fetch that trades an access code for the number. Each
 * OperationType string names the remote operation, so changing the string calls a different
 * operation.
 */
package com.alipay.multiapp.mobilesecurity.biz.gw.service.carrier;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.multiapp.mobilesecurity.common.service.model.carrier.CheckAvailableRequestV2PB;
import com.alipay.multiapp.mobilesecurity.common.service.model.carrier.CheckAvailableResultPB;
import com.alipay.multiapp.mobilesecurity.core.model.carrier.MobileFetchRequestPB;
import com.alipay.multiapp.mobilesecurity.core.model.carrier.MobileFetchResultPB;

/** Carrier one-tap gateway (operation names chosen here: the back end is not in the tree). */
public interface CarrierOperatorManagerFacade {
    @OperationType("alipay.mobilesecurity.carrier.checkAvailableV2")
    CheckAvailableResultPB checkAvailableV2(CheckAvailableRequestV2PB request);

    @OperationType("alipay.mobilesecurity.carrier.fetchMobile")
    MobileFetchResultPB fetchMobile(MobileFetchRequestPB request);
}
