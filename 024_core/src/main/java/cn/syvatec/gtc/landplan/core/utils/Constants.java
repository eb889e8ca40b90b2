/*
 * Holds shared string codes, property-driven settings and code/name enums for the land-planning
 * modules. Most members are compile-time constants. env, EXPORT_VERSION, FEE_MULTIPLE_24, NF,
 * XZQDM, XZQDM_SXQ and XZQDM_SQ are instead resolved once, on first class load, by fetching the
 * Spring Environment bean and reading properties. Static initialisers run top to bottom, so env
 * must stay declared above the static block and every field that reads it, and the class must not
 * be loaded before the Spring context can serve beans. The nested enums pair a display name (mc)
 * with a stored code (bm), and most override toString to return the code.
 */
package cn.syvatec.gtc.landplan.core.utils;

import cn.syvatec.gtc.landplan.core.config.common.SpringConfig;

import java.math.BigDecimal;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.env.Environment;

/**
 * @describe 用于存放常量
 */
public class Constants {
    /**
     * Fixed 32-character identifier strings kept as literals; any code comparing against them
     * relies on the exact text, so they must not be reformatted or re-cased.
     */
    public static final String STHJ_ID = "425D3B8FD5584109BC9327FFFDC4BB1A";
    public static final String KFLY_ID = "14C28B32FAF14AD3983B3B8D802C24C4";
    public static final String JCQK_ID = "A82EBCD8134648A39FE0F0365DDBD0BC";
    public static final String SXGK_ID = "D27B67EF4824457EB157FE83C8D3B2DB";
    public static final String ZRZY_ID = "E9296FCB350447D0887C3E0232D40B22";
    public static final String XZYB_ID = "B7FDD24381CB4D0DB803B2177C75EBCE";
    public static final String SQMJ_ID = "5680DC67D9454E449CDF9B131B4051BC";
    public static final String KJGH_ID = "BA6DBC6C833E4F909D3940B9D0F70B16";
    public static final String XZQMJ_ID = "5AD651DEF4D44BCE9BE791F8C0723A11";
    public static final String CZFZFQ_ID = "28C105AEAB9F41BA8CD95A6D8F2DB475";
    public static final String GHJQN_ID = "38126FF7DF2D467C9FD9189292C896BE";
    /**
     * PRO_TYPE and the lowercase keys that follow are short codes, not identifiers like the ones
     * above.
     */
    public static final String PRO_TYPE = "xxgh";
    public static final String SSPG_ID = "57DA8243757646F28056E147CB556CCB";
    public static final String GH_JQN = "ghjqn";
    /**  规划目标年 */
    public static final String GH_MBN = "ghmbn";
    /**  规划类型 */
    public static final String GHLX = "ghlx";
    /**
     * Lowercase key like the planning-year and planning-type keys above it.
     */
    public static final String SCZT = "sczt";
    /**
     * 获取运行环境
     */
    public static final Environment env = SpringConfig.getBean(Environment.class);

    /**
     * A single Random shared by all callers; java.util.Random is thread-safe, but concurrent
     * callers contend on its one seed.
     */
    public static final Random random = new Random();

    /** 默认系统版本，导出时可能会用到 */
    public static final String VERSION = "7.1";
    /**
     * Not final, so it can be reassigned at runtime; the static block always gives it a value
     * first, so it is never null unless later code assigns null.
     */
    public static String EXPORT_VERSION;

    /**
     * 费用倍数，未配置 approval.zstd.azbzfbz 时默认 2.4
     */
    public static BigDecimal FEE_MULTIPLE_24;

