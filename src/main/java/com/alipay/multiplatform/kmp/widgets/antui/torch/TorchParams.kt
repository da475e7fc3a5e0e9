package com.alipay.multiplatform.kmp.widgets.antui.torch

/**
 * What a tracked element reports: spm/scm/entity of the element, its page (pageHash, pageName,
 * target are filled in by Torch when empty) and extra params. forPage marks a page event instead
 * of an element exposure. TorchService copies these into the UEP click/exposure/page params.
 */
class TorchParams(
    var bizCode: String = "",
    var appId: String? = null,
    var pageHash: String? = null,
    var pageType: String? = null,
    var spm: String = "",
    var target: String? = null,
    var xpath: String? = null,
    var scm: String? = null,
    var entityId: String? = null,
    var params: Map<String, String>? = null,
    var sdkParams: Map<String, String>? = null,
    var title: String? = null,
    var forPage: Boolean = false,
    var text: String? = null,
    var pageName: String? = null,
    var addManualSpm: Boolean = false,
)
