package com.pelrilia.leopard.infra.image.api.data

/**
 * 图片上传结果 (handed to the success and failure callbacks of ImageUploadReqBuilder)
 */
class ImageUploadResp
