/*
 * Adapts card rendering to the CNKIEngine interface by delegating to the card service from
 * CommonUtil.getCSService(). Each call passes the bizCode fixed at construction. The three public
 * listener fields are read at bind time, so they should be set before views are bound.
 * CSExceptions from the service are logged rather than rethrown.
 */
package com.alipay.mobile.antcardsdk.api.page;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.mobile.antcardsdk.CSLogger;
import com.alipay.mobile.antcardsdk.CommonUtil;
import com.alipay.mobile.antcardsdk.api.CSAutoLogHandler;
import com.alipay.mobile.antcardsdk.api.CSCardExceptionListener;
import com.alipay.mobile.antcardsdk.api.CSEventListener;
import com.alipay.mobile.antcardsdk.api.CSException;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.cube.container.kernel.kit.control.CNKCallBack;
import com.alipay.mobile.cube.container.kernel.kit.model.CNKIEngine;
import com.alipay.mobile.cube.container.kernel.kit.model.CNKIItem;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Description: 卡片RecycleEngine，用于辅助CNK渲染卡片视图
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public class CSCardRecycleEngine implements CNKIEngine {

    //对应的bizCode
    private String mBizCode = null;
    //事件监听
    public CSEventListener mEventListener;
    //曝光、点击自动埋点处理
    public CSAutoLogHandler mAutoLogHandler;
    //异常事件监听对象
    public CSCardExceptionListener mCardExceptionListener;

    public CSCardRecycleEngine(String bizCode) {
        this.mBizCode = bizCode;
    }

    /**
     * 将contentItem绑定到view上
     */
    @Override
    public void bindTemplateView(View view, CNKIItem contentItem) {
        try {
            // contentItem must be a CSCardInstance. The cast sits outside the CSException
            // handling, so a wrong item type is not caught here.
            CommonUtil.getCSService().bindView(view.getContext(), view, mBizCode, (CSCardInstance) contentItem,
                    mEventListener, mAutoLogHandler, mCardExceptionListener);

        } catch (CSException e) {
            CSLogger.error(e);
        }
    }

    /**
     * 生成TemplateView，失败时返回空View
     */
    @Override
    public View createTemplateView(Context context, int templateViewType) {
        try {
            // Never returns null: both a null view from the service and a CSException produce an
            // empty placeholder View, so the caller always gets a view to hold.
            View view = CommonUtil.getCSService().createView(context, mBizCode, templateViewType);
            if (view != null) {
                return view;
            } else {
                return new View(context);
            }
        } catch (CSException e) {
            CSLogger.error(e);
        }
        return new View(context);
    }

    /**
     * onDestroy
     */
    @Override
    public void destroy() {
        // Only logs the bizCode. Nothing is released here.
        CSLogger.info("destroy CSCardRecycleEngine bizCode:" + mBizCode);
    }

    /**
     * RecyclerView 性能优化
     */
    public RecyclerView.OnScrollListener optimizeRecyclerView(RecyclerView.OnScrollListener scrollListener) {
        try {
            // Returns whatever listener the service supplies, or null after a CSException, so
            // callers must handle null.
            return CommonUtil.getCSService().optimizeRecyclerView(mBizCode, scrollListener);
        } catch (CSException e) {
            CSLogger.error(e);
        }
        return null;
    }

    public void setLayoutCallback(CNKCallBack cnkCallBack) {

    }
}