    static {
        // Blank means null, empty or whitespace-only, e.g. a property set to "  " still falls back
        // to VERSION "7.1"; any other value, e.g. "8.0", is used verbatim with no trimming.
        String exportVersion = env.getProperty("approval.export.version");
        if (StringUtils.isBlank(exportVersion)) {
            EXPORT_VERSION = VERSION;
        } else {
            EXPORT_VERSION = exportVersion;
        }
        // A non-null result is used as-is whatever its value; only a null from the conversion
        // triggers the 2.4 default below.
        BigDecimal azbzfbz = CommonUtil.stringtoBigDecimal(env.getProperty("approval.zstd.azbzfbz"), 5);
        if (azbzfbz != null) {
            FEE_MULTIPLE_24 = azbzfbz;
        } else {
            // BigDecimal.valueOf goes through Double.toString, so this is exactly 2.4 with scale
            // 1, not the long binary fraction that new BigDecimal(2.4) would carry.
            FEE_MULTIPLE_24 = BigDecimal.valueOf(2.4);
        }
    }

    /**
     * 统一拼接方式用到
     */
    public static final String SPLIT_STR = "$";

    /**
     * 文件路径拼接
     */
    public static final String SPLIT_FS = "/";

    /**
     * 默认字符集utf-8
     */
    public static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * ISO-8859-1字符集
     */
    public static final String ISO88591 = "ISO-8859-1";

    public static final String SIGN = "%";

    /**
     * 操作结果
     */
    public static final String RESULT = "result";

    /**
     * 提示信息
     */
    public static final String MSG = "msg";

    /**
     * 年份
     */
    public static final String NF = env.getProperty("config.variable.nf");

    /**
     * 当前用户行政区代码
     */
    public static final String XZQDM = CommonUtil.getUserRegionCode();

    /**
     * Spring's getProperty returns null when the key is absent, and being static final, this and
     * the other property-backed fields keep their load-time value even if configuration changes
     * later.
     */
    public static final String XZQDM_SXQ = env.getProperty("config.variable.xzqdm_sxq");

    /**
     * 行政区代码市区
     */
    public static final String XZQDM_SQ = env.getProperty("config.variable.xzqdm_sq");

    /**
     * 行政区代码
     */
    public static final String XZQDM_SX = "320401";


    /**
     * Evaluation codes; the trailing comments give their meaning.
     */
    public static final String EVALUATION_DX = "dxpj";//定性评价
    public static final String EVALUATION_JC = "jcpj";//基础评价
    public static final String GHLX_ZTGH = "ztgh";//专题规划



    /**
     * These two planning-type codes carry an "lx-" prefix, unlike GHLX_ZTGH, so string matches
     * must include the prefix.
     */
    public static final String GHLX_GHXG="lx-ghxg";//规划修改
    public static final String GHLX_JSZH="lx-jszh";//建设综合


    /** 办理结果 */
    public enum Bljg {
        /**
         * toString returns bm, so concatenating a constant yields its code, e.g. "state=" + YSB
         * gives "state=2"; use getMc for the display text.
         */
        WSB("未上报","1"),
        YSB("已上报","2"),
        YPF("已批复","3"),
            /**
             * The discarded state uses code "-1", outside the 1 to 3 sequence, so code-range
             * checks must allow a negative value.
             */
            fj("废件", "-1");

            /**
             * Fields are set only by the constructor and never reassigned; the same holds for
             * every enum below.
             */
            private String mc;
        private String bm;

        Bljg(String mc, String bm) {
            this.mc = mc;
            this.bm = bm;
        }

        public String getMc() {
            return mc;
        }

        public String getBm() {
            return bm;
        }

        @Override
        public String toString() {
            return this.bm;
        }
    }





    /** 指标类型 */
    public enum Zblx {
        /**
         * Codes start at "0" and match each constant's ordinal here, but they are stored as
         * strings, so compare bm rather than ordinal().
         */
        GJJH("国家计划", "0"),
        ZJGG("增减挂钩", "1"),
        GKFQD("工矿废弃地", "2");

        private String mc;
        private String bm;

        Zblx(String mc, String bm) {
            this.mc = mc;
            this.bm = bm;
        }

        @Override
        public String toString() {
            return this.bm;
        }

