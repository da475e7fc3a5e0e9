/*
 * Holds the process-wide long-link state in a lazily created singleton and passes state changes on
 * to the native sync layer and LongLinkManager2. setLinkState ignores repeated states, logs each
 * real change and clears the monitor record on connect. While LinkConstants.IS_LINK_TIMEOUT is
 * set, it does not pass on non-connected states. The three type getters always report MMTP.
 */
package com.alipay.mobile.rome.syncsdk.connection;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.rome.syncsdk.SyncConfigStrategy;
import com.alipay.mobile.rome.syncsdk.constant.LinkConstants;
import com.alipay.mobile.rome.syncsdk.jni.SyncControl;
import com.alipay.mobile.rome.syncsdk.util.LogUtils;
import com.alipay.mobile.rome.syncsdk.zlink2.LongLinkManager2;

@MpaasClassInfo(BundleName = "android-phone-wallet-syncsdk", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk")
public class LinkManager {
    //单例实例
    public static volatile LinkManager instance = null;
    //连接状态
    public volatile LinkState linkState = LinkState.CONNECTING;

    /**
     * 获取单例实现
     *
     * @return LinkManager单例对象
     */
    public static LinkManager getImpl() {
        // Double-checked locking: because instance is volatile, the second check sees a fully
        // constructed object.
        if (instance == null) {
            synchronized (LinkManager.class) {
                if (instance == null) {
                    instance = new LinkManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取LinkState
     */
    public LinkState getLinkState() {
        return linkState;
    }

    /**
     * 获取LinkType
     */
    public LinkType getLinkType() {
        return LinkType.MMTP;
    }

    /**
     * 获取连接类型
     *
     * @return LinkType
     */
    public LinkType getType() {
        return LinkType.MMTP;
    }

    /**
     * 获取连接类型
     *
     * @return LinkType
     */
    public LinkType getTypeConsiderMMTP() {
        return LinkType.MMTP;
    }

    /**
     * 设置LinkState
     */
    public void setLinkState(LinkState linkState) {
        // A repeated state returns early, so only transitions are logged and passed on.
        if (linkState == this.linkState) {
            return;
        }

        this.linkState = linkState;
        LogUtils.i("LinkManager", "setLinkState: " + "[ linkState=" + linkState + " ]" + "[ timeout:" + LinkConstants.IS_LINK_TIMEOUT + "]");

        //连接成功时清除监控记录
        if (linkState == LinkState.CONNECTED) {
            // This runs before the timeout filter below, so a connect clears the record even when
            // IS_LINK_TIMEOUT is true.
            SyncConfigStrategy.clearMonitorRecord("shutdown");
        }

        //如果是超时链接, 并且没有连接上, 过滤
        if (LinkConstants.IS_LINK_TIMEOUT && linkState != LinkState.CONNECTED) {
            // The new state is still stored and logged, but SyncControl and LongLinkManager2 are
            // not told. For example, a CONNECTING update during a timeout link stays local.
            return;
        }

        // The native side gets only a connected or not-connected boolean, while LongLinkManager2
        // receives the full state.
        SyncControl.notifyNetworkChanged(linkState == LinkState.CONNECTED);
        LongLinkManager2.getInstance().onLinkState(this.linkState);
    }
}
