/*
 * Declares the remote calls for favorites: delete one by id, fetch one's details, and page through
 * the history. Each method takes one request message and returns one result message, and the
 * framework turns each call into the remote operation named by its OperationType string.
 */
package com.alipay.cognicore.biz.service.rpc.favorite;

import com.alipay.cognicore.biz.service.rpc.favorite.req.FavoriteDeleteReqPB;
import com.alipay.cognicore.biz.service.rpc.favorite.req.FavoriteDetailQueryReqPB;
import com.alipay.cognicore.biz.service.rpc.favorite.req.FavoriteQueryReqPB;
import com.alipay.cognicore.biz.service.rpc.favorite.result.FavoriteDeleteResultPB;
import com.alipay.cognicore.biz.service.rpc.favorite.result.FavoriteDetailQueryResultPB;
import com.alipay.cognicore.biz.service.rpc.favorite.result.FavoriteQueryResultPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

/**
 * 收藏 (operations alipay.cognicore.*; leopard Rpc finds each method by its OperationType)
 */
@MpaasClassInfo(BundleName = "mobileapi-cognicore", ExportJarName = "unknown", Level = "product", Product = ":mobileapi-cognicore")
public interface UserFavoriteRpcFacade {
    @SignCheck
    @OperationType("alipay.cognicore.favorite.delete")
    FavoriteDeleteResultPB deleteFavorite(FavoriteDeleteReqPB request);

    @SignCheck
    @OperationType("alipay.cognicore.favorite.detail.query")
    FavoriteDetailQueryResultPB queryFavoriteDetail(FavoriteDetailQueryReqPB request);

    /**
     * The history query is paged: FavoriteQueryReqPB carries latestTime and pageSize, and
     * FavoriteQueryResultPB answers with a list and a hasMore flag.
     */
    @SignCheck
    @OperationType("alipay.cognicore.favorite.history.query")
    FavoriteQueryResultPB queryFavoriteHistory(FavoriteQueryReqPB request);
}
