/*
 * Builds a fixed, successful result holding three sample content cards, so the square screen can
 * be driven without a live response. Each card starts as a FlashAppInfoVOPB, which is serialized
 * with JsonUtil and parsed back by fastjson into a mutable JSON object. Extra display keys are
 * added, and the whole object is flattened into the card's templateData string. Everything happens
 * in the initializer, so each new instance rebuilds all three cards.
 */
package com.pelrilia.leopard.flashApp.fragment.square.data.result

import com.alibaba.fastjson.JSON
import com.alipay.cognicore.biz.service.rpc.content.model.ContentCardItemVOPB
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.utils.JsonUtil

@MpaasClassInfo(
    ExportJarName = "biz,token",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    Level = "product",
    Product = "默认业务",
)
class SquareMockData: DataResult() {
    /**
     * The three add calls fix the list order, with contentId "1", "2" and "3". The DataResult
     * fields assigned here are inherited and not declared in this class.
     */
    init {
        resultCode = 200
        resultMsg = "success"
        data.add(createMock1())
        data.add(createMock2())
        data.add(createMock3())
        isCache = false
        isFirstRequest = true
    }

    /**
     * Builds card "1". It differs from the other two cards only in its literal values; the build
     * steps are the same.
     */
    private fun createMock1(): ContentCardItemVOPB {
        val contentCardItemVOPB = ContentCardItemVOPB()
        val flashAppInfo = FlashAppInfoVOPB()
        flashAppInfo.artifactId = "flashapp-6fa27f1d04f74e55"
        flashAppInfo.instanceId = "7aa24cc2960c2371a459933e45f6d92f21"
        flashAppInfo.source = "custom"
        flashAppInfo.appName = "地球Online任务"
        // The timestamp is read at call time, so it changes with every construction and can differ
        // by a few milliseconds between the three cards. Nothing that compares cards should expect
        // a fixed value.
        flashAppInfo.createTime = System.currentTimeMillis()
        flashAppInfo.version = "1"
        flashAppInfo.author = "demo_user1"
        flashAppInfo.prompt = "一年生植物在完成繁殖后慷慨赴死，将养分全部留给种子；多年生植物则进入休眠，像熊冬眠般保存实..."
        flashAppInfo.mainScript = "https://agi-static.example/component-full.html"
        flashAppInfo.packageUrl = "https://render.example/p/app/flashapp-6fa27f1d04f74e55-1/index.html"

        contentCardItemVOPB.contentId = "1"

        // Round-tripping through JSON turns the typed object into a map, so keys that
        // FlashAppInfoVOPB does not have can be added. The keys come from the property names
        // JsonUtil emits. An added key with the same name as one of them overwrites it.
        val entries = JSON.parseObject(JsonUtil.toJson(flashAppInfo))
        entries["description"] = "《临江仙·送钱穆父》是北宋文学家苏轼创作的一首词。这首词的上阕描绘了与友人重逢的场景，赞美了友人在历经坎坷与奔波后依然保持的平和心境和高洁风骨，如同古井无波、秋竹有节。下阕则聚焦于离别，抒发了苏轼对世事人生的豁达思考。整首词突破了传统送别诗词中常见的缠绵悱恻、哀怨愁苦或慷慨悲凉的风格，展现出一种独特的创新。它将深邃的哲理融入豪放的笔触之中，直抒胸臆，既有情感的韵味，又充满理趣，充分体现了苏轼旷达洒脱的个性与词风"
        // The value is a Kotlin string, not a nested object. In templateData it therefore ends up
        // as an escaped JSON string, and readers must parse it a second time. Inside it, the
        // htmlCtxParams value is itself a JSON string, one level deeper again.
        entries["extInfo"] = """{
    "entries": [
      {
        "key": "htmlCtxParams",
        "value": "{\"orientation\": \"portrait\"}"
      },
      {
        "key": "clientOsType",
        "value": "IOS"
      },
      {
        "key": "author",
        "value": "demo_author"
      },
      {
        "key": "clientVersion",
        "value": "1.0.38.000001"
      }
    ]
  }"""
        // Like extInfo, this is stored as a string holding JSON (375 by 667), not as an object.
        entries["coverImage"] = """{
    "width": 375,
    "imageUrl": "https://cdn.example/asap_serivce/uri/file/as/app_screenshot_4e90049aeac4.png",
    "height": 667
  }"""
        entries["authorAvatar"] = "https://office.example/avatar/afts/img/TcFuTpeowX0AAAAAAAAAABAAenV5AQBr/fmt.webp"
        // The app info reaches the card only through this serialized string. Fields set on
        // flashAppInfo after this line would not appear in the card.
        contentCardItemVOPB.templateData = entries.toJSONString()
        contentCardItemVOPB.contentType = "contentType"
        contentCardItemVOPB.templateId = "templateId"
        contentCardItemVOPB.templateVersion = "1"
        // All three cards carry this same pipe-separated value, so it cannot tell the cards apart;
        // contentId, artifactId and instanceId differ per card.
        contentCardItemVOPB.relatedBizId = "LEOPARD|ddb696ec-a891-46be-b2e5-29c44ef0efa0|15fbe59a-3733-4f9b-ab2f-3b5855c93532"
        return contentCardItemVOPB
    }

