package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listeners of the MultimediaFileService ability calls; no caller in the tree shows more than onError. */
interface MultimediaFileServiceUploadFileEvent : ITeclaEvent
interface MultimediaFileServiceDownLoadFileEvent : ITeclaEvent
