/*
 * Builds a canned chat reply for mock use by assembling everything once in the constructor. It
 * creates one text item carrying the given msg, serializes a list of footer actions to JSON as
 * feedback data, and keys the response to the incoming message's queryId. mockContent then hands
 * back that same prebuilt response on every call, and mockContentType reports a fixed type.
 * Because the item id and timestamp are set in init, they stay fixed for the life of each
 * instance.
 */
package com.pelrilia.leopard.chat.conversation.rpc.mock

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Message
import com.pelrilia.leopard.chat.conversation.rpc.RpcResponse
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCFeedbackData
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCFooterData
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCItem
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCRef
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCRefData
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCResponse
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCot
import java.util.UUID

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class MockTextResponse(msg: String?, message: Message, hasNext: Boolean) : RpcResponse, MockAble {
    /**
     * Populated entirely by init, and since it is a var, assigning a new value changes what
     * mockContent returns afterwards.
     */
    var response = GRPCResponse()

    companion object {
        val DATA =
            "嗨，我是支小宝，你的生活搭子。无论是日常聊天，还是解决生活中大小问题，我都在这儿。<br/><br/>- **生活服务：查天气、查快递、查公积金；** <br/>- **美食助手：叫外卖、教做菜、营养搭配；** <br/>- **出行搭子：订酒店、订机票、订火车票；**<br/><br/>这些事呀，通通不在话下，有什么我能帮到你的吗？嗨，我是支小宝，你的生活搭子。无论是日常聊天，还是解决生活中大小问题，我都在这儿。<br/>\" +\n                    \"<br/>- **生活服务：查天气、查快递、查公积金；** <br/>- **美食助手：叫外卖、教做菜、\" +\n                    \"营养搭配；** <br/>- **出行搭子：订酒店、订机票、订火车票；**<br/><br/>这些事呀，\" +\n                    \"通通不在话下，有什么我能帮到你的吗？嗨，我是支小宝，你的生活搭子。无论是日常聊天，还是解决生活中大小问题，我都在这儿。<br/>\" +\n                    \"<br/>- **生活服务：查天气、查快递、查公积金；** <br/>- **美食助手：叫外卖、教做菜、\" +\n                    \"营养搭配；** <br/>- **出行搭子：订酒店、订机票、订火车票；**<br/><br/>这些事呀，\" +\n                    \"通通不在话下，有什么我能帮到你的吗？"
    }

    init {
        val itemLeopard: GRPCItem = GRPCItem()
        // The cast fails when msg is null, so callers must pass non-null text even though the
        // parameter type allows null.
        itemLeopard.setText(msg as String);
        // A fresh random UUID per construction gives each mock item its own id, while repeated
        // mockContent calls on one instance share it.
        val uuid: String = UUID.randomUUID().toString()
        itemLeopard.setItemId(uuid);
        itemLeopard.setType("text");
        // The flag is the inverse of hasNext: hasNext true leaves the item unfinished as a
        // still-streaming chunk, and hasNext false marks it final.
        itemLeopard.setFinished(!hasNext);
        // The timestamp is offset 150 ms past construction time, so building at 1000 ms records
        // 1150.
        itemLeopard.setUpdateTime(System.currentTimeMillis() + 150);
        itemLeopard.setTtsText("hi,这里是测试的语音播报");
        val cotLeopard: GRPCot = GRPCot();
        cotLeopard.setTitle("Leopard Fast Research");
        cotLeopard.setTitle("思考已完成");
        cotLeopard.setData("好的，用户再次提问“黑神话悟空”，我需要分析之前的对话历史来给出合适的回答。<br/><br/>首先，用户之前多次询问关于《黑神话：悟空》的内容，特别是技术实现方面。我之前已经提供了单例模式的应用场景、代码示例以及相关的优化方向，还提到了游戏可能使用的虚幻引擎5技术，比如好的，用户再次提问“黑神话悟空”，我需要分析之前的对话历史来给出合适的回答。\" +\n                \"<br/><br/>首先，用户之前多次询问关于《黑神话：悟空》的内容，特别是技术实现方面。我之前已经提供\" +\n                \"了单例模式的应用场景、代码示例以及相关的优化方向，还提到了游戏可能使用的虚幻引擎5技术，比如好的，用户再次提问“黑神话悟空”，我需要分析之前的对话历史来给出合适的回答。\" +\n                \"<br/><br/>首先，用户之前多次询问关于《黑神话：悟空》的内容，特别是技术实现方面。我之前已经提供\" +\n                \"了单例模式的应用场景、代码示例以及相关的优化方向，还提到了游戏可能使用的虚幻引擎5技术，比如好的，用户再次提问“黑神话悟空”，我需要分析之前的对话历史来给出合适的回答。\" +\n                \"<br/><br/>首先，用户之前多次询问关于《黑神话：悟空》的内容，特别是技术实现方面。我之前已经提供\" +\n                \"了单例模式的应用场景、代码示例以及相关的优化方向，还提到了游戏可能使用的虚幻引擎5技术，比如好的，用户再次提问“黑神话悟空”，我需要分析之前的对话历史来给出合适的回答。\" +\n                \"<br/><br/>首先，用户之前多次询问关于《黑神话：悟空》的内容，特别是技术实现方面。我之前已经提供\" +\n                \"了单例模式的应用场景、代码示例以及相关的优化方向，还提到了游戏可能使用的虚幻引擎5技术，比如好的，用户再次提问“黑神话悟空”，我需要分析之前的对话历史来给出合适的回答。\" +\n                \"<br/><br/>首先，用户之前多次询问关于《黑神话：悟空》的内容，特别是技术实现方面。我之前已经提供\" +\n                \"了单例模式的应用场景、代码示例以及相关的优化方向，还提到了游戏可能使用的虚幻引擎5技术，比如好的，用户再次提问“黑神话悟空”，我需要分析之前的对话历史来给出合适的回答。\" +\n                \"<br/><br/>首先，用户之前多次询问关于《黑神话：悟空》的内容，特别是技术实现方面。我之前已经提供\" +\n                \"了单例模式的应用场景、代码示例以及相关的优化方向，还提到了游戏可能使用的虚幻引擎5技术，比如");
        cotLeopard.setHasNext(true);
        val data0: GRPCFooterData = GRPCFooterData();
        val data1: GRPCFooterData = GRPCFooterData();
        val data2: GRPCFooterData = GRPCFooterData();
        val data3: GRPCFooterData = GRPCFooterData();
        data0.setTitle("retry");
        data0.setType("retry");
        data1.setTitle("copy");
        data1.setType("copy");
        data2.setTitle("effective");
        data2.setType("effective");
        data3.setTitle("ineffective");
        data3.setType("ineffective");
        // Insertion order fixes the JSON array order as retry, copy, effective, ineffective.
        val footerList: MutableList<GRPCFooterData> = ArrayList()
        footerList.add(data0);
        footerList.add(data1);
        footerList.add(data2);
        footerList.add(data3);
        val refLeopard = GRPCRef();
        refLeopard.setTitle("2个来源");
        refLeopard.setHasNext(false);
        refLeopard.list = ArrayList()
        var linkRefDates = GRPCRefData();
        linkRefDates.setTitle("来源1");
        linkRefDates.setUrl("https://www.baidu.com");
        linkRefDates.setIcon("https://img0.baidu.com/it/u=4227008132,2843866888&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1084");
        refLeopard.getList().add(linkRefDates);
        linkRefDates = GRPCRefData();
        linkRefDates.setTitle("来源2");
        linkRefDates.setUrl("https://www.baidu.com");
        linkRefDates.setIcon("https://wx2.sinaimg.cn/mw690/005Dg9pggy1hq9jkfix5bj32554n17wh.jpg");
        refLeopard.getList().add(linkRefDates);
        val feedbackData = GRPCFeedbackData()
        feedbackData.setHasCopy("true");
        // fastjson turns the list into a JSON array string built from each entry's bean
        // properties, so the feedback carries the actions as text rather than objects.
        val itemsStr = JSON.toJSONString(footerList)
        feedbackData.setItems(itemsStr);
        // Only the text item goes into the chat list, so the response holds exactly one item.
        response.getChatList().add(itemLeopard);
        response.setQueryId(message.queryId);
        // Response-level completion is set true unconditionally, independent of the item-level
        // flag derived from hasNext.
        response.setFinished(true);
        response.setFeedbackData(feedbackData);
        // The session id is derived from the query id, so a queryId of q1 yields q1_sessionId.
        response.setSessionId(message.queryId + "_sessionId");
        response.setDelta(true);
    }

    override fun mockContent(): RpcResponse {
        // Returns the same instance on every call rather than a new one, so changes a caller makes
        // to it show up in later calls.
        return response
    }

    override fun mockContentType(): MockContentType {
        // The reported type is constant and does not depend on any constructor argument.
        return MockContentType.MD_TEXT
    }
}
