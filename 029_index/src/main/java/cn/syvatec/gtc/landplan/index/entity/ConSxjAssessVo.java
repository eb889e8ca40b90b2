/*
 * Holds one row of the CON_SXJ_ASSESS table as a plain data carrier: a string key, region code and
 * name, a year string, a free-text remark and a long run of numeric indicator columns. Two sets of
 * mapping metadata sit side by side. MyBatis-Plus takes the table and key from @TableName and
 * @TableId and derives every other column from the field name. The JPA @Id and @Column annotations
 * carry the names, SQL types and sizes. Lombok's @Data generates accessors, equals, hashCode and
 * toString, so the class has no logic of its own and its only state is its fields.
 */
package cn.syvatec.gtc.landplan.index.entity;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Id;

import lombok.Data;

@TableName("CON_SXJ_ASSESS")
@Data
public class ConSxjAssessVo implements Serializable {

    /**
     * Marked as the key for both mappings at once, naming column ID for each. It is a String of at
     * most 36 characters. Nothing in this class assigns it, so its value comes from the code that
     * inserts the row or from the key strategy MyBatis-Plus is configured with.
     */
    @Id
    @TableId(value = "ID")
    @Column(name = "ID", columnDefinition = "VARCHAR2(36)")
    private String id;

    /**
     * Stored as text of at most 10 characters, so comparisons on it are by characters rather than
     * by numeric value.
     */
    @Comment("要素代码")
    @Column(name = "YSDM", columnDefinition = "VARCHAR2(10)")
    private String ysdm;

    /**
     * Kept as a 12-character string rather than a number, so a code with leading zeros keeps them.
     * Sorting is textual: "0101" sorts before "101".
     */
    @Comment("行政区代码")
    @Column(name = "XZQDM", columnDefinition = "VARCHAR2(12)")
    private String xzqdm;

    /**
     * Plain text up to the declared VARCHAR2(100) limit. The database refuses a longer value
     * instead of cutting it short.
     */
    @Comment("行政区名称")
    @Column(name = "XZQMC", columnDefinition = "VARCHAR2(100)")
    private String xzqmc;

    /**
     * First of many NUMBER(16,2) columns, which allow 14 digits before the point and 2 after. A
     * value of 12345.678 is stored as 12345.68, and anything of 10^14 or more is rejected by the
     * database. BigDecimal avoids the binary rounding a double would add, and as a wrapper type it
     * can be null when no value is recorded.
     */
    @Comment("研究与试验发展经费投入强度")
    @Column(name = "YJYSYFZJFTRQD", columnDefinition = "NUMBER(16,2)")
    private BigDecimal yjysyfzjftrqd;