    /**
     * Builds card "2" with the same steps as card "1": typed fields, then the JSON round trip,
     * then the added keys and card fields.
     */
    private fun createMock2(): ContentCardItemVOPB {
        val contentCardItemVOPB = ContentCardItemVOPB()
        val flashAppInfo = FlashAppInfoVOPB()
        flashAppInfo.instanceId = "67e5607e04b0ec9be49ca3d4bbf9ae8a21"
        flashAppInfo.artifactId = "flashapp-21fa14f69dc94069"
        flashAppInfo.source = "custom"
        flashAppInfo.appName = "空调电费计算"
        flashAppInfo.createTime = System.currentTimeMillis()
        flashAppInfo.prompt = "《临江仙·送钱穆父》是北宋文学家苏轼创作的一首词。这首词的上阕描绘了与友人重逢的场景，赞美了友人在历经坎坷与奔波后依然保持的平和心境和高洁风骨，如同古井无波、秋竹有节。下阕则聚焦于离别，抒发了苏轼对世事人生的豁达思考。整首词突破了传统送别诗词中常见的缠绵悱恻、哀怨愁苦或慷慨悲凉的风格，展现出一种独特的创新。它将深邃的哲理融入豪放的笔触之中，直抒胸臆，既有情感的韵味，又充满理趣，充分体现了苏轼旷达洒脱的个性与词风"
        flashAppInfo.version = "1"
        flashAppInfo.author = "demo_user1"
        flashAppInfo.mainScript = "https://agi-static.example/component-full.html"
        // This packageUrl path is not built from artifactId and version, unlike the URLs of cards
        // "1" and "3".
        flashAppInfo.packageUrl = "https://render-content.example/p/app/21d6ad8917643322558645526e6395/index.html"
        contentCardItemVOPB.contentId = "2"

        // The same round trip as in card "1". The added keys and their values here are identical
        // to card "1"; only the serialized app fields differ.
        val entries = JSON.parseObject(JsonUtil.toJson(flashAppInfo))
        entries["description"] = "《临江仙·送钱穆父》是北宋文学家苏轼创作的一首词。这首词的上阕描绘了与友人重逢的场景，赞美了友人在历经坎坷与奔波后依然保持的平和心境和高洁风骨，如同古井无波、秋竹有节。下阕则聚焦于离别，抒发了苏轼对世事人生的豁达思考。整首词突破了传统送别诗词中常见的缠绵悱恻、哀怨愁苦或慷慨悲凉的风格，展现出一种独特的创新。它将深邃的哲理融入豪放的笔触之中，直抒胸臆，既有情感的韵味，又充满理趣，充分体现了苏轼旷达洒脱的个性与词风"
        entries["extInfo"] = """{
    "entries": [
      {
        "key": "htmlCtxParams",
        "value": "{\"orientation\": \"portrait\"}"
      },
      {
        "key": "clientOsType",
        "value": "IOS"
      },
      {
        "key": "author",
        "value": "demo_author"
      },
      {
        "key": "clientVersion",
        "value": "1.0.38.000001"
      }
    ]
  }"""
        entries["coverImage"] = """{
    "width": 375,
    "imageUrl": "https://cdn.example/asap_serivce/uri/file/as/app_screenshot_4e90049aeac4.png",
    "height": 667
  }"""
        entries["authorAvatar"] = "https://office.example/avatar/afts/img/TcFuTpeowX0AAAAAAAAAABAAenV5AQBr/fmt.webp"
        contentCardItemVOPB.templateData = entries.toJSONString()
        contentCardItemVOPB.contentType = "contentType"
        contentCardItemVOPB.templateId = "templateId"
        contentCardItemVOPB.templateVersion = "1"
        contentCardItemVOPB.relatedBizId = "LEOPARD|ddb696ec-a891-46be-b2e5-29c44ef0efa0|15fbe59a-3733-4f9b-ab2f-3b5855c93532"
        return contentCardItemVOPB
    }

