package com.pelrilia.leopard.appwall

/** Screen orientation a flash app is reloaded in (AppFlashDetailActivity.reloadFlashApp). */
enum class ScreenOrientationState { PORTRAIT, LANDSCAPE }
