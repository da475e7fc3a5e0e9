package com.pelrilia.leopard.creative.lingworld

/** One preset of the world editor list (an entry of presetConfigs in config_emerald_lingbot_world_editor_list). */
data class LingWorldEditorPreset(
    val presetId: String,
    val title: String,
    val backgroundAftsId: String,
    val presetImageAftsId: String,
    val presetImageAftsUrl: String,
    val videoAftsId: String
)
