/*
 * Stand-in for the card-pack server's single card of a feed (the kabaoprod back end is not here):
 * the fields the card pack reads.
 */
package com.alipay.kabaoprod.biz.mwallet.pass.model.pb.content;

public class KabaoSingleCardFeedRespVO {
    public Boolean noNeedCache;
}