    /**
     * Lombok's generated equals compares BigDecimal fields with BigDecimal.equals, which also
     * checks scale. Two objects that differ only by 2.5 versus 2.50 are therefore unequal and hash
     * differently. Use compareTo when only the numeric value matters.
     */
    @Comment("万人发明专利拥有量")
    @Column(name = "WRFMZLYYL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal wrfmzlyyl;

    @Comment("科研用地占比")
    @Column(name = "KYYDZB", columnDefinition = "NUMBER(16,2)")
    private BigDecimal kyydzb;

    @Comment("技术市场成交合同金额")
    @Column(name = "JSSCCJHTJE", columnDefinition = "NUMBER(16,2)")
    private BigDecimal jssccjhtje;

    @Comment("全社会劳动生产率")
    @Column(name = "QSHLDSCL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal qshldscl;

    @Comment("受过高等教育人员")
    @Column(name = "SGGDJYRYZB", columnDefinition = "NUMBER(16,2)")
    private BigDecimal sggdjyryzb;

    /**
     * First NUMBER(10) column mapped to Integer, holding a whole count with no fraction. It may be
     * null, and auto-unboxing a null value into an int throws NullPointerException.
     */
    @Comment("省级及以上科研机构数量")
    @Column(name = "SJJYSKYJGSL", columnDefinition = "NUMBER(10)")
    private Integer sjjyskyjgsl;

    @Comment("高新技术企业数量")
    @Column(name = "GXJSQYSL", columnDefinition = "NUMBER(10)")
    private Integer gxjsqysl;

    /**
     * Unlike the Integer count columns nearby, this one is NUMBER(16,2) and BigDecimal, so readers
     * must allow a fraction. For example, intValueExact accepts 12.00 but throws
     * ArithmeticException for 12.50.
     */
    @Comment("在校大学生数量")
    @Column(name = "ZXDXSSL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal zxdxssl;

    /**
     * Any ratio built from these fields, such as another value divided by this one, needs a scale
     * and RoundingMode passed to BigDecimal.divide. Without them, 1 divided by 3 throws
     * ArithmeticException because the quotient does not terminate, and a zero divisor always
     * throws.
     */
    @Comment("常住人口数量")
    @Column(name = "CZRKSL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal czrksl;

    @Comment("城乡建设用地规模")
    @Column(name = "CXJSYDGM", columnDefinition = "NUMBER(16,2)")
    private BigDecimal cxjsydgm;

    @Comment("人均城镇建设用地")
    @Column(name = "RJCZJSYD", columnDefinition = "NUMBER(16,2)")
    private BigDecimal rjczjsyd;

    @Comment("常住人口城镇化率")
    @Column(name = "CZRKCZHL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal czrkczhl;

    @Comment("城乡居民人均可支配收入比")
    @Column(name = "CXJMRJKZPSRB", columnDefinition = "NUMBER(16,2)")
    private BigDecimal cxjmrjkzpsrb;

    @Comment("实际服务人口数量")
    @Column(name = "SJFWRKSL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal sjfwrksl;

    @Comment("户籍人口城镇化率")
    @Column(name = "HJRKCHL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal hjrkchl;

    @Comment("城区日均人流量")
    @Column(name = "CQRJRLL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal cqrjrll;

    /**
     * Mapped like the other two-decimal indicators. A rate such as 87.456 keeps only 87.46 once
     * saved, so a value read back may differ from the one set.
     */
    @Comment("等级医院交通30分钟村庄覆盖率")
    @Column(name = "DJYYJTSSFZCZFGL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal djyyjtssfzczfgl;

    @Comment("行政村等级公路通达率")
    @Column(name = "XZCDJGLTDL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal xzcdjgltdl;

    @Comment("农村自来水普及率")
    @Column(name = "NCZLSPJL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal nczlspjl;

    @Comment("农村生活垃圾集中处理率")
    @Column(name = "NCSHLJJZCLL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal ncshljjzcll;

    @Comment("海洋经济占GDP比重")
    @Column(name = "HYJJZGDPBZ", columnDefinition = "NUMBER(16,2)")
    private BigDecimal hyjjzgdpbz;

    @Comment("近岸海域水质优良比例")
    @Column(name = "JAHYSZYLBL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal jahyszylbl;

    @Comment("人均地下空间建筑规模")
    @Column(name = "RJDXKJJZGM", columnDefinition = "NUMBER(16,2)")
    private BigDecimal rjdxkjjzgm;

    @Comment("地下地上建筑面积比")
    @Column(name = "DXDSJZMJB", columnDefinition = "NUMBER(16,2)")
    private BigDecimal dxdsjzmjb;

    @Comment("湿地面积")
    @Column(name = "SDMJ", columnDefinition = "NUMBER(16,2)")
    private BigDecimal sdmj;

    @Comment("森林覆盖率")
    @Column(name = "SLFGL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal slfgl;

    @Comment("林地保有量")
    @Column(name = "LDBYL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal ldbyl;

    @Comment("草原综合植被覆盖度")
    @Column(name = "CYZHZBFGD", columnDefinition = "NUMBER(16,2)")
    private BigDecimal cyzhzbfgd;

    @Comment("基本草原面积")
    @Column(name = "JBCYMJ", columnDefinition = "NUMBER(16,2)")
    private BigDecimal jbcymj;

    @Comment("河湖水面率")
    @Column(name = "HHSML", columnDefinition = "NUMBER(16,2)")
    private BigDecimal hhsml;

    @Comment("自然保护地面积")
    @Column(name = "ZRBHDMJ", columnDefinition = "NUMBER(16,2)")
    private BigDecimal zrbhdmj;

    @Comment("自然岸线保有率")
    @Column(name = "ZRAXBYL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal zraxbyl;

    @Comment("新增国土修复面积")
    @Column(name = "XZGTTXMJ", columnDefinition = "NUMBER(16,2)")
    private BigDecimal xzgttxmj;

    @Comment("高标准农田面积占比")
    @Column(name = "GBZNTMJZB", columnDefinition = "NUMBER(16,2)")
    private BigDecimal gbzntmjzb;

    @Comment("每万元GDP地耗")
    @Column(name = "MWYGDPDH", columnDefinition = "NUMBER(16,2)")
    private BigDecimal mwygdpdh;

    @Comment("工业用地地均增加值")
    @Column(name = "GYYDDJZJZ", columnDefinition = "NUMBER(16,2)")
    private BigDecimal gyyddjzjz;

    @Comment("非化石能源占一次能源消费总量比重")
    @Column(name = "FHSNYZYCNYXFZLBZ", columnDefinition = "NUMBER(16,2)")
    private BigDecimal fhsnyzycnyxfzlbz;

    @Comment("绿色矿山占生产矿山总数的比例")
    @Column(name = "LSKSZSCKSSDBL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal lskszsckssdbl;

    @Comment("城市存量土地供应比例")
    @Column(name = "CSCLTDGYBL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal cscltdgybl;

    @Comment("每万元GDP能耗")
    @Column(name = "MWYGDPNH", columnDefinition = "NUMBER(16,2)")
    private BigDecimal mwygdpnh;

    @Comment("每万元GDP水耗")
    @Column(name = "MWYGDPSH", columnDefinition = "NUMBER(16,2)")
    private BigDecimal mwygdpsh;

    @Comment("单位GDP二氧化碳排放降低比例")
    @Column(name = "DWGDPEYHTPFJDBL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal dwgdpeyhtpfjdbl;

    @Comment("再生水利用率")
    @Column(name = "ZSSLYL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal zsslyl;

    @Comment("年新增城市更新改造用地规模")
    @Column(name = "NXZCSGXGYDGM", columnDefinition = "NUMBER(16,2)")
    private BigDecimal nxzcsgxgydgm;

    @Comment("绿色交通出行比例")
    @Column(name = "LSJTTCXBL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal lsjttcxbl;

    @Comment("城市人均综合用水量")
    @Column(name = "CSRJZHYSL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal csrjzhysl;

    @Comment("生活垃圾无害化处理率")
    @Column(name = "SHLJWHHCLL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal shljwhhcll;

    @Comment("乡村公交覆盖率")
    @Column(name = "XCGJFGL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal xcgjfgl;

    @Comment("新增汽车中新能源汽车占比")
    @Column(name = "XZQCXNYQCZB", columnDefinition = "NUMBER(16,2)")
    private BigDecimal xzqcxnyqczb;

    @Comment("乡村污水处理率")
    @Column(name = "XCWSCLL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal xcwscll;

    @Comment("原生垃圾填埋率")
    @Column(name = "YSLJTML", columnDefinition = "NUMBER(16,2)")
    private BigDecimal ysljtml;

    /**
     * Count columns mapped to Integer like the other NUMBER(10) fields. The generated equals
     * treats two nulls as equal but null and 0 as different, so a missing count and a zero count
     * never compare alike.
     */
    @Comment("高速铁路联通城市数量")
    @Column(name = "GSTLLTCSSL", columnDefinition = "NUMBER(10)")
    private Integer gstlltcssl;

    @Comment("国际航班直达城市数量")
    @Column(name = "GJHBZDCSSL", columnDefinition = "NUMBER(10)")
    private Integer gjhbzdcssl;

    @Comment("机场通航城市数量")
    @Column(name = "JCTHCSSL", columnDefinition = "NUMBER(10)")
    private Integer jcthcssl;

    @Comment("国内旅游人数")
    @Column(name = "GNLYRS", columnDefinition = "NUMBER(16,2)")
    private BigDecimal gnlyrs;

    @Comment("铁路客运量")
    @Column(name = "TLKYL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal tlkyl;

    @Comment("入境旅游人数")
    @Column(name = "RJLYRS", columnDefinition = "NUMBER(16,2)")
    private BigDecimal rjlyrs;

    @Comment("外籍常住人口数")
    @Column(name = "WJCZRKS", columnDefinition = "NUMBER(16,2)")
    private BigDecimal wjczrks;

    @Comment("机场年客运吞吐量")
    @Column(name = "JCNKYTTL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal jcnkyttl;

    @Comment("城市对外日均人流联系量")
    @Column(name = "CSDWRJRLLXL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal csdwrjrllxl;

    @Comment("港口集装箱年吞吐量")
    @Column(name = "GKJZXNTTL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal gkjzxnttl;

    @Comment("对外贸易进出口总额")
    @Column(name = "DWMYJCKZE", columnDefinition = "NUMBER(16,2)")
    private BigDecimal dwmyjckze;

    @Comment("机场货邮年吞吐量")
    @Column(name = "JCHYNTTL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal jchynttl;

    @Comment("城市对外投引资量")
    @Column(name = "CSDWTYZL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal csdwtyzl;

    @Comment("国际会议、展览、体育赛事数量")
    @Column(name = "GJHYZLTYSSSL", columnDefinition = "NUMBER(10)")
    private Integer gjhyzltysssl;

    @Comment("城镇人均住房建筑面积")
    @Column(name = "CZRJZFJZMJ", columnDefinition = "NUMBER(16,2)")
    private BigDecimal czrjzfjzmj;

    @Comment("人均公园绿地面积")
    @Column(name = "RJGYLDMJ", columnDefinition = "NUMBER(16,2)")
    private BigDecimal rjgyldmj;

    /**
     * An Integer again, so day counts carry no fraction, and null stays distinct from 0 in equals
     * and toString.
     */
    @Comment("空气质量优良天数")
    @Column(name = "KQZLYLS", columnDefinition = "NUMBER(10)")
    private Integer kqzlyls;

    @Comment("道路网密度")
    @Column(name = "DLWMD", columnDefinition = "NUMBER(16,2)")
    private BigDecimal dlwmd;

    @Comment("社区体育设施步行15分钟覆盖率")
    @Column(name = "SQTTYSSBXSWFZFGL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal sqttyssbxswfzfgl;

    @Comment("社区中小学步行15分钟覆盖率")
    @Column(name = "SQZXXBXSWFZFGL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal sqzxxbxswfzfgl;

    @Comment("公园绿地、广场步行5分钟覆盖率")
    @Column(name = "GYLDGCBXWFFGL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal gyldgcbxwffgl;

    @Comment("年新增住房中保障性住房占比")
    @Column(name = "NXZFZBZXFB", columnDefinition = "NUMBER(16,2)")
    private BigDecimal nxzfzbzxfb;

    @Comment("人均绿道长度")
    @Column(name = "RJLDCD", columnDefinition = "NUMBER(16,2)")
    private BigDecimal rjldcd;

    @Comment("每万人拥有咖啡馆、茶舍、书吧等数量")
    @Column(name = "MWRYYKFGCSSBDSL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal mwryykfgcssbdsl;

    @Comment("每10万人拥有的博物馆、图书馆、演出场馆、美术馆或画廊等数量")
    @Column(name = "MSWRYYDBWGTSGYCCGMSGHHLDSL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal mswryydbwgtsgyccgmsghhldsl;

    @Comment("轨道交通站点600米范围覆盖率")
    @Column(name = "GDJTZDLBMFWFGL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal gdjtzdlbmfwfgl;

    @Comment("足球场地设施步行15分钟覆盖率")
    @Column(name = "ZQCDSSBXSWFZFGL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal zqcdssbxswfzfgl;

    @Comment("千人养老机构床位数")
    @Column(name = "QRYLJGCWS", columnDefinition = "NUMBER(16,2)")
    private BigDecimal qryljgcws;

    @Comment("万人拥有幼儿园班数")
    @Column(name = "WRYYYEYBS", columnDefinition = "NUMBER(16,2)")
    private BigDecimal wryyyeybs;

    @Comment("人口老龄化率")
    @Column(name = "RKLLHL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal rkllhl;

    @Comment("社区老人日间照料中心个数")
    @Column(name = "SQLRRJZLZXGS", columnDefinition = "NUMBER(10)")
    private Integer sqlrrjzlzxgs;

    /**
     * Although a headcount, this field is BigDecimal, so totals over many records should be added
     * with BigDecimal.add rather than converted to int or double first.
     */
    @Comment("城镇新增就业人数")
    @Column(name = "CZXZJYRS", columnDefinition = "NUMBER(16,2)")
    private BigDecimal czxzjyrs;

    @Comment("平均单程通勤时长")
    @Column(name = "PJDCTQSC", columnDefinition = "NUMBER(16,2)")
    private BigDecimal pjdctqsc;

    @Comment("45分钟通勤距离内居民占比")
    @Column(name = "SSWFZTQJLNJMZB", columnDefinition = "NUMBER(16,2)")
    private BigDecimal sswfztqjlnjmzb;

    @Comment("生态保护红线")
    @Column(name = "STBHHX", columnDefinition = "NUMBER(16,2)")
    private BigDecimal stbhhx;

    @Comment("城镇开发边界")
    @Column(name = "CZKFBJ", columnDefinition = "NUMBER(16,2)")
    private BigDecimal czkfbj;

    @Comment("永久基本农田")
    @Column(name = "YJJBNT", columnDefinition = "NUMBER(16,2)")
    private BigDecimal yjjbnt;

    @Comment("耕地保有量")
    @Column(name = "GDBYL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal gdbyl;

    @Comment("全年用水总量")
    @Column(name = "QNYSZL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal qnyszl;

    @Comment("可利用水资源开发")
    @Column(name = "KLYSZYKF", columnDefinition = "NUMBER(16,2)")
    private BigDecimal klyszykf;

    @Comment("重要江河湖泊水功能区水质达标率")
    @Column(name = "YJHHPSGNQSZDBL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal yjhhpsgnqszdbl;

    @Comment("地下水开采量占总供水量比例")
    @Column(name = "DXSKCLZZGSLBL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal dxskclzzgslbl;

    @Comment("断面水质达标率")
    @Column(name = "DMSZDBL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal dmszdbl;

    @Comment("历史文化名城、名镇、名村数")
    @Column(name = "LSWHMCMZMCS", columnDefinition = "NUMBER(10)")
    private Integer lswhmcmzmcs;

    @Comment("历史文化街区面积")
    @Column(name = "LSWHJQMJ", columnDefinition = "NUMBER(16,2)")
    private BigDecimal lswhjqmj;

    @Comment("历史保护建筑数量")
    @Column(name = "LSBHJZSL", columnDefinition = "NUMBER(10)")
    private Integer lsbhjzsl;

    @Comment("城区消防救援5分钟可达覆盖率")
    @Column(name = "CQXFJYWFZKDFGL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal cqxfjywfzkdfgl;

    @Comment("人均应急避难场所面积")
    @Column(name = "RJYJBNCSMJ", columnDefinition = "NUMBER(16,2)")
    private BigDecimal rjyjbncsmj;

    /**
     * NUMBER(16,2) is signed, so a negative value fits here as well as a positive one, within the
     * same 14 integer digits.
     */
    @Comment("年平均地面沉降量")
    @Column(name = "NPJDMCJL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal npjdmcjl;

    @Comment("防洪堤堤防达标率")
    @Column(name = "FHDDFDBL", columnDefinition = "NUMBER(16,2)")
    private BigDecimal fhddfdbl;

    /**
     * The remark is the only long free-text column. A value over the VARCHAR2(255) limit is
     * refused by the database rather than truncated, so any trimming has to happen before saving.
     */
    @Comment("备注")
    @Column(name = "BZ", columnDefinition = "VARCHAR2(255)")
    private String bz;

    /**
     * Declared after the remark but mapped like the other NUMBER(16,2) indicators. Both mappings
     * resolve columns by name, so field order affects only the order of getters and of the output
     * of the generated toString.
     */
    @Comment("房价收入比")
    @Column(name = "FJSRB", columnDefinition = "NUMBER(16,2)")
    private BigDecimal fjsrb;

    /**
     * The year is stored as a string of up to 20 characters, not a number, so filters and ordering
     * on it are textual. "2020" < "2021" holds, but a value with extra characters or spaces sorts
     * and matches apart from its numeric year.
     */
    @Comment("年份")
    @Column(name = "NF", columnDefinition = "VARCHAR2(20)")
    private String nf;
}