        public String getMc() {
            return mc;
        }

        public String getBm() {
            return bm;
        }
    }

    /** 上报级别 */
    public enum Bsjb {
        /**
         * Two-level reporting code; toString gives "0" or "1".
         */
        BSXM("报省项目", "0"),
        BBXM("报部项目", "1");

        private String mc;
        private String bm;

        Bsjb(String mc, String bm) {
            this.mc = mc;
            this.bm = bm;
        }

        @Override
        public String toString() {
            return this.bm;
        }

        public String getMc() {
            return mc;
        }

        public String getBm() {
            return bm;
        }
    }

    /** 批次类型 */
    public enum Pclx {
        /**
         * Six batch types with codes "0" to "5" in declaration order; ZJGG repeats a name also
         * used in Zblx, but the two enums are separate types.
         */
        DDXZ("单独选址项目", "0"),
        CZ("村镇批次", "1"),
        ZXCQ("中心城区实施方案", "2"),
        SYSB("三优三保实施方案", "3"),
        ZJGG("增减挂钩建新区", "4"),
        ZJD("宅基地批次", "5");

        private String mc;
        private String bm;

        Pclx(String mc, String bm) {
            this.mc = mc;
            this.bm = bm;
        }

        @Override
        public String toString() {
            return this.bm;
        }

        public String getMc() {
            return mc;
        }

        public String getBm() {
            return bm;
        }
    }

    /** 报批类型 */
    public enum Bplx {
        /**
         * DDXZ here and in Pclx share the same name and code "0" but are distinct constants, so ==
         * between them is always false.
         */
        DDXZ("单独选址项目", "0"),
        PCXM("批次城镇建设用地", "1");

        private String mc;
        private String bm;

        Bplx(String mc, String bm) {
            this.mc = mc;
            this.bm = bm;
        }

        @Override
        public String toString() {
            return this.bm;
        }

        public String getMc() {
            return mc;
        }

        public String getBm() {
            return bm;
        }
    }

    /** 地块类型 */
    public enum Dklx {
        /**
         * Declaration order does not follow the codes: ZZBZ_ZHUAN is "1" but has ordinal 0, so
         * persist or compare bm, never ordinal().
         */
        ZZBZ_ZHUAN("只转不征", "1"),
        ZZBZ_ZHENG("只征不转", "0"),
        JZYZ("既征又转", "2");

        private String mc;
        private String bm;

        Dklx(String mc, String bm) {
            this.mc = mc;
            this.bm = bm;
        }

        @Override
        public String toString() {
            return this.bm;
        }

        public String getMc() {
            return mc;
        }

        public String getBm() {
            return bm;
        }
    }

    /** 权属性质 */
    public enum Qsxz {
        /**
         * No getBm accessor exists; the code ("4" or "2") is reachable only through toString.
         */
        JT("集体", "4"),
        GY("国有", "2");

        private String mc;
        private String bm;

        Qsxz(String mc, String bm) {
            this.mc = mc;
            this.bm = bm;
        }

        public String getMc() {
            return mc;
        }

        @Override
        public String toString() {
            return this.bm;
        }
    }

    /** 审批状态 */
    public enum Spzt {
        /**
         * One-argument constructor: the display text doubles as the code, so stored values are the
         * Chinese strings themselves.
         */
        WSH("未审核"),
        SHZ("审核中"),
        SHTG("审核通过"),
        SHWTG("审核未通过"),
        SBST("已上报省厅"),
        SBSTTG("省厅审核通过"),
        SBSTWTG("省厅审核未通过");

        private String mc;
        private String bm;

        Spzt(String mc) {
            this.mc = mc;
            // bm is set equal to mc, so the two fields always hold the same string.
            this.bm = mc;
        }

        public String getMc() {
            return mc;
        }

        @Override
        public String toString() {
            // Returns mc, which equals bm here, so the text is what gets stored and compared.
            return this.mc;
        }
    }

