/*
 * Stand-in for the card-pack server's card feed of one page part (the kabaoprod back end is not
 * here): the fields the card pack reads.
 */
package com.alipay.kabaoprod.biz.mwallet.pass.model.pb.content;

import java.util.List;

public class KabaoStandardCardVO {
    public Boolean noNeedCache;
    public List<KabaoSingleCardFeedRespVO> kabaoSingleCardFeedRespVOS;
}
