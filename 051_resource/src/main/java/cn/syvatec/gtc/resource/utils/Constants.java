/*
 * Holds shared constants for the resource module: fixed ID strings, type and workflow codes,
 * directory names and message text, plus values read from the Spring Environment when the class
 * first loads. The configured fields read their properties during static initialization, which
 * runs in textual order after env is fetched. The static block then derives the export version and
 * a fee multiple, each with a hard-coded fallback. Nested enums pair a display label with a code,
 * and most override toString to return that code, so string concatenation yields the code rather
 * than the constant name.
 */
package cn.syvatec.gtc.resource.utils;

import cn.syvatec.gtc.landplan.core.config.common.SpringConfig;
import cn.syvatec.gtc.landplan.core.utils.CommonUtil;

import java.math.BigDecimal;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.env.Environment;

/**
 * All members are static, so no instance is needed. Java runs the field initializers and the
 * static block top to bottom, which is why env must stay declared before every field that reads a
 * property.
 */
public class Constants {

    /**
     * Fixed 32-character identifier strings kept as opaque keys; nothing in this class derives or
     * validates them.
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
    public static final String PRO_TYPE = "xxgh";
    public static final String SSPG_ID = "57DA8243757646F28056E147CB556CCB";

    public static final String GH_JQN = "ghjqn";
    public static final String GH_MBN = "ghmbn";
    /**
     * Fetched from the Spring container at class load, so the container must be able to supply an
     * Environment before any member of Constants is first touched. NF, XZQDM, XZQDM_SXQ, XZQDM_SQ
     * and the static block all dereference it.
     */
    public static final Environment env = SpringConfig.getBean(Environment.class);
    /**
     * One Random shared by all callers; java.util.Random is thread-safe, but parallel callers
     * contend on its seed.
     */
    public static final Random random = new Random();

    /**
     * Default export version, used when approval.export.version is missing or blank.
     */
    public static final String VERSION = "7.1";
    /**
     * Not final: assigned in the static block below and still writable by any code afterwards.
     */
    public static String EXPORT_VERSION;

    /**
     * $ is a regex metacharacter, so passing this to String.split needs Pattern.quote or an
     * escape.
     */
    public static final String SPLIT_STR = "$";
    public static final String SPLIT_FS = "/";
    public static final String DEFAULT_CHARSET = "UTF-8";
    public static final String ISO88591 = "ISO-8859-1";
    public static final String SIGN = "%";
    public static final String RESULT = "result";
    public static final String MSG = "msg";
    /**
     * Environment.getProperty returns null when the key is absent, so NF and the region-code
     * fields below can be null and callers must check.
     */
    public static final String NF = env.getProperty("config.variable.nf");
    public static final String XZQDM = env.getProperty("config.variable.xzqdm");
    //设置区划代码
    public static final String XZQDM_SXQ = env.getProperty("config.variable.xzqdm_sxq");
    public static final String XZQDM_SQ = env.getProperty("config.variable.xzqdm_sq");
    /**
     * Unlike the region codes above, this one is a literal and ignores configuration.
     */
    public static final String XZQDM_SX = "320401";
    public static final String ITEM_TYPE_ZHENG = "征用";
    public static final String ITEM_TYPE_ZHUAN = "转用";
    public static final String ITEM_TYPE_ONLY_ZHUAN = "只转不征";

    //报批项目类型
    public static final String BUSI_TYPE_BPDK = "bpdk";
    public static final String BUSI_TYPE_BHJBNT = "bhjbnt";
    public static final String BUSI_TYPE_KCDJ = "kcdj";//矿产登记
    public static final String BUSI_TYPE_GDDK = "gddk";//耕地地块
    public static final String BUSI_TYPE_YZJDK = "yzjdk";
    public static final String NT_MINERAL_APPLY = "mineral";//矿产申请宗地类型

    //目录文件夹
    public static final String DIR_NAME_KCDJ = "kcdj";
    public static final String DIR_NAME_KCDJXLS = "kcdjxls";
    public static final String DIR_NAME_KCDJXML = "kcdjxml";
    public static final String DIR_NAME_KCDJZIP = "kcdjzip";
    public static final String DIR_NAME_KCDJ_PL_ZIP = "kcdjPlzip";//矿产批量登记
    public static final String DIR_NAME_KCDJJZD = "kcdjjzd";
    public static final String DIR_NAME_REPORT = "report";

    public static final String CLIENTID_BPMINSTANCE = "bpmInstance";

