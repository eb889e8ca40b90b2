/*
 * Holds one row of the CON_SJ_ASSESS table: a set of regional planning assessment indicators keyed
 * by a region code and a year, with a free-text remark. The same fields are mapped twice, once for
 * MyBatis-Plus through TableName and TableId and once for JPA through Id and Column, so both
 * frameworks read and write the same columns. Lombok's Data generates the getters, setters,
 * toString, equals and hashCode, so the class has no hand-written methods. Every value uses a
 * wrapper type, so an indicator that was never filled in stays null rather than becoming zero.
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
import lombok.EqualsAndHashCode;

/**
 * The table name here and the Column names below must stay in step: MyBatis-Plus takes the table
 * from TableName, while JPA schema generation takes the column types from each columnDefinition.
 * Because callSuper is false, equals and hashCode compare only the fields declared in this class.
 */
@TableName(value = "CON_SJ_ASSESS")
@Comment("省级汇交实施评估")
@Data
@EqualsAndHashCode(callSuper = false)
public class ConSjAssessVo implements Serializable {
    /**
     * The key is a string of up to 36 characters, so it is compared as text and not as a number.
     * This is the only field marked Id and TableId, so it is the only field either framework
     * treats as the row key.
     */
    @Id
    @Column(name = "ID", columnDefinition = "VARCHAR2(36)")
    @TableId(value = "ID")
    private String id;

    /**
     * The codes are stored as VARCHAR2 strings rather than numbers, so leading zeros survive and
     * codes compare as text, not by numeric value.
     */
    @Column(name = "YSDM", columnDefinition = "VARCHAR2(10)")
    @Comment("要素代码")
    private String ysdm;

    @Column(name = "XZQDM", columnDefinition = "VARCHAR2(12)")
    @Comment("行政区代码")
    private String xzqdm;

    /**
     * The database limits the region name to 12 units, so a longer name fails on insert.
     */
    @Column(name = "XZQMC", columnDefinition = "VARCHAR2(12)")
    @Comment("行政区名称")
    private String xzqmc;

    /**
     * NUMBER(16,2) allows 14 digits before the point and 2 after. A value such as
     * 12345678901234.56 fits, and Oracle rounds a third decimal, so 1.005 is stored with two
     * decimals. BigDecimal keeps the value exact in Java instead of turning it into a binary
     * double.
     */
    @Column(name = "WRFMZLYYL", columnDefinition = "NUMBER(16,2)")
    @Comment("万人发明专利拥有量")
    private BigDecimal wrfmzlyyl;

    @Column(name = "YJYSYFZJFTRQD", columnDefinition = "NUMBER(16,2)")
    @Comment("研究与试验发展经费投入强度")
    private BigDecimal yjysyfzjftrqd;

    @Column(name = "SGGDJYRYB", columnDefinition = "NUMBER(16,2)")
    @Comment("受过高等教育人员占比")
    private BigDecimal sggdjyryb;

    /**
     * This count is a whole-number NUMBER(10) column mapped to Integer, unlike most indicators
     * here, which carry two decimals.
     */
    @Column(name = "GXJSQYSL", columnDefinition = "NUMBER(10)")
    @Comment("高新技术企业数量")
    private Integer gxjsqysl;

    @Column(name = "ZDCSQYLXD", columnDefinition = "NUMBER(16,2)")
    @Comment("重点城市区域联系度")
    private BigDecimal zdcsqylxd;

    @Column(name = "CXJSYDGM", columnDefinition = "NUMBER(16,2)")
    @Comment("城乡建设用地规模")
    private BigDecimal cxjsydgm;

    @Column(name = "RJCZJSYD", columnDefinition = "NUMBER(16,2)")
    @Comment("人均城镇建设用地")
    private BigDecimal rjczjsyd;

    /**
     * The population is held as a two-decimal BigDecimal rather than an integer, so fractional
     * values are accepted.
     */
    @Column(name = "CZRKSL", columnDefinition = "NUMBER(16,2)")
    @Comment("常住人口数量")
    private BigDecimal czrksl;

