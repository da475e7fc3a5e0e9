package com.alipay.multiplatform.kmp.widgets.antui.resource

/** Kinds AUResourceManager.getResource serves (its when covers exactly these three). */
enum class ResourceType { IMAGE, FONT, FILE }