    /**
     * Set once in the static block and not null after class load because of the 2.4 fallback,
     * though it stays public and writable.
     */
    public static BigDecimal FEE_MULTIPLE_24;

    public static final String OWNER_KIND_GY = "1";
    public static final String OWNER_KIND_JT = "4";
    public static final String WF_TYPE_FJ_ZJ = "fjzj";
    public static final String WF_TYPE_FJ_YZJ = "fjyzj";
    public static final String WF_TYPE_SJ_ZJ = "sjzj";
    public static final String WF_TYPE_FJ_WBDR = "wbdr";
    public static final String WF_TYPE_DRBJ = "drbj";
    /**
     * Codes 1 to 3 pair by suffix with the label constants below: PCXM, DDXZ, GGPC. The label
     * GGDDXZ has no matching code constant.
     */
    public static final String PC_HZB_BH_BJLX_PCXM = "1";
    public static final String PC_HZB_BH_BJLX_DDXZ = "2";
    public static final String PC_HZB_BH_BJLX_GGPC = "3";
    public static final String PC_HZB_BH_BJLX_MC_PCXM = "分批次";
    public static final String PC_HZB_BH_BJLX_MC_DDXZ = "单独选址";
    public static final String PC_HZB_BH_BJLX_MC_GGPC = "挂钩批次用地";
    public static final String PC_HZB_BH_BJLX_MC_GGDDXZ = "挂钩单独选址";
    public static final String PC_HZB_BH_SXLX_SHI = "S";
    public static final String PC_HZB_BH_SXLX_XIAN = "X";

    /**
     * A configuration key, not a setting; read it through env to get the actual value.
     */
    public static final String NEW_DATA_SOURCE_TAG              = "omp.gis.newDataSource.enable";

    /**
     *  权属类型
     */
    public static final String QSLX = "zhencunzu";

    static {
        // Example: property unset or only spaces gives EXPORT_VERSION "7.1"; property "8.0" is
        // used unchanged and untrimmed.
        String exportVersion = env.getProperty("approval.export.version");
        if(StringUtils.isBlank(exportVersion))
            EXPORT_VERSION = VERSION;
        else
            EXPORT_VERSION = exportVersion;

        // The raw property string goes to CommonUtil with 5 as the second argument; only a null
        // result falls back to 2.4, and any non-null result replaces it.
        BigDecimal azbzfbz = CommonUtil.stringtoBigDecimal(env.getProperty("approval.zstd.azbzfbz"), 5);
        if(azbzfbz!=null) {
            FEE_MULTIPLE_24 = azbzfbz;
        }
        else {
            // BigDecimal.valueOf goes through Double.toString, giving exactly 2.4 with scale 1
            // rather than the binary expansion that new BigDecimal(2.4) would produce.
            FEE_MULTIPLE_24 = BigDecimal.valueOf(2.4);
        }
    }

    /**
     * Qsxz has no getBm, so toString is the only way to read its code.
     */
    public enum Qsxz{
        JT("集体","4"),
        GY("国有","2");
        private String mc;
        private String bm;
        Qsxz(String mc, String bm) {
            this.mc = mc;
            this.bm = bm;
        }
        public String getMc() {
            return mc;
        }
        public String toString(){
            return bm;
        }
    }
    /**
     * Codes run from 0 to 2; because toString returns the code, "" + Dklx.JZYZ is "2".
     */
    public enum Dklx {
        ZZBZ_ZHUAN("只转不征", "1"),
        ZZBZ_ZHENG("只征不转", "0"),
        JZYZ("既征又转", "2");
        private String mc;
        private String bm;

        Dklx(String mc, String bm) {
            this.mc = mc;
            this.bm = bm;
        }

        public String toString() {
            return bm;
        }

        public String getMc() {
            return mc;
        }

        public String getBm() {
            return bm;
        }
    }

    /**
     * Bplx.DDXZ and Pclx.DDXZ share both label and code "0", but they belong to different enum
     * types, so equals between them is false.
     */
    public enum Bplx{
        DDXZ("单独选址项目", "0"),
        PCXM("批次城镇建设用地", "1");
        private String mc;
        private String bm;
        Bplx(String mc, String bm) {
            this.mc = mc;
            this.bm = bm;
        }
        public String toString(){
            return bm;
        }

        public String getMc() {
            return mc;
        }

