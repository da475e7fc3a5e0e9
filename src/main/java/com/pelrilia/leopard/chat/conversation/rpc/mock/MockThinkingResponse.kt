/*
 * Supplies a fixed deep-thinking reply. mockContent overwrites msg with canned text and returns
 * the same object. mockContentType tags that object as DEEP_THINK.
 */
package com.pelrilia.leopard.chat.conversation.rpc.mock

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcResponse

/**
 * 深度思考的响应内容
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class MockThinkingResponse(var msg: String?) : RpcResponse, MockAble {
    override fun mockContent(): RpcResponse {
        // The text separates paragraphs with <br/> tags, not newline characters, and mixes in a
        // short code-like sample after the prose.
        msg = "好的，用户再次提问“黑神话悟空”，" +
        "我需要分析之前的对话历史来给出合适的回答。<br/><br/>首先，用户之前多次询问关于《黑神话" +
        "：悟空》的内容，特别是技术实现方面。我之前已经提供了单例模式的应用场景、代码示例以及" +
        "相关的优化方向，还提到了游戏可能使用的虚幻引擎5技术，比如Nanite和Lumen。用户之后两次" +
        "要求“停下”，所以我暂停了之前的讨论。<br/><br/>现在用户再次提到“黑神话悟空”，可能想继" +
        "续之前的话题，或者询问其他方面。需要确定用户的具体需求。根据历史记录，用户对技术细节" +
        "比较感兴趣，尤其是设计模式和引擎技术。但这次提问比较简短，没有明确的问题，可能需要进一步引导用户明确需求。<br/><br/>" +
        "考虑到之前的回答已经覆盖了单例模式和相关技术，用户可能希望获得更多信息，或者转向其他技术点。比如游戏中的其他设计" +
        "模式、图形渲染技术、物理引擎应用，或者游戏设计方面的内容。此外，用户可能对游戏的最新进展、发布日期或游戏玩法感兴" +
        "趣，但根据之前的对话，重点在技术实现上。<br/><br/>需要确保回答符合用户之前的兴趣方向，同时提供更多可能性。可能需要" +
        "总结已讨论的内容，并邀请用户提出更具体的问题。同时，注意避免重复之前的信息，但可以补充其他相关技术点，如虚幻引擎5的其他" +
        "功能，或者游戏开发中常用的其他设计模式，如观察者模式、状态模式等。<br/><br/>另外，检查是否有最新的信息关于《黑神话：悟空》" +
        "的技术细节，但根据已知情况，官方可能没有公开具体代码，所以需要保持推测，并基于通用游戏开发知识进行回答。还要注意提醒用户这" +
        "些是推测，并非官方确认的实现方式。<br/><br/>最后，保持回答结构清晰，分点列出可能的技术方向，并鼓励用户选择感兴趣的方面深入" +
        "探讨。这样既覆盖了可能的需求，又不会做出不准确的假设。测试一下测试一下<br/>*python* <br/>a=213<br/>测试一下测试一下<br/>" +
        "java测试测试<br/>测试一下测试一下测试一下测试一下"
        // This returns the same instance, not a copy, so the msg passed to the constructor is
        // discarded. Anyone already holding the object sees the replaced text.
        return this
    }

    /**
     * The type is constant and does not depend on whether mockContent has run.
     */
    override fun mockContentType(): MockContentType = MockContentType.DEEP_THINK

    companion object
}
