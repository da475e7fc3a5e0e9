package com.pelrilia.leopard.livecall.container

/** A display state the call container puts over the realtime activity (paused, voice start failed). */
enum class RealtimeActivityDisplayOverride { PAUSED, VOICE_START_FAILED }
