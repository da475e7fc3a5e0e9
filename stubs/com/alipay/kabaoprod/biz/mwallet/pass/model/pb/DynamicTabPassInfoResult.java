/*
 * Stand-in for the card-pack server's DynamicTabPassInfoResult (the kabaoprod back end is not here): the fields the
 * card pack reads.
 */
package com.alipay.kabaoprod.biz.mwallet.pass.model.pb;

public class DynamicTabPassInfoResult {
    /** "empty" when the tab has no passes. */
    public String dataStatus;
    public com.alipay.kabaoprod.biz.mwallet.pass.model.pb.content.KabaoStandardCardVO homePageCardFeed;
    public com.alipay.kabaoprod.biz.mwallet.pass.model.pb.content.KabaoStandardCardVO customCardFeed;
    public com.alipay.kabaoprod.biz.mwallet.pass.model.pb.content.KabaoStandardCardVO frequentPassCardFeed;
    public com.alipay.kabaoprod.biz.mwallet.pass.model.pb.content.KabaoStandardCardVO pageGuide;
    public PageElementInfo pageElementInfo;
}