        public String getBm() {
            return bm;
        }
    }
    /**
     * Codes are "0" to "5" in declaration order, so ordinal() matches each code's integer value
     * here; nothing enforces that if constants are reordered.
     */
    public enum Pclx {
        DDXZ("单独选址项目", "0"),
        CZ("村镇批次", "1"),
        ZXCQ("中心城区实施方案", "2"),
        SYSB("三优三保实施方案", "3"),
        ZJGG("增减挂钩建新区", "4"),
        ZJD("宅基地批次","5");
        private String mc;
        private String bm;
        Pclx(String mc, String bm) {
            this.mc = mc;
            this.bm = bm;
        }
        public String toString(){
            return bm;
        }

        public String getMc() {
            return mc;
        }

        public String getBm() {
            return bm;
        }
    }

    public enum Zblx{
        GJJH("国家计划", "0"),
        ZJGG("增减挂钩", "1"),
        GKFQD("工矿废弃地", "2");
        private String mc;
        private String bm;
        Zblx(String mc, String bm) {
            this.mc = mc;
            this.bm = bm;
        }
        public String toString(){
            return bm;
        }

        public String getMc() {
            return mc;
        }

        public String getBm() {
            return bm;
        }
    }

    public enum Bsjb{
        BSXM("报省项目", "0"),
        BBXM("报部项目", "1");
        private String mc;
        private String bm;
        Bsjb(String mc, String bm) {
            this.mc = mc;
            this.bm = bm;
        }
        public String toString(){
            return bm;
        }

        public String getMc() {
            return mc;
        }

        public String getBm() {
            return bm;
        }
    }

    /**
     * The first three codes start at 1 and the last is -1, so ordinal() does not match the code;
     * read the code, not the position.
     */
    public enum Bljg{
        WSB("未上报", "1"),
        YSB("已上报", "2"),
        YPF("已批复", "3"),
        /**
         * Lowercase constant name, so Bljg.valueOf needs exactly "fj".
         */
        fj("废件","-1")
                ;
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
        public String toString(){
            return bm;
        }

    }

