/*
 * Stand-in for the card-pack server's page elements of a tab result (the kabaoprod back end is not
 * here): the fields the card pack reads.
 */
package com.alipay.kabaoprod.biz.mwallet.pass.model.pb;

public class PageElementInfo {
    /** True when the client must not cache this part. */
    public Boolean noNeedCache;
}
