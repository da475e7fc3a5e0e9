package com.pelrilia.leopard.flashApp.mycreation

/** The creation page edits a given flash app (TARGET) or starts without one (ORDINARY). */
enum class FlashAppMyCreationPageMode {
    ORDINARY,
    TARGET
}
