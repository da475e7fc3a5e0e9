/*
 * Declares the plaza content operations: detail lookup, favorite, praise, withdrawing a
 * publication, recommendation, search, share, replies and search terms. Each method takes one
 * request message and returns one result message, every operation string starts with
 * alipay.cognicore.plaza, and every method carries @SignCheck. Several calls share types. The
 * favorited, praised and published queries all take ContentQueryReqPB and return
 * ContentQueryResultPB. The content and hot-ranking recommendations both use ContentRecReqPB and
 * ContentRecResultPB. The OperationType string, not the Java method name, names the remote
 * operation. So renaming a method stays local, while editing a string points the call at a
 * different operation.
 */
package com.alipay.cognicore.biz.service.rpc.content;

import com.alipay.cognicore.biz.service.rpc.content.req.ContentDetailQueryReqPB;
import com.alipay.cognicore.biz.service.rpc.content.req.ContentFavoriteReqPB;
import com.alipay.cognicore.biz.service.rpc.content.req.ContentQueryReqPB;
import com.alipay.cognicore.biz.service.rpc.content.req.ContentRecReqPB;
import com.alipay.cognicore.biz.service.rpc.content.req.ContentSearchReqPB;
import com.alipay.cognicore.biz.service.rpc.content.req.ContentShareReqPB;
import com.alipay.cognicore.biz.service.rpc.content.req.ContentUnpublishReqPB;
import com.alipay.cognicore.biz.service.rpc.content.req.PraiseReqPB;
import com.alipay.cognicore.biz.service.rpc.content.req.ReplyDeleteReqPB;
import com.alipay.cognicore.biz.service.rpc.content.req.ReplyQueryReqPB;
import com.alipay.cognicore.biz.service.rpc.content.req.ReplySaveReqPB;
import com.alipay.cognicore.biz.service.rpc.content.req.SearchTermRecReqPB;
import com.alipay.cognicore.biz.service.rpc.content.req.SearchTermSuggestReqPB;
import com.alipay.cognicore.biz.service.rpc.content.result.ContentDetailQueryResultPB;
import com.alipay.cognicore.biz.service.rpc.content.result.ContentFavoriteResultPB;
import com.alipay.cognicore.biz.service.rpc.content.result.ContentQueryResultPB;
import com.alipay.cognicore.biz.service.rpc.content.result.ContentRecResultPB;
import com.alipay.cognicore.biz.service.rpc.content.result.ContentSearchResultPB;
import com.alipay.cognicore.biz.service.rpc.content.result.ContentShareResultPB;
import com.alipay.cognicore.biz.service.rpc.content.result.ContentUnpublishResultPB;
import com.alipay.cognicore.biz.service.rpc.content.result.PraiseResultPB;
import com.alipay.cognicore.biz.service.rpc.content.result.ReplyDeleteResultPB;
import com.alipay.cognicore.biz.service.rpc.content.result.ReplyQueryResultPB;
import com.alipay.cognicore.biz.service.rpc.content.result.ReplySaveResultPB;
import com.alipay.cognicore.biz.service.rpc.content.result.SearchTermRecResultPB;
import com.alipay.cognicore.biz.service.rpc.content.result.SearchTermSuggestResultPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

/**
 * 广场内容 (operations alipay.cognicore.*; leopard Rpc finds each method by its OperationType)
 */
@MpaasClassInfo(BundleName = "mobileapi-cognicore", ExportJarName = "unknown", Level = "product", Product = ":mobileapi-cognicore")
public interface PlazaContentRpcFacade {
    /**
     * Returns a single ContentCardItemVOPB in its content field, with resultCode and resultMsg,
     * rather than a list of cards.
     */
    @SignCheck
    @OperationType("alipay.cognicore.plaza.content.detail.query")
    ContentDetailQueryResultPB queryContentDetail(ContentDetailQueryReqPB request);

    /**
     * ContentFavoriteReqPB carries an action string beside contentId, and this interface puts no
     * limit on its values.
     */
    @SignCheck
    @OperationType("alipay.cognicore.plaza.content.favorite")
    ContentFavoriteResultPB favoriteContent(ContentFavoriteReqPB request);

    /**
     * Shares ContentQueryReqPB and ContentQueryResultPB with the praised and published queries
     * below, so a field added to either type reaches all three operations.
     */
    @SignCheck
    @OperationType("alipay.cognicore.plaza.content.favorite.query")
    ContentQueryResultPB queryFavoritedContent(ContentQueryReqPB request);

    /**
     * PraiseReqPB has the same fields as ContentFavoriteReqPB (action, contentId, params). Its
     * result holds only resultCode and resultMsg, with no success flag.
     */
    @SignCheck
    @OperationType("alipay.cognicore.plaza.content.praise")
    PraiseResultPB praiseContent(PraiseReqPB request);

    @SignCheck
    @OperationType("alipay.cognicore.plaza.content.praised.query")
    ContentQueryResultPB queryPraisedContent(ContentQueryReqPB request);

    @SignCheck
    @OperationType("alipay.cognicore.plaza.content.published.query")
    ContentQueryResultPB queryPublishedContent(ContentQueryReqPB request);

    /**
     * Uses the same request and result types as recommendHotRanking; the two differ only in their
     * operation string.
     */
    @SignCheck
    @OperationType("alipay.cognicore.plaza.content.recommend")
    ContentRecResultPB recommendContent(ContentRecReqPB request);

    @SignCheck
    @OperationType("alipay.cognicore.plaza.content.reply.delete")
    ReplyDeleteResultPB deleteReply(ReplyDeleteReqPB request);

    @SignCheck
    @OperationType("alipay.cognicore.plaza.content.reply.query")
    ReplyQueryResultPB queryReply(ReplyQueryReqPB request);

    @SignCheck
    @OperationType("alipay.cognicore.plaza.content.reply.save")
    ReplySaveResultPB saveReply(ReplySaveReqPB request);

    /**
     * Search results carry hasMore but no lastIndex or extInfo, unlike the query and
     * recommendation results.
     */
    @SignCheck
    @OperationType("alipay.cognicore.plaza.content.search")
    ContentSearchResultPB searchContent(ContentSearchReqPB request);

    @SignCheck
    @OperationType("alipay.cognicore.plaza.content.share")
    ContentShareResultPB shareContent(ContentShareReqPB request);

    @SignCheck
    @OperationType("alipay.cognicore.plaza.content.unpublish")
    ContentUnpublishResultPB unpublishContent(ContentUnpublishReqPB request);

    @SignCheck
    @OperationType("alipay.cognicore.plaza.hot.ranking.recommend")
    ContentRecResultPB recommendHotRanking(ContentRecReqPB request);

    /**
     * SearchTermRecReqPB declares no fields, so this call sends an empty message.
     */
    @SignCheck
    @OperationType("alipay.cognicore.plaza.search.term.recommend")
    SearchTermRecResultPB recommendSearchTerm(SearchTermRecReqPB request);

    @SignCheck
    @OperationType("alipay.cognicore.plaza.search.term.suggest")
    SearchTermSuggestResultPB suggestSearchTerm(SearchTermSuggestReqPB request);
}
