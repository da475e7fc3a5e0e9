package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.base.ITeclaEvent

/** Listeners of the ImageService ability calls; no caller in the tree shows more than onError. */
interface ImageServiceChooseImageEvent : ITeclaEvent
interface ImageServicePathTransferEvent : ITeclaEvent
interface ImageServiceCancelLoadEvent : ITeclaEvent
interface ImageServiceDownLoadEvent : ITeclaEvent
interface ImageServiceSaveImageEvent : ITeclaEvent
interface ImageServiceImageViewerEvent : ITeclaEvent
interface ImageServiceUpLoadEvent : ITeclaEvent
interface ImageServiceOpenImageBrowserEvent : ITeclaEvent