    @Column(name = "CZRKCZHL", columnDefinition = "NUMBER(16,2)")
    @Comment("常住人口城镇化率")
    private BigDecimal czrkczhl;

    @Column(name = "HJRKCZHL", columnDefinition = "NUMBER(16,2)")
    @Comment("户籍人口城镇化率")
    private BigDecimal hjrkczhl;

    @Column(name = "HYJJZGDPBZ", columnDefinition = "NUMBER(16,2)")
    @Comment("海洋经济占GDP比重")
    private BigDecimal hyjjzgdpbz;

    @Column(name = "JAHYSZYLBL", columnDefinition = "NUMBER(16,2)")
    @Comment("近岸海域水质优良比例")
    private BigDecimal jahyszylbl;

    @Column(name = "ZRBHDMJ", columnDefinition = "NUMBER(16,2)")
    @Comment("自然保护地面积")
    private BigDecimal zrbhdmj;

    @Column(name = "LDBYL", columnDefinition = "NUMBER(16,2)")
    @Comment("林地保有量")
    private BigDecimal ldbyl;

    @Column(name = "SDMJ", columnDefinition = "NUMBER(16,2)")
    @Comment("湿地面积")
    private BigDecimal sdmj;

    @Column(name = "ZRAXBYL", columnDefinition = "NUMBER(16,2)")
    @Comment("自然岸线保有率")
    private BigDecimal zraxbyl;

    @Column(name = "SLFGL", columnDefinition = "NUMBER(16,2)")
    @Comment("森林覆盖率")
    private BigDecimal slfgl;

    @Column(name = "XZGTXFMJ", columnDefinition = "NUMBER(16,2)")
    @Comment("新增国土修复面积")
    private BigDecimal xzgtxfmj;

    @Column(name = "CSCLTDGYBL", columnDefinition = "NUMBER(16,2)")
    @Comment("城市存量土地供应")
    private BigDecimal cscltdgybl;

    @Column(name = "GYYDDJZJZ", columnDefinition = "NUMBER(16,2)")
    @Comment("工业用地地均增加值")
    private BigDecimal gyyddjzjz;

    @Column(name = "CSRJZHYS", columnDefinition = "NUMBER(16,2)")
    @Comment("城市人均综合用水量")
    private BigDecimal csrjzhys;

    @Column(name = "SHLJWHHCLL", columnDefinition = "NUMBER(16,2)")
    @Comment("生活垃圾无害化处理率")
    private BigDecimal shljwhhcll;

    @Column(name = "MWYGDPNH", columnDefinition = "NUMBER(16,2)")
    @Comment("每万元GDP能耗")
    private BigDecimal mwygdpnh;

    @Column(name = "DWGDPEYHTPFJD", columnDefinition = "NUMBER(16,2)")
    @Comment("单位GDP二氧化碳排放降低")
    private BigDecimal dwgdpeyhtpfjd;

    @Column(name = "MWYGDPYSL", columnDefinition = "NUMBER(16,2)")
    @Comment("每万元GDP用水量")
    private BigDecimal mwygdpysl;

    @Column(name = "ZYKQBHFW", columnDefinition = "NUMBER(16,2)")
    @Comment("重要矿区保护范围")
    private BigDecimal zykqbhfw;

    @Column(name = "XCWSCLL", columnDefinition = "NUMBER(16,2)")
    @Comment("乡村污水处理率")
    private BigDecimal xcwscll;

    @Column(name = "XCGJFGL", columnDefinition = "NUMBER(16,2)")
    @Comment("乡村公交覆盖率")
    private BigDecimal xcgjfgl;

    @Column(name = "TYHKJCFGMJBZ", columnDefinition = "NUMBER(16,2)")
    @Comment("通用航空机场覆盖面积比重")
    private BigDecimal tyhkjcfgmjbz;

    @Column(name = "TLWMD", columnDefinition = "NUMBER(16,2)")
    @Comment("铁路网密度")
    private BigDecimal tlwmd;

    @Column(name = "GLWMD", columnDefinition = "NUMBER(16,2)")
    @Comment("公路网密度")
    private BigDecimal glwmd;

