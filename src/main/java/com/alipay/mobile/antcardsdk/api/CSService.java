package com.alipay.mobile.antcardsdk.api;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.mobile.antcardsdk.api.model.card.CSCard;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.antcardsdk.api.model.card.CSTemplateInfo;
import com.alipay.mobile.framework.service.ext.ExternalService;

import java.util.List;
import java.util.Map;

/**
 * The card-container service (looked up by this class name): turns card data and templates into
 * renderable card instances, and hands a biz's lists the scroll listener that drives its card views.
 */
public abstract class CSService extends ExternalService {
    public abstract List<CSCardInstance> process(List<CSCard> cards, List<CSTemplateInfo> templates, CSProcessOption option);

    public abstract RecyclerView.OnScrollListener optimizeRecyclerView(String bizCode, Object extParams);

    /** Releases the cards and templates a business registered under the given instance (session) id. */
    public abstract void destroyBiz(String bizCode, String instanceId) throws CSException;

    /** The card's view for bizCode: convertView reused when it fits, events to listener, auto logs through autoLogHandler. */
    public abstract View getView(Context context, View convertView, String bizCode, CSCardInstance instance,
                                 CSEventListener listener, CSAutoLogHandler autoLogHandler, Map<String, Object> extParams);

    /** Reports the exposure of the cards shown under view to handler. */
    public abstract void fetchExposureInfo(View view, CSManualLogHandler handler);

    /** Registers a business with the card service; returns the instance id that destroyBiz takes. */
    public abstract String registerWithConfig(CSServiceConfig config);

    /** Native card views of bizCode's native templates come from provider. */
    public abstract void registerCSCardProvider(String bizCode, CSCardProvider provider);

    /** Warms up the render engine (e.g. "cube") for bizCode before its first cards. */
    public abstract void prepareRenderForBiz(String bizCode, String engine);

    public abstract void setEngineExceptionListenerForBiz(String bizCode, CSEngineExceptionListener listener);
}