    /** 上报政府 */
    public enum Sbzf {
        /**
         * Note the reversed order: the first constant has code "1" and the second "0".
         */
        SZF("上报市政府", "1"),
        QZF("上报区政府", "0");

        private String mc;
        private String bm;

        Sbzf(String mc, String bm) {
            this.mc = mc;
            this.bm = bm;
        }

        public String getMc() {
            return mc;
        }

        public String getBm() {
            return bm;
        }

        @Override
        public String toString() {
            return this.bm;
        }
    }

    /** 消息提示信息 */
    public enum Msg {
        /**
         * No toString override, so toString returns the constant name such as "SUCCESS"; callers
         * must use getMc for the message text.
         */
        SUCCESS("操作成功！"),
        FAIL("操作失败！");

        private String mc;

        public String getMc() {
            return mc;
        }

        Msg(String mc) {
            this.mc = mc;
        }
    }

    /** 地类编码 */
    public enum Dlbm {
        /**
         * Several overlapping code schemes live in one enum, and no toString override exists, so
         * toString yields the constant name; use getBm for the code.
         */
        DLDM_ED_ALL("所有地类", "0"),
        NYD("农用地", "1"),
        JSYD("建设用地", "2"),
        WLYD("未利用地", "3"),
        NYD_GD("耕地", "11"),
        NYD_YD("园地", "12"),
        NYD_LD("林地", "13"),
        NYD_CD("草地", "14"),
        NYD_QTNYD("其他农用地", "15"),
        JSYD_CZCJGKYD("城镇村工矿用地", "21"),
        JSYD_JTYSYD("交通运输用地", "22"),
        JSYD_SYJSLSSYD("水域及水利设施用地", "23"),
        JSYD_QTTD("其他土地(建设用地)", "24"),

                JSYD_SFYD("商服用地", "25"),
        JSYD_GKCCYD("工矿仓储用地", "26"),
        JSYD_ZZYD("住宅用地", "27"),
        JSYD_GGGLFWYD("公共管理与公共服务用地", "28"),
        JSYD_TSYD("特殊用地", "29"),
        WLYD_SLSS("水域及水利设施用地", "31"),
        WLYD_CD("草地", "32"),
        WLYD_QTYD("其他土地", "33"),
        ST("水田", "011"),
        SJD("水浇地", "012"),
        HD("旱地", "013"),
        GY("果园", "021"),
        KTZGY("可调整果园", "021k"),
        CY("茶园", "022"),
        KTZCY("可调整茶园", "022k"),
        QTYD("其他园地", "023"),
        KTZQTYD("可调整其他园地", "023k"),
        YLD("有林地", "031"),
        KTZYLD("可调整有林地", "031k"),
        GMLD("灌木林地", "032"),
        QTLD("其他林地", "033"),
        KTZQTLD("可调整其他林地", "033k"),
        TRCD("天然牧草地", "041"),
        RGCD("人工牧草地", "042"),
        KTZRGMCD("可调整人工牧草地", "042k"),
        NCDL("农村道路", "104"),
        KTSM("坑塘水面", "114"),
        KTZKTSM("可调整坑塘水面", "114k"),
        GQ("沟渠", "117"),
        SSNYD("设施农用地", "122"),
        TK("田埂", "123"),
        CS("城市", "201"),
        JZZ("建制镇", "202"),
        CZ("村庄", "203"),
        CKYD("采矿用地", "204"),
        FJMSTSYD("风景名胜特殊用地", "205"),

