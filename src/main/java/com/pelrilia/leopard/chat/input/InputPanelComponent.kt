package com.pelrilia.leopard.chat.input

private const val INPUT_PLUS_STAR_LOTTIE_PATH = "lottie/input_plus_star.json"

private const val INPUT_PLUS_STAR_LOTTIE_DARK_PATH = "lottie/input_plus_star_dark.json"

private const val INPUT_PLUS_STAR_LOTTIE_MOTION_CHECK_INTERVAL_MS = 100L
private const val INPUT_PLUS_STAR_LOTTIE_STABLE_DELAY_MS = 2000L

private const val INPUT_PLUS_STAR_LOTTIE_NORMAL_SCALE = 1.0f * 0.85f

/**
 * 800 / 1250 = 0.64, smaller than the 0.85 normal scale.
 */
private const val INPUT_PLUS_STAR_LOTTIE_IMAGE_THUMB_SCALE = 800f / 1250f

/**
 * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
 */
private const val INPUT_PLUS_STAR_LOTTIE_SHOW_INTERVAL_MS = 7L * 24 * 60 * 60 * 1000

private const val INPUT_PLUS_STAR_LOTTIE_LAST_SHOW_TIME_KEY = "input_plus_star_lottie_last_show_time"

/** Once per app process: cold start only (not reset on [InputPanelComponent] re-create after Activity recreate). */
private var inputPlusStarLottiePlayedForColdStart = false

private const val DEFERRED_ASR_MARS_INIT_DELAY_MS = 2000L

/** Dedupe window for home create-panel taps. */
private const val HOME_CREATE_PANEL_TAP_DEDUPE_MS = 800L