    /**
     * Builds card "3". Its author differs from cards "1" and "2", while its mainScript and the
     * added keys stay the same.
     */
    private fun createMock3(): ContentCardItemVOPB {
        val contentCardItemVOPB = ContentCardItemVOPB()
        val flashAppInfo = FlashAppInfoVOPB()
        flashAppInfo.instanceId = "474b96284821695ff1338d6f8821e48021"
        flashAppInfo.artifactId = "flashapp-326bc48edd694713"
        flashAppInfo.source = "custom"
        flashAppInfo.appName = "烟花秀"
        flashAppInfo.createTime = System.currentTimeMillis()
        flashAppInfo.prompt = "《临江仙·送钱穆父》是北宋文学家苏轼创作的一首词。这首词的上阕描绘了与友人重逢的场景，赞美了友人在历经坎坷与奔波后依然保持的平和心境和高洁风骨，如同古井无波、秋竹有节。下阕则聚焦于离别，抒发了苏轼对世事人生的豁达思考。整首词突破了传统送别诗词中常见的缠绵悱恻、哀怨愁苦或慷慨悲凉的风格，展现出一种独特的创新。它将深邃的哲理融入豪放的笔触之中，直抒胸臆，既有情感的韵味，又充满理趣，充分体现了苏轼旷达洒脱的个性与词风"
        flashAppInfo.version = "1"
        // This author is a typed field of the app info. The "author" entry inside extInfo below is
        // a separate string and is not derived from it.
        flashAppInfo.author = "sample_user2"
        flashAppInfo.mainScript = "https://agi-static.example/component-full.html"
        flashAppInfo.packageUrl = "https://render.example/p/app/flashapp-326bc48edd694713-1/index.html"
        contentCardItemVOPB.contentId = "3"

        val entries = JSON.parseObject(JsonUtil.toJson(flashAppInfo))
        entries["description"] = "《临江仙·送钱穆父》是北宋文学家苏轼创作的一首词。这首词的上阕描绘了与友人重逢的场景，赞美了友人在历经坎坷与奔波后依然保持的平和心境和高洁风骨，如同古井无波、秋竹有节。下阕则聚焦于离别，抒发了苏轼对世事人生的豁达思考。整首词突破了传统送别诗词中常见的缠绵悱恻、哀怨愁苦或慷慨悲凉的风格，展现出一种独特的创新。它将深邃的哲理融入豪放的笔触之中，直抒胸臆，既有情感的韵味，又充满理趣，充分体现了苏轼旷达洒脱的个性与词风"
        entries["extInfo"] = """{
    "entries": [
      {
        "key": "htmlCtxParams",
        "value": "{\"orientation\": \"portrait\"}"
      },
      {
        "key": "clientOsType",
        "value": "IOS"
      },
      {
        "key": "author",
        "value": "demo_author"
      },
      {
        "key": "clientVersion",
        "value": "1.0.38.000001"
      }
    ]
  }"""
        entries["coverImage"] = """{
    "width": 375,
    "imageUrl": "https://cdn.example/asap_serivce/uri/file/as/app_screenshot_4e90049aeac4.png",
    "height": 667
  }"""
        entries["authorAvatar"] = "https://office.example/avatar/afts/img/TcFuTpeowX0AAAAAAAAAABAAenV5AQBr/fmt.webp"
        // The description, extInfo, coverImage and authorAvatar values are the same across all
        // three cards. Only the serialized app fields make the templateData strings differ.
        contentCardItemVOPB.templateData = entries.toJSONString()
        contentCardItemVOPB.contentType = "contentType"
        contentCardItemVOPB.templateId = "templateId"
        contentCardItemVOPB.templateVersion = "1"
        // Same shared value as in the other two cards.
        contentCardItemVOPB.relatedBizId = "LEOPARD|ddb696ec-a891-46be-b2e5-29c44ef0efa0|15fbe59a-3733-4f9b-ab2f-3b5855c93532"
        return contentCardItemVOPB
    }
}