        TLYD("铁路用地", "101"),
        GLYD("公路用地", "102"),
        JXYD("街巷用地", "103"),
        JCYD("机场用地", "105"),
        GKMTYD("港口码头用地", "106"),
        GDYSYD("管道运输用地", "107"),
        SKSM("水库水面", "113"),
        SGJZYD("水工建筑用地", "118"),
        KXD("空闲地", "121"),
        PSLSYD("批发零售用地", "051"),
        ZSCYYD("住宿餐饮用地", "052"),
        SWJRYD("商务金融用地", "053"),
        QTSFYD("其它商服用地", "054"),
        GYYD("工业用地", "061"),
        CKYD25("采矿用地", "062"),
        CCYD("仓储用地", "063"),
        CZZZYD("城镇住宅用地", "071"),
        NCZJD("农村宅基地", "072"),
        JGTTYD("机关团体用地", "081"),
        XWCBYD("新闻出版用地", "082"),
        KJYD("科教用地", "083"),
        YWCSYD("医卫慈善用地", "084"),
        WTYLYD("文体娱乐用地", "085"),
        GGSSYD("公共设施用地", "086"),
        GYYLD("公园与绿地", "087"),
        FJMSSSYD("风景名胜设施用地", "088"),
        JSSSYD("军事设施用地", "091"),
        SLGYD("使领馆用地", "092"),
        JJCYD("监教场所用地", "093"),
        ZJYD("宗教用地", "094"),
        BZYD("殡葬用地", "095"),
        HLSM("河流水面", "111"),
        HPSM("湖泊水面", "112"),
        YHTT("沿海滩涂", "115"),
        NLTT("内陆滩涂", "116"),
        BCJYJJX("冰川及永久积雪", "119"),
        QTCD("其他草地", "043"),
        YJD("盐碱地", "124"),
        ZZD("沼泽地", "125"),
        SD("沙地", "126"),
        LD("裸地", "127"),
        /**
         * Codes repeat across schemes: "11" belongs to NYD_GD, GD_DLDM_11 and DLDM_SYJSLSSYD, so
         * searching values() by bm alone returns whichever comes first in declaration order.
         */
        GD_DLDM_11("耕地", "11"),
        GD_DLDM_12("园地", "12"),
        GD_DLDM_13("林地", "13"),
        GD_DLDM_14("牧草地", "14"),
        GD_DLDM_15("其他农用地", "15"),
        GD_DLDM_20("工矿及居民点", "20"),
        GD_DLDM_26("交通运输用地", "26"),
        GD_DLDM_27("水利设施用地", "27"),
        GD_DLDM_31("未利用地", "31"),
        GD_DLDM_32("其他用地", "32"),
        DLDM_GD("耕地", "01"),
        DLDM_YD("园地", "02"),
        DLDM_LD("林地", "03"),
        DLDM_CD("草地", "04"),
        DLDM_SFYD("商服用地", "05"),
        DLDM_GKCCYD("工矿仓储用地", "06"),
        DLDM_ZZYD("住宅用地", "07"),
        DLDM_GGGLFWYD("公共管理与公共服务用地", "08"),
        DLDM_TSYD("特殊用地", "09"),
        DLDM_JTYSYD("交通运输用地", "10"),
        DLDM_SYJSLSSYD("水域及水利设施用地", "11"),
        DLDM_QTTD("其他土地", "12"),
        /**
         * "20" is also used by GD_DLDM_20; the same first-match rule applies.
         */
        DLDM_CZCJGKYD("城镇村工矿用地", "20");

        private String mc;
        private String bm;

        Dlbm(String mc, String bm) {
            this.mc = mc;
            this.bm = bm;
        }

        public String getMc() {
            return mc;
        }

        public String getBm() {
            return bm;
        }
    }

    /** 业务类型 */
    public static final String SJZL_BUSITYPE = "数据质量检查";
    /**
     * Business-type labels are the Chinese display strings themselves, not short codes.
     */
    public static final String YWLJ_BUSITYPE = "业务逻辑审查";
    public static final String YPYD_BUSITYPE = "已批用地审查";
    public static final String STHX_BUSITYPE = "生态红线审查";

    /**
     * ITEM_TYPE_ONLY_ZHUAN holds the same text as Dklx.ZZBZ_ZHUAN's display name.
     */
    public static final String ITEM_TYPE_ZHENG = "征用";
    public static final String ITEM_TYPE_ZHUAN = "转用";
    public static final String ITEM_TYPE_ONLY_ZHUAN = "只转不征";


