/*
 * Builds a fixed, successful DataResult holding three hand-filled FlashAppInfoVOPB entries, usable
 * wherever a real square or playground response is expected. The init block sets the status
 * fields, appends one entry from each builder in a fixed order, and marks the result as fresh and
 * first-page. Each builder creates and fills a new object on every call, so nothing is shared
 * between entries.
 */
package com.pelrilia.leopard.flashApp.fragment.square.data.result

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
class PlaygroundMockData : DataResult(){

    /**
     * Runs on every construction and appends to data in this order, which is the order consumers
     * read the entries in.
     */
    init {
        resultCode = 200
        resultMsg = "success"
        data.add(createFlashAppInfoVOPB())
        data.add(createFlashAppInfoVOPB1())
        data.add(createFlashAppInfoVOPB2())
        // The flags are fixed here rather than taken from any request: never cached, always the
        // first page.
        this.isCache = false
        this.isFirstRequest = true
    }

    private fun createFlashAppInfoVOPB(): FlashAppInfoVOPB {
        val flashAppInfoVOPB = FlashAppInfoVOPB()
        flashAppInfoVOPB.artifactId = "flashapp-6fa27f1d04f74e55"
        flashAppInfoVOPB.instanceId = "7aa24cc2960c2371a459933e45f6d92f21"
        flashAppInfoVOPB.source = "custom"
        flashAppInfoVOPB.appName = "地球Online任务"
        // Taken from the wall clock at build time, so the timestamp changes with every new
        // instance and the three entries differ only by build time.
        flashAppInfoVOPB.createTime = System.currentTimeMillis()
        flashAppInfoVOPB.version = "1"
        flashAppInfoVOPB.author = "示例用户A"
        flashAppInfoVOPB.prompt = "一年生植物在完成繁殖后慷慨赴死，将养分全部留给种子；多年生植物则进入休眠，像熊冬眠般保存实..."
        // All three entries use this same mainScript value; only packageUrl differs between them.
        flashAppInfoVOPB.mainScript = "https://render.example/p/demo/flash-app-20251222185652/index.html"
        flashAppInfoVOPB.packageUrl = "https://render.example/p/demo/flashapp-6fa27f1d04f74e55-1/index.html"
        return flashAppInfoVOPB
    }

    /**
     * Second entry; its prompt text is identical to the third entry's.
     */
    private fun createFlashAppInfoVOPB1(): FlashAppInfoVOPB {
        val flashAppInfoVOPB = FlashAppInfoVOPB()
        flashAppInfoVOPB.instanceId = "67e5607e04b0ec9be49ca3d4bbf9ae8a21"
        flashAppInfoVOPB.artifactId = "flashapp-21fa14f69dc94069"
        flashAppInfoVOPB.source = "custom"
        flashAppInfoVOPB.appName = "空调电费计算"
        flashAppInfoVOPB.createTime = System.currentTimeMillis()
        flashAppInfoVOPB.prompt =
            "《临江仙·送钱穆父》是北宋文学家苏轼创作的一首词。这首词的上阕描绘了与友人重逢的场景，赞美了友人在历经坎坷与奔波后依然保持的平和心境和高洁风骨，如同古井无波、秋竹有节。下阕则聚焦于离别，抒发了苏轼对世事人生的豁达思考。整首词突破了传统送别诗词中常见的缠绵悱恻、哀怨愁苦或慷慨悲凉的风格，展现出一种独特的创新。它将深邃的哲理融入豪放的笔触之中，直抒胸臆，既有情感的韵味，又充满理趣，充分体现了苏轼旷达洒脱的个性与词风"
        flashAppInfoVOPB.version = "1"
        flashAppInfoVOPB.author = "示例用户A"
        flashAppInfoVOPB.mainScript =
            "https://render.example/p/demo/flash-app-20251222185652/index.html"
        flashAppInfoVOPB.packageUrl =
            "https://render.example/p/demo/21d6ad8917643322558645526e6395/index.html"
        return flashAppInfoVOPB
    }

    /**
     * Third entry; the only one with a different author from the other two.
     */
    private fun createFlashAppInfoVOPB2(): FlashAppInfoVOPB {
        val flashAppInfoVOPB = FlashAppInfoVOPB()
        flashAppInfoVOPB.instanceId = "474b96284821695ff1338d6f8821e48021"
        flashAppInfoVOPB.artifactId = "flashapp-326bc48edd694713"
        flashAppInfoVOPB.source = "custom"
        flashAppInfoVOPB.appName = "烟花秀"
        flashAppInfoVOPB.createTime = System.currentTimeMillis()
        flashAppInfoVOPB.prompt =
            "《临江仙·送钱穆父》是北宋文学家苏轼创作的一首词。这首词的上阕描绘了与友人重逢的场景，赞美了友人在历经坎坷与奔波后依然保持的平和心境和高洁风骨，如同古井无波、秋竹有节。下阕则聚焦于离别，抒发了苏轼对世事人生的豁达思考。整首词突破了传统送别诗词中常见的缠绵悱恻、哀怨愁苦或慷慨悲凉的风格，展现出一种独特的创新。它将深邃的哲理融入豪放的笔触之中，直抒胸臆，既有情感的韵味，又充满理趣，充分体现了苏轼旷达洒脱的个性与词风"
        flashAppInfoVOPB.version = "1"
        flashAppInfoVOPB.author = "示例用户B"
        flashAppInfoVOPB.mainScript =
            "https://render.example/p/demo/flash-app-20251222185652/index.html"
        flashAppInfoVOPB.packageUrl =
            "https://render.example/p/demo/flashapp-326bc48edd694713-1/index.html"
        return flashAppInfoVOPB
    }
}
