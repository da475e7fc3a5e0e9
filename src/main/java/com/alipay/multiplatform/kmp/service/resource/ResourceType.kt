package com.alipay.multiplatform.kmp.service.resource

/** Kind of a shared resource loaded through ResourceLoader. */
enum class ResourceType { IMAGE, LOTTIE, FONT, FILE, RAW_IMAGE }
