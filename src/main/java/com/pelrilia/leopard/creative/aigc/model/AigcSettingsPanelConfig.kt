package com.pelrilia.leopard.creative.aigc.model

/**
 * The settings panel of one entry type (text2image, image2video ...): its title and sections, read
 * from JSON by AigcSettingsConfigHelper. Fields missing from the JSON keep these defaults.
 */
class AigcSettingsPanelConfig {
    var title: String = ""
    var sections: List<AigcSettingsSection> = emptyList()
}

/**
 * One section of the panel, found by [key] (imageRatio, videoRatio, videoResolution, videoDuration,
 * voiceType). Option sections list [options]; the duration section uses [min], [max],
 * [defaultValue], [unit] and the per-resolution caps of [maxByResolution].
 */
class AigcSettingsSection {
    var key: String = ""
    var label: String = ""
    var columnCount: Int = 3
    var options: List<AigcSettingsOption> = emptyList()
    var min: Int = 0
    var max: Int = 0
    var defaultValue: Int = 0
    var unit: String = ""
    var maxByResolution: Map<String, Int> = emptyMap()
}

/**
 * One choice of a section. [iconW] x [iconH] is the ratio drawn on its card; an [isOriginal] option
 * keeps the uploaded image's own ratio and is offered only with uploaded images.
 */
class AigcSettingsOption {
    var value: String = ""
    var label: String = ""
    var iconW: Int = 0
    var iconH: Int = 0
    var isOriginal: Boolean = false
    var isDefault: Boolean = false
}
