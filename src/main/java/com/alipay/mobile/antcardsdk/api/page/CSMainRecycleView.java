/*
 * Hosts a card list as a RecyclerView that the card engine can drive through the CNKIRecycleView
 * interface. Every constructor ends in initSelfDefAttrs, which reads the optional XML attributes
 * and builds the single CSRecycleViewControl that almost every public method forwards to. The
 * adapter is made only when the engine calls newAdepter. Setters that hand mAdepter to the control
 * use whichever adapter exists at that moment, so they should run after newAdepter. Each public
 * method first offers the call to PatchProxy and skips its own body when the proxy reports the
 * call as supported.
 */
package com.alipay.mobile.antcardsdk.api.page;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antcardsdk.CSConfig;
import com.alipay.mobile.antcardsdk.CSLogger;
import com.alipay.mobile.antcardsdk.api.CSAutoLogHandler;
import com.alipay.mobile.antcardsdk.api.CSCardExceptionListener;
import com.alipay.mobile.antcardsdk.api.CSEventListener;
import com.alipay.mobile.antcardsdk_api.api.R;
import com.alipay.mobile.cube.container.kernel.kit.model.CNKIAdepter;
import com.alipay.mobile.cube.container.kernel.kit.model.CNKIEngine;
import com.alipay.mobile.cube.container.kernel.kit.model.CNKIRecycleView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)", BundleName = "android-phone-wallet-antcardsdk_api")
public class CSMainRecycleView extends RecyclerView implements CNKIRecycleView {
    /**
     * Shared by all instances. When it is non-null, each method passes its arguments and its own
     * string index to PatchProxy, and a supported result replaces the method body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Comes from the two-argument bizCode constructor, or from the m_bizCode XML attribute when
     * that attribute is present. With the XML constructors and no attribute it stays null.
     */
    protected String mBizCode; // 业务容器编码

    /**
     * Because initSelfDefAttrs is public, it can be called again after construction. A repeat call
     * only logs and keeps the first control.
     */
    protected boolean isInit = false; // 防止双重初始化

    /**
     * Built once, in initSelfDefAttrs. Every forwarding method below dereferences it without a
     * null check.
     */
    private CSRecycleViewControl mRecycleControl;
    /**
     * Stays null until newAdepter runs, and is replaced on each later call to newAdepter.
     */
    private CSRecycleAdepter mAdepter = null;

    // 构造函数，进行配置代码化
    public CSMainRecycleView(Context context, String bizCode) {
        super(context);
        this.mBizCode = bizCode;

        // Null attrs make initSelfDefAttrs build the control from the given bizCode and return
        // without choosing a layout type.
        initSelfDefAttrs(context, null);
    }

