/*
 * Builds a random nickname by joining one word from a prefix list to one word from a suffix list.
 * Each call first reads two remote config keys and parses them as JSON string arrays. Each parsed
 * list replaces its built-in list only when it is non-null and non-empty, and each list falls back
 * on its own. One shared Random object then picks an index into each list, and the two words are
 * joined with no separator.
 */
package com.pelrilia.leopard.utils

import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.Random

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object RandomNicknameGenerator {
    /**
     * A single generator created once with the object serves every call, so successive nicknames
     * come from one continuing random sequence.
     */
    private val random = Random()

    /**
     * Descriptive words placed first in the nickname, many ending in 的 so they read naturally
     * before the noun that follows.
     */
    private val prefixes = listOf(
        "神奇", "快乐", "欢乐", "欢脱", "甜美", "睿智", "追光", "温柔", "勤劳", "奇妙",
        "无畏", "悠闲", "活泼", "坚定", "幽默", "温暖", "浪漫", "智慧", "疗愈", "自由",
        "灿烂", "明亮", "迷人", "好奇", "聪明的", "晒太阳的", "闪闪发亮的",
        "脑洞大开的", "灵光乍现的", "给时间上色的", "才华横溢的", "充满活力的",
        "爱探索的", "天马行空的", "向阳而生的", "灵感迸发的", "收集星光的", "发光的",
        "可靠的", "披星戴月的", "色彩斑斓的", "充满惊喜的", "治愈人心的", "大智若愚的",
        "像彩虹一样的", "冒险的", "奇思妙想的", "无忧无虑的","很灵的","没烦恼的","爱思考的",
        "努力的","优雅的","能量满满的","干劲十足的","心无旁骛的","废寝忘食的","爱动脑的",
        "细心的","充满创意的","灵光的","古灵精怪的","搞笑的","滑稽的","无厘头的",
        "呆萌", "爱地球的", "热爱生活的", "迷糊的", "疯狂", "狂热的", "痴迷的", "荒诞的",
        "爱捣蛋的", "淘气", "调皮", "鬼马的", "机灵的", "自恋", "霸气", "复古", "神秘",
        "忙碌的", "慢吞吞的", "硬核", "苹果树下的", "信号满格的", "酷酷的", "酷炫", "元气",
        "半梦半醒的", "松弛的", "快半拍的", "慢半拍的", "自带光环的", "赛博", "超现实的",
        "未来的", "进化的", "隐身的", "逃跑", "魔力", "着魔的", "着迷的", "可甜可盐的",
        "元气满满的", "欢呼雀跃的", "飞跃山海的", "熬夜", "奔跑的", "嬉戏的", "嬉闹的",
        "滑行的", "旋转的", "翱翔的", "冲浪的", "潜水的", "漂流的", "漂浮的", "漫游太空的",
        "重生的", "乘风破浪的", "披荆斩棘的", "逆风飞行的", "寻找宝藏的", "寻宝的",
        "自带BGM的", "微醺的", "拒绝emo的", "正在充电的", "慢节奏的", "打盹的", "伸懒腰的",
        "发呆的", "慵懒的", "思考的", "沉思的", "深思的", "抓耳挠腮的", "捕捉微风的",
        "吹泡泡的", "照镜子的", "打瞌睡的", "梦游的", "赖床的", "抓娃娃的", "堆雪人的",
        "滚雪球的", "打雪仗的", "放风筝的", "躲猫猫的", "撒娇的", "哼小曲的", "摸鱼的",
        "走神的", "遛弯的", "贩卖快乐的", "唱歌的", "跳舞的", "追蝴蝶的", "看海的", "观星的",
        "会魔法的", "变魔术的", "探索太空的", "遨游太空的", "学习中的", "爱探险的",
        "蹦蹦跳跳的", "打翻调色盘的", "亲吻阳光的", "干饭的", "做鬼脸的", "骑单车的",
        "敲键盘的", "动物园里的", "森林里的", "海底的", "外太空的", "山顶的", "云端的",
        "田野里的", "草地上的", "梦境中的", "漫画里的", "童话里的", "路灯下的", "故事里的",
        "传说中的", "记忆里的", "回忆里的", "沙漠里的", "雨林里的", "屋顶的", "窗外的",
        "窗边的", "游乐园里的", "阳台上的", "湖畔的", "海边的", "旷野的", "麦田里的",
        "空间站里的", "平行世界里的", "万花筒里的", "月台上的", "车厢里的", "杂货铺里的",
        "咖啡店里的", "红绿灯下的", "美术馆里的", "星空中的", "星空下的", "海岸边的",
        "来自未来的", "时空裂缝里的", "赛博世界里的", "神话里的", "马戏团里的", "迷宫里的",
        "云霄飞车上的", "潜水艇里的", "热气球上的", "时光隧道里的"
    )


    /**
     * Nouns placed last. A pick is uniform by position, so a word listed twice, such as 蒲公英 here,
     * comes up twice as often as the others.
     */
    private val suffixes = listOf(
        "小可爱","旅行者","听众", "观众", "读者", "玩家", "侦探", "收藏家", "测量员", "观察员",
        "调查员", "饲养员", "摄影师", "收集者", "导游", "指南针", "划桨手", "猎人", "诗人",
        "画家", "艺术家", "舞者", "骑士", "法师", "射手", "战士", "工匠", "铁匠", "园丁",
        "渔夫", "樵夫", "掌柜", "国王", "精灵", "巨人", "科学家", "美人鱼", "魔术师", "占星师",
        "炼金师", "探险家", "寻宝者", "宇航员", "发明家", "筑梦人", "幸运星", "发光体",
        "拾光者", "解忧大师", "策略家", "守护者", "赛车手", "小熊", "黑猫", "熊猫", "海豚",
        "松鼠", "企鹅", "树懒", "考拉", "袋鼠", "狐狸", "刺猬", "浣熊", "天鹅", "萤火虫",
        "蜜蜂", "蜻蜓", "瓢虫", "蜗牛", "金鱼", "海星", "八爪鱼", "猫头鹰", "小兔子", "羊驼",
        "海豹", "小飞象", "斑马", "鹦鹉", "变色龙", "长颈鹿", "锦鲤", "飞鱼", "猫咪", "小螃蟹",
        "向日葵", "蒲公英", "含羞草", "仙人掌", "薰衣草", "四叶草", "牵牛花", "荷花", "睡莲",
        "银杏", "银杏叶", "银杏树", "枫树", "竹子", "柳树", "苔藓", "多肉", "芦荟", "薄荷",
        "迷迭香", "樱花", "桃花", "桂花", "玫瑰", "百合", "兰花", "茉莉", "丁香花", "海棠",
        "芍药", "梅花", "腊梅", "栀子花", "芙蓉花", "郁金香", "风信子", "鼠尾草", "富贵竹",
        "常春藤", "爬山虎", "枫叶", "梧桐", "蘑菇", "榕树", "橡树", "樱花树", "梨树", "杉木",
        "草莓", "蓝莓", "樱桃", "猕猴桃", "百香果", "火龙果", "芒果", "菠萝", "木瓜", "椰子",
        "石榴", "柚子", "柠檬", "青柠", "橙子", "荔枝", "山楂", "无花果", "葡萄", "蔓越莓",
        "桃子", "梅子", "苹果", "冻梨", "橘子", "莲雾", "山竹", "桂圆", "杨桃", "西瓜",
        "哈密瓜", "甜瓜", "香瓜", "甘蔗", "柿子", "菠萝蜜", "番石榴", "牛油果", "人参",
        "黄芪", "枸杞", "甘草", "茯苓", "白芍", "川芎", "红枣", "雏菊", "金银花", "陈皮",
        "半夏", "丹参", "灵芝", "何首乌", "决明子", "蒲公英", "板蓝根", "紫苏", "布丁",
        "披萨", "曲奇", "奶糖", "饼干", "泡芙", "蛋挞", "年糕", "芋圆", "汤圆", "棉花糖",
        "果酱", "酸奶", "汽水", "奶瓶", "饭团", "果汁", "面包", "吐司", "奶酪", "蜂蜜",
        "瓜子", "栗子", "花生", "核桃", "毛豆", "汉堡", "三明治", "可颂", "煎蛋", "软糖",
        "冰激凌", "芝士", "甜甜圈", "布朗尼", "棒棒糖", "月亮", "火星", "太阳", "水星",
        "流星雨", "月牙", "银河", "流星", "彗星", "极光", "云朵", "云海", "云彩", "礁石",
        "贝壳", "露珠", "彩虹", "闪电", "雪花", "朝霞", "晚霞", "鹅卵石", "宝石", "红宝石",
        "蓝宝石", "绿宝石", "月光石", "橄榄石", "岫玉", "珊瑚", "水晶", "琥珀", "玛瑙",
        "翡翠", "珍珠", "雪人", "马克笔", "水彩", "油画", "卡纸", "素描", "颜料", "音符",
        "小提琴", "大提琴", "琵琶", "古琴", "古筝", "木鱼", "竖琴", "钢琴", "手风琴", "贝斯",
        "风笛", "旋律", "电吉他", "滑板"
    )

    /**
     * Returns prefix plus suffix. For example, if nextInt returns 1 for prefixes and 54 for
     * suffixes, the built-in lists give 快乐 and 熊猫, so the result is 快乐熊猫.
     */
    fun generateRandomNickname(): String {
        // Word lists from remote config take precedence; the built-in lists are the fallback.
        val firstArrString = ServiceLoader.findGlobalService<ConfigService>(ConfigService::class).getConfigString("LP_NICKNAME_FIRST_ARR")
        // The parsed result may be null, which the next line handles by falling back to the
        // built-in prefixes.
        val firstArrList = JsonUtil.getObject(
            firstArrString, object : TypeReference<List<String?>?>() {})

        // This local shadows the built-in list, which is used when the parsed result is null.
        // An empty parsed list is replaced by the built-in list as well.
        val prefixes = firstArrList?.takeIf { it.isNotEmpty() } ?: prefixes

        // Read separately from the first key, so a config that overrides only one list still uses
        // the built-in words for the other.
        val secondArrString = ServiceLoader.findGlobalService<ConfigService>(ConfigService::class).getConfigString("LP_NICKNAME_SECOND_ARR")
        val secondArrList = JsonUtil.getObject(
            secondArrString, object : TypeReference<List<String?>?>() {})

        // Same rule as for prefixes: a null or empty parse keeps the built-in suffixes.
        val suffixes = secondArrList?.takeIf { it.isNotEmpty() } ?: suffixes


        // Both lists are non-empty here, so the bound passed to nextInt is always
        // positive. Null entries are allowed by the element type and are picked like
        // any other.
        val prefix = prefixes[random.nextInt(prefixes.size)]
        val suffix = suffixes[random.nextInt(suffixes.size)]
        // When either word is a null entry, Kotlin's nullable plus adds the text "null" to the
        // result; otherwise the result is the two words back to back.
        return prefix + suffix
    }
}
