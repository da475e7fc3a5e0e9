package com.alipay.mobile.antcardsdk.api;

import android.support.v7.widget.RecyclerView;

import com.alipay.mobile.antcardsdk.api.model.card.CSCard;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo;
import com.alipay.mobile.framework.service.ext.ExternalService;

import java.util.List;

/**
 * The card-container service (looked up by this class name): turns card data and templates into
 * renderable card instances, and hands a biz's lists the scroll listener that drives its card views.
 */
public abstract class CSService extends ExternalService {
    public abstract List<CSCardInstance> process(List<CSCard> cards, List<CSTemplateInfo> templates, CSProcessOption option);

    public abstract RecyclerView.OnScrollListener optimizeRecyclerView(String bizCode, Object extParams);

    /** Releases the cards and templates a business registered under the given instance (session) id. */
    public abstract void destroyBiz(String bizCode, String instanceId);
}