    /**
     * Spzt has no separate code: the constructor copies the label into bm, and toString returns
     * the label itself, unlike the other enums here.
     */
    public enum Spzt{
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
            this.bm = mc;
        }
        public String getMc() {
            return mc;
        }
        public String toString(){
            return mc;
        }
    }

    public enum Sbzf{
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
        public String toString(){
            return bm;
        }
    }
    /**
     * Msg keeps the default toString, which yields the constant name (SUCCESS or FAIL); getMc
     * returns the message text.
     */
    public enum Msg{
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

    /**
     * Dlbm mixes several code sets in one enum: one- and two-digit category codes, three-digit
     * codes with some ending in k, and two further two-digit groups. Codes repeat across groups:
     * "11" belongs to NYD_GD, GD_DLDM_11 and DLDM_SYJSLSSYD, and "20" to GD_DLDM_20 and
     * DLDM_CZCJGKYD, so a code alone does not select one constant. toString is not overridden and
     * returns the constant name.
     */
    public enum Dlbm {
        DLDM_ED_ALL("所有地类","0"),
        NYD("农用地","1"),
        JSYD("建设用地","2"),
        WLYD("未利用地","3"),
        NYD_GD("耕地","11"),
        NYD_YD("园地","12"),
        NYD_LD("林地","13"),
        NYD_CD("草地","14"),
        NYD_QTNYD("其他农用地","15"),
        JSYD_CZCJGKYD("城镇村工矿用地","21"),
        JSYD_JTYSYD("交通运输用地","22"),
        JSYD_SYJSLSSYD("水域及水利设施用地","23"),
        JSYD_QTTD("其他土地(建设用地)","24"),
        JSYD_SFYD("商服用地","25"),
        JSYD_GKCCYD("工矿仓储用地","26"),
        JSYD_ZZYD("住宅用地","27"),
        JSYD_GGGLFWYD("公共管理与公共服务用地","28"),
        JSYD_TSYD("特殊用地","29"),
        WLYD_SLSS("水域及水利设施用地","31"),
        WLYD_CD("草地","32"),
        WLYD_QTYD("其他土地","33"),

        ST("水田","011"),
        SJD("水浇地","012"),
        HD("旱地","013"),
        GY("果园","021"),
        /**
         * Codes ending in k are not numeric, so Integer.parseInt on bm throws
         * NumberFormatException for them.
         */
        KTZGY("可调整果园","021k"),
        CY("茶园","022"),
        KTZCY("可调整茶园","022k"),
        QTYD("其他园地","023"),
        KTZQTYD("可调整其他园地","023k"),
        YLD("有林地","031"),
        KTZYLD("可调整有林地","031k"),
        GMLD("灌木林地","032"),
        QTLD("其他林地","033"),
        KTZQTLD("可调整其他林地","033k"),
        TRCD("天然牧草地","041"),
        RGCD("人工牧草地","042"),
        KTZRGMCD("可调整人工牧草地","042k"),
        NCDL("农村道路","104"),
        KTSM("坑塘水面","114"),
        KTZKTSM("可调整坑塘水面","114k"),
        GQ("沟渠","117"),
        SSNYD("设施农用地","122"),
        TK("田坎","123"),
        CS("城市","201"),
        JZZ("建制镇","202"),
        CZ("村庄","203"),
        CKYD("采矿用地","204"),
        FJMSTSYD("风景名胜特殊用地","205"),
        TLYD("铁路用地","101"),
        GLYD("公路用地","102"),
        JXYD("街巷用地","103"),
        JCYD("机场用地","105"),
        GKMTYD("港口码头用地","106"),
        GDYSYD("管道运输用地","107"),
        SKSM("水库水面","113"),
        SGJZYD("水工建筑用地","118"),
        KXD("空闲地","121"),
        PSLSYD("批发零售用地","051"),
        ZSCYYD("住宿餐饮用地","052"),
        SWJRYD("商务金融用地","053"),
        QTSFYD("其它商服用地","054"),
        GYYD("工业用地","061"),
        /**
         * CKYD25 repeats the label of CKYD with code 062 instead of 204, so a lookup by label is
         * not unique either.
         */
        CKYD25("采矿用地","062"),
        CCYD("仓储用地","063"),
        CZZZYD("城镇住宅用地","071"),
        NCZJD("农村宅基地","072"),
        JGTTYD("机关团体用地","081"),
        XWCBYD("新闻出版用地","082"),
        KJYD("科教用地","083"),
        YWCSYD("医卫慈善用地","084"),
        WTYLYD("文体娱乐用地","085"),
        GGSSYD("公共设施用地","086"),
        GYYLD("公园与绿地","087"),
        FJMSSSYD("风景名胜设施用地","088"),
        JSSSYD("军事设施用地","091"),
        SLGYD("使领馆用地","092"),
        JJCYD("监教场所用地","093"),
        ZJYD("宗教用地","094"),
        BZYD("殡葬用地","095"),
        HLSM("河流水面","111"),
        HPSM("湖泊水面","112"),
        YHTT("沿海滩涂","115"),
        NLTT("内陆滩涂","116"),
        BCJYJJX("冰川及永久积雪","119"),
        QTCD("其他草地","043"),
        YJD("盐碱地","124"),
        ZZD("沼泽地","125"),
        SD("沙地","126"),
        LD("裸地","127"),

        GD_DLDM_11("耕地","11"),
        GD_DLDM_12("园地","12"),
        GD_DLDM_13("林地","13"),
        GD_DLDM_14("牧草地","14"),
        GD_DLDM_15("其他农用地","15"),
        GD_DLDM_20("工矿及居民点","20"),
        GD_DLDM_26("交通运输用地","26"),
        GD_DLDM_27("水利设施用地","27"),
        GD_DLDM_31("未利用地","31"),
        GD_DLDM_32("其他用地","32"),

        /**
         * These codes are zero-padded: "01" differs from "1" (NYD) under string comparison, so the
         * leading zero must be kept.
         */
        DLDM_GD("耕地","01"),
        DLDM_YD("园地","02"),
        DLDM_LD("林地","03"),
        DLDM_CD("草地","04"),
        DLDM_SFYD("商服用地","05"),
        DLDM_GKCCYD("工矿仓储用地","06"),
        DLDM_ZZYD("住宅用地","07"),
        DLDM_GGGLFWYD("公共管理与公共服务用地","08"),
        DLDM_TSYD("特殊用地","09"),
        DLDM_JTYSYD("交通运输用地","10"),
        DLDM_SYJSLSSYD("水域及水利设施用地","11"),
        DLDM_QTTD("其他土地","12"),
        DLDM_CZCJGKYD("城镇村工矿用地","20");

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

    /**
     * Fixed message text, kept apart from the Msg enum and returned as is.
     */
    public static final String BHCF_MSG = "编号重复，请检查！";
}
