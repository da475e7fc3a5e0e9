package com.alipay.mobile.cardmng.api;

import com.alipay.mobile.cardmng.model.CMOption;
import com.alipay.mobile.cardmng.model.CMRequest;
import com.alipay.mobile.cardmng.model.CMResult;
import com.alipay.mobile.cardmng.model.CMTemplate;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.component.NoOpImpl;
import com.alipay.mobile.framework.service.ext.ExternalService;

import java.util.List;

/**
 * CardManageExternalServiceAPI
 *
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
@NoOpImpl(valueNoOp = "com.alipay.mobile.cardmng.api.CMCardServerNoOp")
public abstract class CMCardServer extends ExternalService {

    public abstract List<CMResult> queryCFSClientTemplates(List<CMRequest> reqs);

    public abstract List<CMResult> queryCacheTemplate(List<CMRequest> reqs);

    public abstract List<CMResult> queryRollBackAssets(List<CMRequest> reqs);

    public abstract List<CMResult> queryRollbackTemplates(List<CMRequest> reqs);

    /**
     * Unlike the other queries, this one also takes a CMOption that shapes the lookup.
     */
    public abstract List<CMResult> queryTemplate(List<CMRequest> reqs, CMOption option);

    /**
     * Pushes one template into the implementation's cache and returns nothing.
     */
    public abstract void addCacheTemplate(CMTemplate template);
}
