/*
 * Runs on the urgent executor to query the archive index for the home page and send every outcome
 * back through the fetcher. It builds extendedInfo from either the verification ids or the
 * environment data, plus the operation entries, and makes a blocking queryArchiveIndex call. A
 * null response, verification demand, failure or incomplete content becomes notifyError or a
 * verification page. A complete response is turned into top and bottom cards, posted to the main
 * thread and usually cached. RpcException client errors map to 16 and every other throwable inside
 * the call block maps to 18.
 */
package com.alipay.mobile.myarchivesapp.card;

import android.text.TextUtils;

import com.alipay.certifyprod.biz.archive.service.gw.api.ArchiveIndexRpcService;
import com.alipay.certifyprod.biz.archive.service.gw.request.ArchiveIndexRequestPB;
import com.alipay.certifyprod.biz.archive.service.gw.result.ArchiveIndexResultPB;
import com.alipay.certifyprod.biz.archive.service.gw.result.EntryStringString;
import com.alipay.certifyprod.biz.archive.service.gw.result.MapStringString;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.framework.AlipayApplication;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.RpcService;
import com.alipay.mobile.myarchivesapp.ServerSupport.ArchiveErrorCodeEnum;
import com.alipay.mobile.myarchivesapp.ServerSupport.ResultMapConverter;
import com.alipay.mobile.myarchivesapp.log.ArchivesLogger;
import com.alipay.mobile.myarchivesapp.utils.VerifyServiceUtils;
import com.alipay.mobile.verifyidentity.alipay.service.VerifyIdentityService;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * RPC执行任务
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public final class RpcFetchTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final boolean verified;
    final String verifyId;
    final String verifyBizId;
    final ArchivesMainFetcher fetcher;
    
    public RpcFetchTask(ArchivesMainFetcher fetcher, boolean isVerify, String verifyId, String verifyBizId) {
        if( changeQuickRedirect != null) {
            // isVerify is boxed for the redirect, and with a returned ConstructorCode the fields
            // are filled in the order verified, verifyId, verifyBizId, fetcher.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{fetcher, Boolean.valueOf(isVerify), verifyId, verifyBizId});
            if(code != null) {
                this.verified = (Boolean) code.getFieldValue(0);
                this.verifyId = (String) code.getFieldValue(1);
                this.verifyBizId = (String) code.getFieldValue(2);
                this.fetcher = (ArchivesMainFetcher) code.getFieldValue(3);
                code.afterSuper(this);
                return;
            }
        }
        this.fetcher = fetcher;
        this.verified = isVerify;
        this.verifyId = verifyId;
        this.verifyBizId = verifyBizId;
    }

    private final void __run_stub_private() {
        if( changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        // The RPC proxy is looked up again on each run instead of being kept on the fetcher.
        RpcService rpcService = (RpcService)AlipayApplication.getInstance().getMicroApplicationContext().findServiceByInterface(RpcService.class.getName());
        ArchiveIndexRpcService archiveIndexService = rpcService.getRpcProxy(ArchiveIndexRpcService.class);
        ArchiveIndexRequestPB requestPB = new ArchiveIndexRequestPB();
        MapStringString extendedInfoPB = new MapStringString();
        List<EntryStringString> entries = new LinkedList<EntryStringString>();
        // Both conditions must hold; for example, verified true with an empty verifyId takes the
        // else branch, sends envData, and leaves the verification state as it is.
        if(verified && !TextUtils.isEmpty(verifyId)) {
            entries.add(ArchivesMainFetcher.newEntry("verifyId", verifyId));
            entries.add(ArchivesMainFetcher.newEntry("verifyBizId", verifyBizId));
            // Cleared right after the ids are copied, so a later refresh does not send the same
            // ids again.
            ArchivesMainFetcher.resetVerifyState(fetcher);
        } else {
            VerifyIdentityService verifyService=VerifyServiceUtils.getVerifyService();
            // envData is added only when the verify service is available, and getEnvData receives
            // null.
            if(verifyService!=null)
                entries.add(ArchivesMainFetcher.newEntry("envData", verifyService.getEnvData(null)));
        }
        // Both operation entries are always added, with null values if setOperation was never
        // called.
        entries.add(ArchivesMainFetcher.newEntry("custArchiveOperationInstId", ArchivesMainFetcher.getOperationInstId(fetcher)));
        entries.add(ArchivesMainFetcher.newEntry("custArchiveOperationParams", ArchivesMainFetcher.getOperationParams(fetcher)));

        extendedInfoPB.entries = entries;
        requestPB.extendedInfo = extendedInfoPB;
        try {
            // Blocks this executor thread until the server answers or the call throws.
            ArchiveIndexResultPB resultPB = archiveIndexService.queryArchiveIndex(requestPB);
            // setBadge(false) runs before the null check, so it happens for every response that
            // returns without throwing.
            ArchivesMainFetcher.getArchiveModel(fetcher).setBadge(false);
            if (resultPB == null) {
                ArchivesLogger.warn("ArchivesMainFetchData","响应数据为空");
                fetcher.notifyError(18,null);
                return;
            }
            //如果需要核身，处理相关逻辑
            if(!resultPB.success
                    &&null!=resultPB.errorCode&&(resultPB.errorCode
                            .equals(ArchiveErrorCodeEnum.NEED_IDENTITY_VERIFY.code)
                            || resultPB.errorCode
                            .equals(ArchiveErrorCodeEnum.IDENTITY_VERIFY_FAIL.code))) {
                ArchivesLogger.info("ArchivesMainFetchData","服务响应需要核身");
                // The verification ids come from the response's extendedInfo, not from this task's
                // fields.
                HashMap<String, String> extendInfoMap = ResultMapConverter.toHashMap(resultPB.extendedInfo.entries);
                String verifyId = extendInfoMap.get("verifyId");
                String verifyBizId = extendInfoMap.get("verifyBizId");
                if (!StringUtils.isEmpty(verifyId)) {
                    ArchivesLogger.info("ArchivesMainFetchData","开始去核身");
                    // No list, empty or error callback is sent on this path; the task ends once
                    // the verification page launch is posted.
                    ArchivesMainFetcher.startVerifyPage(fetcher, verifyId, verifyBizId);
                    return;
                } else {
                    ArchivesLogger.warn("ArchivesMainFetchData","onPageDataException--服务端下发核身参数不完整");
                    fetcher.notifyError(18,"核身服务出现异常");
                    return;
                }
            }
            // Any other unsuccessful response is an error; if errorCode is null here, the equals
            // call throws, and the Throwable catch below still reports 18.
            if(!resultPB.success){
                ArchivesLogger.info("ArchivesMainFetchData","onPageDataException-resultPB.success-"+resultPB.success);
                if(resultPB.errorCode.equals(ArchiveErrorCodeEnum.RPC_OVER_LIMIT.code)){
                    fetcher.notifyError(800001,null);
                    return;
                }
                fetcher.notifyError(18,null);
                return;
            }
            
            //如果无数据或数据显示不完整，都认为异常
            if (resultPB.archiveContentCardFeedRespVOS==null||resultPB.archiveContentCardFeedRespVOS.size()<=0
                    || resultPB.archiveContentAtomicTemplateInfos==null||resultPB.archiveContentAtomicTemplateInfos.size()<=0) {
                ArchivesLogger.info("ArchivesMainFetchData","onPageDataException-数据不完整");
                fetcher.notifyError(18,null);
                return;
            }
            ArchivesMainFetcher.getArchiveModel(fetcher).setNotice(false);
            List<CSCardInstance> cards = ArchivesMainFetcher.getDataProcessor(fetcher).
                    buildCardsWithPadding(resultPB.archiveContentCardFeedRespVOS,
                    resultPB.archiveContentAtomicTemplateInfos,false);
            // Cards that build to an empty list count as a failure, even though the raw feeds were
            // non-empty.
            if(cards==null||cards.isEmpty()) {
                ArchivesLogger.info("ArchivesMainFetchData","onPageDataException-数据为空");
                fetcher.notifyError(18,null);
                return;
            }

            List<CSCardInstance> bottomCards= ArchivesMainFetcher.getDataProcessor(fetcher).buildCards(
                    resultPB.archiveBottomCardFeedRespVOS,
                    resultPB.archiveBottomAtomicTemplateInfos,false);
            ArchivesMainFetcher.getArchiveModel(fetcher).setTip(false);
            // 通知界面展示
            HashMap<String, String> extendInfoMap = ResultMapConverter.toHashMap(resultPB.extendedInfo.entries);
            String isInit = extendInfoMap.get("prodHasInit");
            String tip = extendInfoMap.get("errorMsg");
            // The top list is posted before the bottom list, and both go through mainHandler3, so
            // the handlers see the main cards first.
            ArchivesMainFetcher.notifyListResult(fetcher, cards, resultPB, tip);
            fetcher.deliverCards(bottomCards, "", System.currentTimeMillis(), resultPB);
            // For example, prodHasInit "false" or "abc" parses as false and skips caching, while
            // "true" or a missing or empty value lets the response be cached.
            if (!StringUtils.isEmpty(isInit)&&!Boolean.parseBoolean(isInit)){
                ArchivesMainFetcher.getLogger(fetcher).info("isInit-false:页面不缓存");
                return;
            }
            //缓存数据
            ArchivesMainFetcher.saveCache(fetcher, resultPB);
        } catch(RpcException rpcException){
            ArchivesLogger.info("ArchivesMainFetchData",rpcException);
            // A client-side RpcException maps to 16 and a server-side one to 18.
            if(rpcException.isClientError()){//客户端异常
                fetcher.notifyError(16,null);
            }else{
                fetcher.notifyError(18,null);
            }
        } catch (Throwable t) {
            fetcher.notifyError(18,null);
        }
    }

    @Override
    public final void __run_stub() {
        if( changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }
    
    @Override
    public final void run() {
        try {
            if( changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // When bit value 2 of DexAOPCenter.sFlag is set, DexAOPEntry gets the run; otherwise
            // the body runs directly.
            if((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(RpcFetchTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** 原样抛出异常，不要求声明受检异常 */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
