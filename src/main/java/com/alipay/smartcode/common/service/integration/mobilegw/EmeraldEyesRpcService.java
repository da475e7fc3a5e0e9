/*
 * Declares the signed gateway calls of the lens, all under the prefix
 * alipay.smartcode.emeraldeyes: scene, filter, filterQuery, ffEdit, two generation calls, file
 * download, user authorisation and feedback. Most calls pair a PB request with a PB result. The
 * exceptions are generation, which uses GenerationRequest and GenerationRpcResult, and feedback,
 * which returns a bare String instead of a result message.
 */
package com.alipay.smartcode.common.service.integration.mobilegw;

import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.alipay.smartcode.common.service.integration.mobilegw.request.emeraldeyes.FileDownloadRequestPB;
import com.alipay.smartcode.common.service.integration.mobilegw.request.emeraldeyes.FunfuctEditRequestPB;
import com.alipay.smartcode.common.service.integration.mobilegw.request.emeraldeyes.GenerationPBRequestPB;
import com.alipay.smartcode.common.service.integration.mobilegw.request.emeraldeyes.GenerationRequest;
import com.alipay.smartcode.common.service.integration.mobilegw.request.emeraldeyes.UserAuthRequestPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FeedbackRpcRequest;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FileDownloadResultPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FilterQueryRequestPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FilterQueryResultPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FilterRequestPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FilterResultPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.FunfuctEditResultPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.GenerationRpcPBResultPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.GenerationRpcResult;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneRequestPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.UserAuthResultPB;

/** Gateway RPC of the lens (emerald eyes): scene recognition, filters, generation. */
public interface EmeraldEyesRpcService {
    /**
     * Sends a SceneRequestPB and returns a SceneResultPB for recognition.
     */
    @OperationType("alipay.smartcode.emeraldeyes.scene")
    @SignCheck
    SceneResultPB scene(SceneRequestPB request);

    /**
     * filter and filterQuery are distinct operation types, each with its own request and result
     * classes. The FilterPB class that EntityPB.filterList holds comes from the same result
     * package.
     */
    @OperationType("alipay.smartcode.emeraldeyes.filter")
    @SignCheck
    FilterResultPB filter(FilterRequestPB request);

    @OperationType("alipay.smartcode.emeraldeyes.filterQuery")
    @SignCheck
    FilterQueryResultPB filterQuery(FilterQueryRequestPB request);

    @OperationType("alipay.smartcode.emeraldeyes.ffEdit")
    @SignCheck
    FunfuctEditResultPB ffEdit(FunfuctEditRequestPB request);

    /**
     * generationPB and generation are separate operation strings. generationPB uses the PB
     * request/result pair and generation uses GenerationRequest and GenerationRpcResult, so moving
     * a caller from one to the other means changing both classes.
     */
    @OperationType("alipay.smartcode.emeraldeyes.generationPB")
    @SignCheck
    GenerationRpcPBResultPB generationPB(GenerationPBRequestPB request);

    @OperationType("alipay.smartcode.emeraldeyes.generation")
    @SignCheck
    GenerationRpcResult generation(GenerationRequest request);

    @OperationType("alipay.smartcode.emeraldeyes.fileDownload")
    @SignCheck
    FileDownloadResultPB fileDownload(FileDownloadRequestPB request);

    @OperationType("alipay.smartcode.emeraldeyes.userAuth")
    @SignCheck
    UserAuthResultPB userAuth(UserAuthRequestPB request);

    /** Like / dislike feedback on a recognition result (the lens feedback sheet). */
    @OperationType("alipay.smartcode.emeraldeyes.feedback")
    @SignCheck
    String feedback(FeedbackRpcRequest request);
}
