/*
 * Describes one client request for quote data: a tag, a private copy of the requested symbols, a
 * strategy and a callback, plus a new Session created for each query. equals and hashCode use tag,
 * symbols, strategy and callback but ignore the session, so two queries for the same request
 * compare equal even though their sessions differ.
 */
package com.belrovia.wealth.qengine.v2;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.belrovia.wealth.qengine.api.strategy.QEngineSingleStrategy;
import com.belrovia.wealth.qengine.core.request.listener.QEngineDataCallback;
import com.belrovia.wealth.qengine.logic.manager.base.Session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-stock_api",ExportJarName = "unknown",Level = "product",Product = ":android-phone-wallet-stock_api")
public class ClientQuery {
    public String tag;
    public Session session;
    public List<String> symbols;
    public QEngineSingleStrategy strategy;
    public QEngineDataCallback callback;

    /**
     * The symbols are copied into a new list, so later changes to the caller's list have no effect
     * here; a null or empty input gives an empty list.
     */
    public ClientQuery(String tag, List<String> symbols, QEngineSingleStrategy strategy, QEngineDataCallback callback) {
        this.symbols = new ArrayList<String>();
        if(symbols != null && symbols.size() > 0 ){
            this.symbols.addAll(symbols);
        }
        this.tag = tag;
        this.strategy = strategy;
        this.callback = callback;
        // Each query gets its own Session, which is why the session is left out of equality.
        this.session = new Session();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ClientQuery query = (ClientQuery) o;
        // Symbol order matters because List.equals compares position by position: a query for [A,
        // B] is not equal to one for [B, A].
        return tag.equals(query.tag) &&
                symbols.equals(query.symbols) &&
                strategy.equals(query.strategy) &&
                callback.equals(query.callback);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, keeping the two consistent for use as
        // map keys; Arrays.hashCode accepts null elements.
        return Arrays.hashCode(new Object[]{tag, symbols, strategy, callback});
    }

    @Override
    public String toString() {
        // The callback and the session are left out of the text.
        return "ClientQuery{" +
                "tag=" + tag +
                ", symbols=" + symbols +
                ", strategy=" + strategy +
                '}';
    }
}
