/*
 * Implements every CMCardServer method as a no-op: each query ignores its requests and returns an
 * empty list, and the add and lifecycle hooks do nothing.
 */
package com.alipay.mobile.cardmng.api;

import android.os.Bundle;

import com.alipay.mobile.cardmng.model.CMOption;
import com.alipay.mobile.cardmng.model.CMRequest;
import com.alipay.mobile.cardmng.model.CMResult;
import com.alipay.mobile.cardmng.model.CMTemplate;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Collections;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-antcardsdk_api", ExportJarName = "api", Level = "container", Product = "卡片容器(CardSdk)")
public class CMCardServerNoOp extends CMCardServer {

    /**
     * Returns Collections.emptyList(), which cannot be changed, so a caller that adds to the
     * result gets an UnsupportedOperationException.
     */
    @Override
    public List<CMResult> queryCFSClientTemplates(List<CMRequest> reqs) {
        return Collections.emptyList();
    }

    @Override
    public List<CMResult> queryCacheTemplate(List<CMRequest> reqs) {
        return Collections.emptyList();
    }

    @Override
    public List<CMResult> queryRollBackAssets(List<CMRequest> reqs) {
        return Collections.emptyList();
    }

    @Override
    public List<CMResult> queryRollbackTemplates(List<CMRequest> reqs) {
        return Collections.emptyList();
    }

    @Override
    public List<CMResult> queryTemplate(List<CMRequest> reqs, CMOption option) {
        return Collections.emptyList();
    }

    /**
     * Drops the template, so a later query still returns an empty list.
     */
    @Override
    public void addCacheTemplate(CMTemplate template) {

    }

    /**
     * The ExternalService lifecycle hooks hold no state here, so there is nothing to set up or
     * release.
     */
    @Override
    public void onCreate(Bundle bundle) {
    }

    @Override
    public void onDestroy(Bundle bundle) {

    }

}
