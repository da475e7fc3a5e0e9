/*
 * Declares four voice calls, each with its own request and result message: clone an audio sample
 * into a voice, delete a voice, page through the list of voices, and save a voice under a name.
 */
package com.alipay.cognicore.biz.service.rpc.voice;

import com.alipay.cognicore.biz.service.rpc.voice.req.VoiceCloneReqPB;
import com.alipay.cognicore.biz.service.rpc.voice.req.VoiceDeleteReqPB;
import com.alipay.cognicore.biz.service.rpc.voice.req.VoiceQueryReqPB;
import com.alipay.cognicore.biz.service.rpc.voice.req.VoiceSaveReqPB;
import com.alipay.cognicore.biz.service.rpc.voice.result.VoiceCloneResultPB;
import com.alipay.cognicore.biz.service.rpc.voice.result.VoiceDeleteResultPB;
import com.alipay.cognicore.biz.service.rpc.voice.result.VoiceQueryResultPB;
import com.alipay.cognicore.biz.service.rpc.voice.result.VoiceSaveResultPB;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

/**
 * 音色 (operations alipay.cognicore.*; leopard Rpc finds each method by its OperationType)
 */
@MpaasClassInfo(BundleName = "mobileapi-cognicore", ExportJarName = "unknown", Level = "product", Product = ":mobileapi-cognicore")
public interface UserVoiceRpcFacade {
    /**
     * The result holds only a voiceId, which is the same field the delete and save requests carry.
     */
    @SignCheck
    @OperationType("alipay.cognicore.voice.clone")
    VoiceCloneResultPB cloneVoice(VoiceCloneReqPB request);

    /**
     * Its result message declares no fields.
     */
    @SignCheck
    @OperationType("alipay.cognicore.voice.delete")
    VoiceDeleteResultPB deleteVoice(VoiceDeleteReqPB request);

    /**
     * The request carries latestTime, pageSize and source, and the result pairs hasMore with a
     * list of VoiceInfoVOPB.
     */
    @SignCheck
    @OperationType("alipay.cognicore.voice.list.query")
    VoiceQueryResultPB queryVoiceList(VoiceQueryReqPB request);

    @SignCheck
    @OperationType("alipay.cognicore.voice.save")
    VoiceSaveResultPB saveVoice(VoiceSaveReqPB request);
}
