package com.alipay.mobile.alipassapp.alkb.flex.loadmore;

import com.alipay.mobile.alipassapp.alkb.flex.datadriver.DataHandler;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;

import java.util.List;

/** A data handler that also takes cached cards (delivered before the network result). */
public interface DataHanderWithCache extends DataHandler {
    void onCache(List<CSCardInstance> cards, Object data, Object extra);
}