    public void biz_onConfigurationChanged(Configuration newConfig) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[] { newConfig }, this, patchRedirect, "3", new Class[] { Configuration.class }, Void.TYPE).isSupported) {
            return;
        }
        mRecycleControl.onConfigurationChanged(newConfig);
    }

    public CSMainRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSelfDefAttrs(context, attrs);
    }

    public CSMainRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSelfDefAttrs(context, attrs);
    }

    /**
     * Public and non-final, so a subclass can supply its own adapter type. newAdepter always goes
     * through this method.
     */
    public CSRecycleAdepter createAdepter(String code) {
        if (patchRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{code}, this, patchRedirect, "5", new Class[]{String.class}, CSRecycleAdepter.class);
            if (patchResult.isSupported) {
                return (CSRecycleAdepter) patchResult.result;
            }
        }
        return new CSRecycleAdepter(getContext(), code);
    }

    public void destroy() {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[0], this, patchRedirect, "6", new Class[0], Void.TYPE).isSupported) {
            mRecycleControl.destroy();
        }
    }

    public CSRecycleData getRecycleData() {
        if (patchRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, patchRedirect, "7", new Class[0], CSRecycleData.class);
            if (patchResult.isSupported) {
                return (CSRecycleData) patchResult.result;
            }
        }
        return mRecycleControl.getRecycleData();
    }

    /**
     * Runs from every constructor, after any bizCode has been stored, so the control receives the
     * final code.
     */
    public final void initSelfDefAttrs(Context context, AttributeSet attrs) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{context, attrs}, this, patchRedirect, "8", new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isInit) {
            CSLogger.error("recycle_view initSelfDefAttrs 存在重复构建");
            return;
        }
        isInit = true;

        // 未配置，则不获取type。后续通过RecycleView进行相关设置
        int type;
        // Code-only path: no styled attributes are read and no card layout type is set here, so
        // the layout is left to later calls.
        if (attrs == null) {
            mRecycleControl = new CSRecycleViewControl(this, mBizCode);
            return;
        } else {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CSMainRecycleView);
            // When m_cardLayoutType is missing from the XML, this falls back to the
            // WIDTH_MATCH_PARENT code, so a bare XML tag ends up with that layout below.
            type = a.getInteger(R.styleable.CSMainRecycleView_m_cardLayoutType, CSRecycleViewControl.CardLayoutType.WIDTH_MATCH_PARENT.getCode());
            String code = a.getString(R.styleable.CSMainRecycleView_m_bizCode);
            // A missing attribute keeps the current mBizCode rather than clearing it.
            if (code != null) {
                mBizCode = code;
            }
            // Returns the TypedArray to the framework pool, as Android requires once its values
            // have been read.
            a.recycle();
        }
        // The control is created before setCardLayoutType, because that setter forwards to it.
        mRecycleControl = new CSRecycleViewControl(this, mBizCode);
        // The value is matched against the two enum codes. For example, an attribute equal to
        // NORMAL's code selects NORMAL. Any code other than the two listed is only logged, and no
        // layout type is set here.
        if (type == CSRecycleViewControl.CardLayoutType.NORMAL.getCode()) {
            setCardLayoutType(CSRecycleViewControl.CardLayoutType.NORMAL);
        } else if (type == CSRecycleViewControl.CardLayoutType.WIDTH_MATCH_PARENT.getCode()) {
            setCardLayoutType(CSRecycleViewControl.CardLayoutType.WIDTH_MATCH_PARENT);
        } else {
            CSLogger.error("recycle_view initSelfDefAttrs type is error :" + type);
        }
    }

    @Override
    public RecyclerView cardRecycleView() {
        if (patchRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, patchRedirect, "4", new Class[0], RecyclerView.class);
            if (patchResult.isSupported) {
                return (RecyclerView) patchResult.result;
            }
        }
        // The engine reaches the RecyclerView through this call, and without a patch it is the
        // view itself.
        return this;
    }

    /**
     * cnki
     */
    public final CNKIAdepter newAdepter(CNKIEngine engine) {
        if (patchRedirect != null) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{engine}, this, patchRedirect, "9", new Class[]{CNKIEngine.class}, CNKIAdepter.class);
            if (patchResult.isSupported) {
                return (CNKIAdepter) patchResult.result;
            }
        }
        // Each call builds a new adapter for the current bizCode and replaces the previous one.
        // Later calls that pass mAdepter use this newest adapter.
        mAdepter = createAdepter(mBizCode);
        return mAdepter;
    }

    public final void refresh() {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[0], this, patchRedirect, "10", new Class[0], Void.TYPE).isSupported) {
            mRecycleControl.refresh();
        }
    }

    public final void refreshChange(int position, int count) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{new Integer(position), new Integer(count)}, this, patchRedirect, "11", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // Forwards the start position and item count unchanged to the control's
            // refreshChanged.
            mRecycleControl.refreshChanged(position, count);
        }
    }

    public final void refreshInserted(int position) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, "12", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            mRecycleControl.refreshInserted(position);
        }
    }

    public void setAutoLogHandler(CSAutoLogHandler autoLogHandler) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{autoLogHandler}, this, patchRedirect, "13", new Class[]{CSAutoLogHandler.class}, Void.TYPE).isSupported) {
            // Passes mAdepter as it stands now, which is null if newAdepter has not yet been
            // called.
            mRecycleControl.setAutoLogHandler(mAdepter, autoLogHandler);
        }
    }

    public void setBizPlayControl(CSBizPlayControl biz) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{biz}, this, patchRedirect, "14", new Class[]{CSBizPlayControl.class}, Void.TYPE).isSupported) {
            mRecycleControl.setBizPlayControl(biz);
        }
    }

    public void setCardExceptionListener(CSCardExceptionListener listener) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, "15", new Class[]{CSCardExceptionListener.class}, Void.TYPE).isSupported) {
            // Like the other listener setters, this binds to the adapter that exists at call time.
            mRecycleControl.setCardExceptionListener(mAdepter, listener);
        }
    }

    public void setCardLayoutType(CSRecycleViewControl.CardLayoutType cardLayoutType) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{cardLayoutType}, this, patchRedirect, "16", new Class[]{CSRecycleViewControl.CardLayoutType.class}, Void.TYPE).isSupported) {
            mRecycleControl.setCardLayoutType(cardLayoutType);
        }
    }

    public void setConfigurationChanged(CSRecycleConfigurationChanged changed) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{changed}, this, patchRedirect, "17", new Class[]{CSRecycleConfigurationChanged.class}, Void.TYPE).isSupported) {
            mRecycleControl.setConfigurationChanged(changed);
        }
    }

    public void setEventListener(CSEventListener listener) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, "18", new Class[]{CSEventListener.class}, Void.TYPE).isSupported) {
            // Uses the same adapter-at-call-time rule as setAutoLogHandler.
            mRecycleControl.setEventListener(mAdepter, listener);
        }
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{layoutManager}, this, patchRedirect, "19", new Class[]{RecyclerView.LayoutManager.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base layout manager is always installed first, and the space-buffer check runs
        // afterwards.
        super.setLayoutManager(layoutManager);
        // The space buffer is turned on only when all three conditions hold: the manager is a
        // StaggeredGridLayoutManager, CSConfig has not closed the buffer, and an adapter already
        // exists. If the manager is set before newAdepter, nothing is enabled here.
        if ((layoutManager instanceof StaggeredGridLayoutManager) && !CSConfig.getCloseSpaceBuffer() && mAdepter != null) {
            mAdepter.setSpaceBuffer(true);
        }
    }

    public void setResourcePreload(int cardNumber, int maxNum) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{new Integer(cardNumber), new Integer(maxNum)}, this, patchRedirect, "20", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // Both counts go to the control unchanged, and their meaning is decided there.
            mRecycleControl.setResourcePreload(cardNumber, maxNum);
        }
    }

    public void setSyncRender(boolean syncRender) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{Boolean.valueOf(syncRender)}, this, patchRedirect, "21", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            mRecycleControl.setSyncRender(syncRender);
        }
    }

    public void setViable(boolean viable) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{Boolean.valueOf(viable)}, this, patchRedirect, "22", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // Does the same as the deprecated setVisable, since both forward to the control's
            // setVisable.
            mRecycleControl.setVisable(viable);
        }
    }

    @Deprecated
    public void setVisable(boolean visable) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{Boolean.valueOf(visable)}, this, patchRedirect, "23", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            mRecycleControl.setVisable(visable);
        }
    }
}