    @Column(name = "CJTLLC", columnDefinition = "NUMBER(16,2)")
    @Comment("城际铁路里程")
    private BigDecimal cjtllc;

    @Column(name = "JCNKYTTL", columnDefinition = "NUMBER(16,2)")
    @Comment("机场年客运吞吐量")
    private BigDecimal jcnkyttl;

    @Column(name = "RJLYRS", columnDefinition = "NUMBER(16,2)")
    @Comment("入境旅游人数")
    private BigDecimal rjlyrs;

    @Column(name = "DWMYJCKZE", columnDefinition = "NUMBER(16,2)")
    @Comment("对外贸易进出口总额")
    private BigDecimal dwmyjckze;

    @Column(name = "GKJXNTTL", columnDefinition = "NUMBER(16,2)")
    @Comment("港口集装箱年吞吐量")
    private BigDecimal gkjxnttl;

    @Column(name = "CZRJZFJZMJ", columnDefinition = "NUMBER(16,2)")
    @Comment("城镇人均住房建筑面积")
    private BigDecimal czrjzfjzmj;

    @Column(name = "RJLDCD", columnDefinition = "NUMBER(16,2)")
    @Comment("人均绿道长度")
    private BigDecimal rjldcd;

    @Column(name = "QRYLJGCWS", columnDefinition = "NUMBER(16,2)")
    @Comment("千人养老机构床位数")
    private BigDecimal qryljgcws;

    @Column(name = "GTKFQD", columnDefinition = "NUMBER(16,2)")
    @Comment("国土开发强度")
    private BigDecimal gtkfqd;

    /**
     * This is the only indicator stored as text, up to 100 characters, so the ratio is kept in
     * whatever written form it arrives in and is never checked or computed as a number.
     */
    @Column(name = "SLKJDBL", columnDefinition = "VARCHAR2(100)")
    @Comment("三类空间的比例")
    private String slkjdbl;

    @Column(name = "STBHHX", columnDefinition = "NUMBER(16,2)")
    @Comment("生态保护红线")
    private BigDecimal stbhhx;

    @Column(name = "YJJBNT", columnDefinition = "NUMBER(16,2)")
    @Comment("永久基本农田")
    private BigDecimal yjjbnt;

    @Column(name = "CZKFBJ", columnDefinition = "NUMBER(16,2)")
    @Comment("城镇开发边界")
    private BigDecimal czkfbj;

    @Column(name = "GDBYL", columnDefinition = "NUMBER(16,2)")
    @Comment("耕地保有量")
    private BigDecimal gdbyl;

    @Column(name = "KLYSZYKFLYL", columnDefinition = "NUMBER(16,2)")
    @Comment("可利用水资源开发")
    private BigDecimal klyszykflyl;

    @Column(name = "ZYJHHPSGNQSZDBL", columnDefinition = "NUMBER(16,2)")
    @Comment("重要江河湖泊水功能区水质达标率")
    private BigDecimal zyjhhpsgnqszdbl;

    /**
     * Integer count column, so a fractional value cannot be held here.
     */
    @Column(name = "LSWHMCMZMCS", columnDefinition = "NUMBER(10)")
    @Comment("历史文化名城、名镇、名村数（个）")
    private Integer lswhmcmzmcs;

    @Column(name = "DYZJDXWWMCQFW", columnDefinition = "NUMBER(16,2)")
    @Comment("大遗址及地下文物埋藏区范围")
    private BigDecimal dyzjdxwwmcqfw;

    @Column(name = "FHDDFDBL", columnDefinition = "NUMBER(16,2)")
    @Comment("防洪堤堤防达标率")
    private BigDecimal fhddfdbl;

    /**
     * The free-text remark is capped at 255 characters by its column.
     */
    @Column(name = "BZ", columnDefinition = "VARCHAR2(255)")
    @Comment("备注")
    private String bz;

    /**
     * The year is a VARCHAR2(20) string, so sorting or comparing it is done as text: for example,
     * "2020" sorts before "2021" only while every value has the same number of digits.
     */
    @Column(name = "NF", columnDefinition = "VARCHAR2(20)")
    @Comment("年份")
    private String nf;
}