    /** 业务编码 */
    public static final String BUSI_TYPE_BPDK = "bpdk";
    /**
     * BUSI_TYPE_KCDJ shares the value "kcdj" with DIR_NAME_KCDJ below, so changing one does not
     * change the other.
     */
    public static final String BUSI_TYPE_BHJBNT = "bhjbnt";
    public static final String BUSI_TYPE_KCDJ = "kcdj";
    public static final String BUSI_TYPE_GDDK = "gddk";
    public static final String BUSI_TYPE_YZJDK = "yzjdk";


    //本地化配置
    public static final String NT_MINERAL_APPLY = "mineral";//矿产申报

    //矿产导入编码类型
    public static final String CODE_UTF = "utf-8";
    /**
     * Charset names for the import encoding choice; "utf-8" here differs in case from
     * DEFAULT_CHARSET, which Java charset lookup treats as the same charset.
     */
    public static final String CODE_GBK = "gbk";

    //目录名称
    public static final String DIR_NAME_KCDJ = "kcdj";
    /**
     * Directory names joined with SPLIT_FS when building paths; "kcdjPlzip" is mixed-case, which
     * matters on case-sensitive file systems.
     */
    public static final String DIR_NAME_KCDJXLS = "kcdjxls";
    public static final String DIR_NAME_KCDJXML = "kcdjxml";
    public static final String DIR_NAME_KCDJZIP = "kcdjzip";
    public static final String DIR_NAME_KCDJ_PL_ZIP = "kcdjPlzip";
    public static final String DIR_NAME_KCDJJZD = "kcdjjzd";
    public static final String DIR_NAME_REPORT="report";

    /** 新的数据源配置环境变量  */
    public final static String NEW_DATA_SOURCE_TAG = "omp.gis.newDataSource.enable";

    /**
     * Key string, not a configured value.
     */
    public static final String CLIENTID_BPMINSTANCE = "bpmInstance";

    /** 所有权类型 国有 */
    public static final String OWNER_KIND_GY = "1";

    /** 所有权类型 集体 */
    public static final String OWNER_KIND_JT = "4";

    /**
     * Short type codes used as plain string keys.
     */
    public static final String WF_TYPE_FJ_ZJ = "fjzj";

    public static final String WF_TYPE_FJ_YZJ = "fjyzj";

    public static final String WF_TYPE_SJ_ZJ = "sjzj";

    public static final String WF_TYPE_FJ_WBDR = "wbdr";

    public static final String WF_TYPE_DRBJ = "drbj";

    // 编号说明字段
    public static final String PC_HZB_BH_BJLX_PCXM = "1";
    /**
     * Numbering codes "1" to "3" pair with the MC_ names that follow in the same order;
     * PC_HZB_BH_BJLX_MC_GGDDXZ has no matching code constant.
     */
    public static final String PC_HZB_BH_BJLX_DDXZ = "2";
    public static final String PC_HZB_BH_BJLX_GGPC = "3";
    public static final String PC_HZB_BH_BJLX_MC_PCXM = "分批次";
    public static final String PC_HZB_BH_BJLX_MC_DDXZ = "单独选址";
    public static final String PC_HZB_BH_BJLX_MC_GGPC = "挂钩批次用地";
    public static final String PC_HZB_BH_BJLX_MC_GGDDXZ = "挂钩单独选址";
    /**
     * Single-letter level codes, upper case.
     */
    public static final String PC_HZB_BH_SXLX_SHI = "S";
    public static final String PC_HZB_BH_SXLX_XIAN = "X";

    /**
     * Plain code string; the next constant is a user-facing duplicate-number message.
     */
    public static final String QSLX="zhencunzu";
    public static final String BHCF_MSG="编号重复，请检查！";

}
