/*
 * Serves canned markdown replies for a local mock mode of the chat conversation. createMarkdown
 * reads the text of the first content item of a message and returns one of the sample documents
 * held as constants in the companion. Keywords are tested in a fixed order and the first hit wins.
 * Anything else, including a non-text first item, yields the keyword menu in MD_DEFAULT. The
 * samples each exercise one rendering feature (code blocks, LaTeX, tables, nested, ordered and
 * unordered lists), plus a mixed stress document, a JSON payload shaped like an assistant message,
 * and a long thinking-text string; nothing here holds mutable state.
 */
package com.pelrilia.leopard.chat.conversation.rpc.mock

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.message.Content
import com.pelrilia.leopard.chat.conversation.message.TextContent

/*
 * 本地数据
 * */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
internal class MockDataRepository {
    /**
     * Everything lives in the companion object, so callers use MockDataRepository.createMarkdown
     * and the constants directly without creating an instance, and the class itself keeps no state
     * between calls.
     */
    companion object {
        // mock复杂的markdown
        fun createMarkdown(content: List<Content>): String {
            // If the first element is not a TextContent, the as? cast yields null and the elvis
            // falls back to an empty string. That string contains none of the keywords, so the
            // call ends in the final else and returns MD_DEFAULT.
            var markdownString = (content.first() as? TextContent)?.text ?: ""
            // Branches are tested top to bottom and the first match wins, so a message with
            // several keywords gets the earliest one. For example, "给我看代码和公式" contains both 代码 and
            // 公式, stops here and returns MD_CODE.
            if (markdownString.contains("代码")) {
                markdownString = MD_CODE
            } else if (markdownString.contains("数学") || markdownString.contains("公式")) {
                markdownString = MD_LATEX
            } else if (markdownString.contains("混合")){
                markdownString = MD_MIX
            } else if (markdownString.contains("多层") || markdownString.contains("嵌套") || markdownString.contains("列表")) {
                markdownString = MD_MULTI_LAYER_NEST
            } else if (markdownString.contains("有序列表")) {
                markdownString = MD_ORDERED_LIST
            } else if (markdownString.contains("表格公式")) {
                markdownString = MD_TABLE_LATEX
            } else if (markdownString.contains("表格")) {
                markdownString = MD_TABLE
            } else if (markdownString.contains("无序")) {
                markdownString = MD_UNORDERED_LIST
            } else {
                markdownString = MD_DEFAULT
            }
            // Every branch assigns one of the constants below, so the result is never the user's
            // own text.
            return markdownString
        }
        /**
         * This sample is a centered two-column table whose cells mix remote images with a
         * display-math array of framed-box commands. It checks images and LaTeX rendered inside
         * table cells.
         */
        const val MD_TABLE_LATEX = """# 表格+数学公式 

| HEADER | HEADER |
|:----:|:----:|
| ![Build](https://imgs.699pic.com/images/500/292/558.jpg!seo.v1) | Build |
| Picture | ![stable](https://imgs.699pic.com/images/501/609/823.jpg!seo.v1) |
| LateX | $$\begin{array}{cc}\fbox{\text{A framed box with \textdbend}}&\shadowbox{\text{A shadowed box}}\cr\doublebox{\text{A double framed box}}&\ovalbox{\text{An oval framed box}}\cr\end{array}$$ |

 """

        /**
         * This is the keyword menu, and its eight numbered entries name the keywords checked in
         * createMarkdown. Keep it in step with those branches; the text field inside JSON_DATA
         * carries the same menu.
         */
        const val MD_DEFAULT = """# 本地数据mock功能已开启，可输入以下关键字触发不同的回复内容

1. 代码
2. 数学，公式
3. 混合，混合场景
4. 多层，嵌套，列表
5. 有序列表
6. 表格公式
7. 表格
8. 无序，无序列表
 """

        /**
         * Display formulas wrapped in $$, followed by edge cases: a $$ block that opens on one
         * line and closes after the formula, and inline dollar forms. Inside the raw string,
         * ${'$'} emits a literal dollar sign, which is needed where $ would otherwise be followed
         * by a letter and read as a string template.
         */
        const val MD_LATEX = """# 几个数学公式

## 高斯定理：

$$\nabla \cdot \mathbf{E} = \frac{\rho}{\varepsilon_0}$$

## 高斯-高必斯定理：

$$\nabla \times \mathbf{E} = -\frac{\partial \mathbf{B}}{\partial t}$$

## 法拉第-奥克斯定理：

$$\oint_C \mathbf{E} \cdot d\mathbf{r} = \int_S \mathbf{B} \cdot d\mathbf{S}$$

## 电荷守恒定理：

$$\int_{\partial V} \mathbf{E} \cdot d\mathbf{S} = \frac{Q}{\varepsilon_0}$$

其他数学公式：

$$
E=mc^6$$

${'$'}E=mc^7\$

$${'$'}CO_2 + H_2O = H_2CO_3$$
 """

        /**
         * Headings, bullet lists using both * and -, a nested "* *" item, single and nested block
         * quotes, then fenced java and kotlin blocks. The Kotlin block is plain text for the
         * renderer and is never compiled here.
         */
        const val MD_CODE = """# Code block

# Hello there!

* a first
* second
- third
* * nested one

> block quote

> > and nested one

```java
final int i = 0;
```

```kotlin
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelrilia.markdowntest.R
import com.pelrilia.markdowntest.utils.Constants

/**
 * @Author : developer
 * @Email : developer@mail.example
 * @Date : on 2025/3/19 11:00.
 * @Description : RecyclerView的适配器
 */
public class ItemAdapter(
    private val context: Context,
    private val itemList: ArrayList<Item>
) : RecyclerView.Adapter<ItemAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.home_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = itemList[position]
        holder.titleTextView.text = item.title
        holder.subtitleTextView.text = item.subtitle

        // 设置点击事件
        holder.itemView.setOnClickListener {
            val intent = Intent(context, DetailActivity::class.java).apply {
                putExtra(Constants.TITLE, item.title)
                putExtra(Constants.DESCRIPTION, item.subtitle)
                putExtra(Constants.MARKDOWN, item.markdown)
            }
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int = itemList.size
} """

        /**
         * The longest sample mixes inline HTML tags, footnote references with their definitions,
         * aligned tables with long wrapping cells, task lists, many custom inline delimiters,
         * images, twenty items all numbered "1.", and fenced code in several languages.
         * ${"\"\"\""} inserts three double quotes, which cannot be written directly because """
         * would close the raw string, and ${'$'} gives a literal dollar. Dollar signs inside the
         * cpp block and inside an HTML comment check that math is not parsed there.
         */
        const val MD_MIX = """# Mix Markdown

Integer posuere erat a ante venenatis dapibus posuere velit aliquet. Nullam id dolor id nibh ultricies vehicula ut id elit. Sed posuere consectetur est at lobortis.

> Duis mollis, <s>est non commodo</s> luctus, nisi erat porttitor ligula, eget lacinia odio <sup>sem</sup> nec elit. <u>Morbi leo risus</u>, porta ac consectetur ac, vestibulum at eros.
[Testing link](http://site.example "Site") and `inline code`.

阿里巴巴近期的动态主要包括以下几点：
1. **双11投入创新高**：阿里巴巴宣布在双11期间将投入大量资源，包括发放300亿消费券及红包，并推出淘宝
百亿补贴活动，许多品牌商品低至二折。此举旨在通过一系列政策提振消费信心，增强市场活力。
    1. 二级列表。**双11投入创新高**：阿里巴巴宣布在双11期间将投入大量资源，包括发放300亿消费券及红包，并推出淘宝
百亿补贴活动
        1. 三级列表。**双11投入创新高**：阿里巴巴宣布在双11期间将投入大量资源，包括发放300亿消费券及红包，并推出淘宝
百亿补贴活动
    1. 二级列表。**双11投入创新高**
2. **首次覆盖报告发布**：格隆汇中概研究院发布了关于阿里巴巴的首次覆盖报告。报告指出，随着国内电商行
业竞争格局的改善，阿里巴巴通过88VIP核心客户和全站推广等策略实现复苏，并增加在下沉市场的渗透率。
3. **野村调升目标价**：野村证券将阿里巴巴美股的目标价从106美元上调至135美元。预计阿里巴巴2025财
年第二季度的收入将符合预期，客户管理收入同比增长3.5%。这一增长主要由于商品交易总额的提升。
4. **国际站设立共享直播间**：阿里巴巴国际站将在广交会设立首个共享直播间，帮助所有参加广交会的展商快速打通线上线下优质商机。广交会参展商均可开播，直面全球千万专业买家。
5. **淘宝平台事业部总裁处端发言**：淘宝积极优化营商环境[^wine]，通过松绑仅退款、升级运费险、重塑价格带竞争力，有效治理了困扰行业“三大顽疾”[^wine]，帮助商家摆脱内卷。
以上信息显示，<span class='highlight'>阿里巴巴在市场中的积极布局和创新举措，以及市场对其未来发展的乐观预期</span>


| 表格居中对齐 | 表格右对齐 | 表格左对齐 |
|:-------:|--------:|:--------|
| 这是一段**很长的文本**，它需要*Return*才能完整显示，我们来看看~~效果如何~~。 换行后，内容应该会自动适应表格的宽度。这是一段很长的文本，它需要换行才能完整显示，我们来看看效果如何。| Data1   | Data2   |
| Row2    | Data3   | Data4   |
|  | Data5   | 这也是一段很长的文本，包含一个链接：[Markdown 指南](http://www.com)。换行后，链接应该保持完整。   |
| Row4    | Data7   | Data8   |
| Row5    | Data9   | Data10  |


# Test Document
### 茅台业绩稳健增长
<mark class="highlight">茅台业绩稳健增长</mark>[^wine]

白<font size='+3' color='#412'>酒</font>板块[^wine]的<mark class="highlight">涨跌幅</mark>为 <mark class="down">2.21%</mark> ，<mark class="up">5.2%</mark>，**业绩表现亮眼**

some `inline code` is listed.

E=mc<sup>2</sup>

$\Gamma(n) = (n-1)!\quad\forall n\in\mathbb N$

${'$'}x = \frac{-b \pm \sqrt{b^2-4ac}}{2a}$ <!-- $${'$'}This is not a math$$ --> 已知以下方程[^equation]：$\sigma = \sqrt{\frac{1}{N}\sum_{i=1}^N (x_i - \mu)^2}$，求它的最大值。

${'$'}{n \brace k} = \frac{1}{k!}\sum_{j=0}^k (-1)^{k-j}\binom{k}{j}(k-j)^n$

[^equation]: equation **bold** text，<https://www.alipay.com>
[^wine]: 葡萄酒（wine）是用**新鮮葡萄**果實或**葡萄汁**，經過發酵釀製而成的酒精飲料。

另一个公式：
$$
\Gamma(z) = \int_0^\infty t^{z-1}e^{-t}dt\,.
$$

abc ~~strikethroughs~~ ~strikethroughs~ ~~  strikethroughs  ~~
~~
strikethroughs
~~

abcd $$
E=mc^1
$$

${'$'}E=mc^2$
$${'$'}E=mc^3$$
$$  E=mc^4  $$

$$
E=mc^5
$$

$$
E=mc^6$$

Line ${'$'}E=mc^7\$

$${'$'}CO_2 + H_2O = H_2CO_3$$

| Tables        | Are           | Cool  |
| ------------- |:-------------:| -----:|
| col 3 is      | right-aligned | $1600 |
| col 2 is      | centered      |   $12 |
| zebra stripes | are neat      |    $1 |

Here is one line of **text** _showing_ `inline` styling. Besides italic, bold, and code quilt supports a variety of inline styling:

----

- [ ] task1
- [X] task2

*italics* with single astrisks (`*`) or underscores (`_`)

**bold** with double astrisks (`**`) or underscores (`__`)

***underlines*** with triple astrisks (`***`) or underscores (`___`)

~~strikethroughs~~ with double tildes (`~~`)

^superscript^ with carets (`^`)

~subscript~ with single tildes (`~`)

--delete-- with double hyphens (`--`)

++insert++ with double pluses (`++`)

---small--- with triple hyphens (`---`)

+++big+++ with triple hyphens (`+++`)

${"\"\"\""}cites${"\"\"\""} with triple double quotes (`${"\"\"\""}`)

==highlight== with double equal signs (`==`)

`inline code` with single/double backticks (`` ` ``)

::user input:: with double colons (`::`)

%variable% with single percent signs (`%`)

:::sample output::: with triple colons (`:::`)

!!text-success|custom span!! with double exclamation marks (`!!`) and a pipe (`|`)

inline μ†ℱ ╋ℯ╳╋ (`μ†ℱ ╋ℯ╳╋`)

![alt title](https://mdn.alipayobjects.com/huamei_dx8ihb/afts/file/A*ut5HQpOo6ZQAAAAAAAAAAAAADguOAQ)

Here is another list:

* Unordered
    - sublist
* list
    - With
    - two
    - sublists

![alt title](https://mdn.alipayobjects.com/huamei_dx8ihb/afts/img/A*gal2QKj5B4oAAAAAAAAAAAAADguOAQ/original)

1. 列表内容
1. 列表内容
1. 列表内容
1. 列表内容
1. 列表内容
1. 列表内容
1. 列表内容
1. 列表内容
1. 列表内容
1. 列表内容
1. 列表内容
1. 列表内容
1. 列表内容
1. 列表内容
1. 列表内容
1. 列表内容
1. 列表内容
1. 列表内容
1. 列表内容
1. 列表内容

![image2](https://mdn.alipayobjects.com/huamei_dx8ihb/afts/img/A*GrGBSJ5oH0sAAAAAAAAAAAAADguOAQ/original)

----

> This is a block quote

```cpp
int main(int argc, char *argv[]) {
    puts("Hello world");
    ${'$'}This is not a Equation$;
    return EXIT_SUCCESS;
}
```

$$ E = mc^2 $$

```swift
var fahrenheit: Double
var celsius: Double

print("Enter Fahrenheit temperature:")
fahrenheit = Double(readLine()!)!

celsius = (fahrenheit - 32) * 5 / 9

print(String(fahrenheit) + "° Fahrenheit is " + String(celsius) + "° Celsius")
```

```html
<!DOCTYPE html>
<html>
<title>HTML Tutorial</title>
<body>

<h1>This is a heading</h1>
<p>This is a paragraph.</p>

</body>
</html>
```

<table>
  <tr>
    <td>Table</td>
  </tr>
  <tr>
    <td>Row</td>
  </tr>
</table>
 """

        /**
         * This is a three-level list indented with tabs. Numbered items and *, + and - bullets are
         * mixed under the same parent to check how indentation and marker changes are handled.
         */
        const val MD_MULTI_LAYER_NEST = """# Multi-level nested lists

1. Part A
	1. Section One
		1. Example 1
		2. Example 2
	2. Section Two
	3. Section Three
2. Part B
	* Section One
	* Section Two
	+ Section Three
	- Section Four
3. Part C
	* Section One
		1. Example 1
		2. Example 2
	* Section Two
	+ Section Three
	- Section Four
		* Example 3
		* Example 4
 """

        /**
         * Twenty-four numbered items alternate short and long lines, which exercises line wrapping
         * and the switch from one-digit to two-digit markers.
         */
        const val MD_ORDERED_LIST = """# Ordered lists

1. hello there
2. hello there and much much more, this text just goes and goes, and should it stop, we' know it
3. okay, np
4. hello there
5. hello there and much much more, this text just goes and goes, and should it stop, we' know it
6. okay, np
7. hello there
8. hello there and much much more, this text just goes and goes, and should it stop, we' know it
9. okay, np
10. hello there
11. hello there and much much more, this text just goes and goes, and should it stop, we' know it
12. okay, np
13. hello there
14. hello there and much much more, this text just goes and goes, and should it stop, we' know it
15. okay, np
16. hello there
17. hello there and much much more, this text just goes and goes, and should it stop, we' know it
18. okay, np
19. hello there
20. hello there and much much more, this text just goes and goes, and should it stop, we' know it
21. okay, np
22. hello there
23. hello there and much much more, this text just goes and goes, and should it stop, we' know it
24. okay, np
 """

        /**
         * Two centered three-column tables hold Chinese text, a phone number, a bare email address
         * and links inside cells. A standalone link follows the tables.
         */
        const val MD_TABLE = """# Tables 

| HEADER | HEADER | HEADER |
|:----:|:----:|:----:|
|   测试  |   测试   |   测试   |
|  测试  |   测试   |  测测测12345试测试测试   |
|   测试  |   测试   |   123445   |
|   测试  |   测试   |   (650) 555-1212   |
|   测试  |   测试   |   [薰衣草](https://imgs.699pic.com/images/500/410/363.jpg!seo.v1)   |


This is another table with link.

| HEADER | HEADER | HEADER |
|:----:|:----:|:----:|
|   测试  |   测试   |   测试   |
|   测试  |   测试   |  测测测12345试测试测试   |
|   测试  |   测试   |   123445   |
|   测试  |   测试   |   (650) 555-1212   |
|   测试  |   测试   |   mail@ma.il   |
|   测试  |   测试   |   some text that goes here is very very very very important [风景](https://imgs.699pic.com/images/500/292/558.jpg!seo.v1)   |

测试

[查看图片](https://imgs.699pic.com/images/500/329/465.jpg!seo.v1) """

        /**
         * Twenty-four * bullets follow the same short and long pattern as MD_ORDERED_LIST, so the
         * two list styles can be compared line for line.
         */
        const val MD_UNORDERED_LIST = """# Unordered lists

* hello there
* hello there and much much more, this text just goes and goes, and should it stop, we' know it
* okay, np
* hello there
* hello there and much much more, this text just goes and goes, and should it stop, we' know it
* okay, np
* hello there
* hello there and much much more, this text just goes and goes, and should it stop, we' know it
* okay, np
* hello there
* hello there and much much more, this text just goes and goes, and should it stop, we' know it
* okay, np
* hello there
* hello there and much much more, this text just goes and goes, and should it stop, we' know it
* okay, np
* hello there
* hello there and much much more, this text just goes and goes, and should it stop, we' know it
* okay, np
* hello there
* hello there and much much more, this text just goes and goes, and should it stop, we' know it
* okay, np
* hello there
* hello there and much much more, this text just goes and goes, and should it stop, we' know it
* okay, np
 """
        
        // mock 服务数据
        const val JSON_DATA = """{
    "messageId": "1742788472601",
    "sessionId": "1742788472601-354-4546",
    "queryId": "1742788472601-889",
    "role": "assistant",
    "isDelta": "true",
    "model": "百灵",
    "link": "",
    "footerToolBar": {

    },
    "ftt": 300,
    "chatList": [
        {
            "itemId": "ccc3",
            "updateTime": 1742788472601,
            "ttsText": "这是测试的语音",
            "hasNextContent": false,
            "text": "# 本地数据mock功能已开启，可输入以下关键字触发不同的回复内容\n 1. 代码 \n 2. 数学，公式 \n 3. 混合，混合场景 \n 4. 多层，嵌套，列表 \n 5. 有序列表 \n 6. 表格公式 \n 7. 表格\n 8. 无序，无序列表",
            "type": "text",
            "ref": {
                "title": "",
                "datas": [
                    {
                        "title": "百度",
                        "url": "https:www.baidu.com",
                        "tag": "link",
                        "icon": "https://www.baidu.com/img/PCtm_d9c8750bed0b3c7d089fa7d55720d6cf.png"
                    }
                ]
            },
            "cot": {
                "title": "Leopard Fast Research",
                "subTitle": "思考中",
                "text": "首先，我需要思考用户问这个问题背后的本质目的和衍生的潜在目的。表面上看用户是想在车友面前装做很懂酒，实际来分析，用户本质目的大概率是想在车友酒会上能找到和大家相关的共同话题，从而能更深入的参与到聚会之中。另外，用户也存在想表达自己身份地位的潜在需求，这一点也不容忽视。首先，我需要思考用户问这个问题背后的本质目的和衍生的潜在目的。表面上看用户是想在车友面前装做很懂酒，实际来分析，用户本质目的大概率是想在车友酒会上能找到和大家相关的共同话题，从而能更深入"
            },
            "ext": {

            }
        }
    ],
    "hasNextItem": "false",
    "ext": {

    }
}"""

        /**
         * This long thinking-text sample repeats one passage, using <br/> tags rather than
         * markdown for paragraph breaks. createMarkdown never returns it.
         */
        const val THINK_DATA = """好的，用户再次提问“黑神话悟空”，我需要分析之前的对话历史来给出合适的回答。<br/><br/>首先，用户之前多次询问关于《黑神话：悟空》的内容，特别是技术实现方面。我之前已经提供了单例模式的应用场景、代码示例以及相关的优化方向，还提到了游戏可能使用的虚幻引擎5技术，比如好的，用户再次提问“黑神话悟空”，我需要分析之前的对话历史来给出合适的回答。" +
                "<br/><br/>首先，用户之前多次询问关于《黑神话：悟空》的内容，特别是技术实现方面。我之前已经提供" +
                "了单例模式的应用场景、代码示例以及相关的优化方向，还提到了游戏可能使用的虚幻引擎5技术，比如好的，用户再次提问“黑神话悟空”，我需要分析之前的对话历史来给出合适的回答。" +
                "<br/><br/>首先，用户之前多次询问关于《黑神话：悟空》的内容，特别是技术实现方面。我之前已经提供" +
                "了单例模式的应用场景、代码示例以及相关的优化方向，还提到了游戏可能使用的虚幻引擎5技术，比如好的，用户再次提问“黑神话悟空”，我需要分析之前的对话历史来给出合适的回答。" +
                "<br/><br/>首先，用户之前多次询问关于《黑神话：悟空》的内容，特别是技术实现方面。我之前已经提供" +
                "了单例模式的应用场景、代码示例以及相关的优化方向，还提到了游戏可能使用的虚幻引擎5技术，比如好的，用户再次提问“黑神话悟空”，我需要分析之前的对话历史来给出合适的回答。" +
                "<br/><br/>首先，用户之前多次询问关于《黑神话：悟空》的内容，特别是技术实现方面。我之前已经提供" +
                "了单例模式的应用场景、代码示例以及相关的优化方向，还提到了游戏可能使用的虚幻引擎5技术，比如好的，用户再次提问“黑神话悟空”，我需要分析之前的对话历史来给出合适的回答。" +
                "<br/><br/>首先，用户之前多次询问关于《黑神话：悟空》的内容，特别是技术实现方面。我之前已经提供" +
                "了单例模式的应用场景、代码示例以及相关的优化方向，还提到了游戏可能使用的虚幻引擎5技术，比如好的，用户再次提问“黑神话悟空”，我需要分析之前的对话历史来给出合适的回答。" +
                "<br/><br/>首先，用户之前多次询问关于《黑神话：悟空》的内容，特别是技术实现方面。我之前已经提供" +
                "了单例模式的应用场景、代码示例以及相关的优化方向，还提到了游戏可能使用的虚幻引擎5技术，比如"""

    }
}
