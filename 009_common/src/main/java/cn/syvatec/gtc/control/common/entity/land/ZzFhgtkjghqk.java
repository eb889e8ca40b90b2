/*
 * Maps one row of table ZZ_FHGTKJGHQK to a serializable entity that is annotated for both JPA and
 * MyBatis-Plus. Lombok @Data generates the getters, setters, equals, hashCode and toString from
 * every field. The key is never generated, so callers must set it before an insert. Two large text
 * columns are loaded with the row but are left out when fastjson serializes the object.
 */
package cn.syvatec.gtc.control.common.entity.land;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.alibaba.fastjson.annotation.JSONField;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import lombok.Data;

/**
 * @Classname ZzFhgtkjghqk
 */
@Entity
@Comment("符合国土空间规划情况")
@Table(
        name = "ZZ_FHGTKJGHQK"
)
@Data
public class ZzFhgtkjghqk implements Serializable {

    /**
     * With IdType.INPUT, MyBatis-Plus inserts whatever value is already in this field and does not
     * create one, so a null here reaches the database unchanged. The column holds at most 32
     * characters.
     */
    @Id
    @Comment("主键")
    @Column(name = "ZZ_FHGTKJGHQK_ID", length = 32)
    @TableId(value = "ZZ_FHGTKJGHQK_ID", type = IdType.INPUT)
    private String zzFhgtkjghqkId;

    /**
     * Shares the 32-character limit of the primary key column.
     */
    @Comment("PROID")
    @Column(name = "PROID", length = 32)
    private String proid;

    @Comment("要素代码")
    @Column(name = "YSDM", length = 10)
    private String ysdm;

    @Comment("电子监管号")
    @Column(name = "DZJGH", length = 19)
    private String dzjgh;

    @Comment("行政区代码")
    @Column(name = "XZQDM", length = 300)
    private String xzqdm;

    @Comment("行政区名称")
    @Column(name = "XZQMC", length = 300)
    private String xzqmc;

    @Comment("符合规划情形")
    @Column(name = "FHGHQX", length = 10)
    private String fhghqx;

    @Comment("符合规划级别")
    @Column(name = "FHGHJB", length = 10)
    private String fhghjb;

    /**
     * With precision 18 and scale 4, the column holds up to 14 digits before the decimal point and
     * 4 after it, for example 12345678901234.5678.
     */
    @Comment("补划永久基本农田面积")
    @Column(name = "BHYNTMJ",precision = 18,scale = 4)
    private BigDecimal bhyntmj;

    @Comment("占用永久基本农田必要性")
    @Column(name = "ZYYNBYX", length = 3000)
    @JSONField(serialize = false)
    @Basic(fetch = FetchType.EAGER)
    @Lob
    private String zyynbyx;

    /**
     * Handled the same way as the field above: it is fetched eagerly and left out of fastjson
     * output.
     */
    @Comment("补划永久基本农田可行性")
    @Column(name = "BHYNTKXX", length = 3000)
    @JSONField(serialize = false)
    @Basic(fetch = FetchType.EAGER)
    @Lob
    private String bhyntkxx;

    @Comment("涉及生态保护红线面积")
    @Column(name = "SJSTBHHXMJ",precision = 18,scale = 4)
    private BigDecimal sjstbhhxmj;

    @Comment("需调整规划级别")
    @Column(name = "XTZGHJB", length = 50)
    private String xtzghjb;

    @Comment("占用生态保护红线面积")
    @Column(name = "ZYSTBHHXMJ",precision = 18,scale = 4)
    private BigDecimal zystbhhxmj;

    /**
     * This field and the nine after it are 10-character columns, one for each level. Each level is
     * stored in its own column rather than packed into a single value.
     */
    @Comment("符合规划-国家级")
    @Column(name = "FHGHGJJ", length = 10)
    private String fhghgjj;

    @Comment("符合规划-省级")
    @Column(name = "FHGHSJ", length = 10)
    private String fhghsj;

    @Comment("符合规划-市级")
    @Column(name = "FHGHSHIJ", length = 10)
    private String fhghshij;

    @Comment("符合规划-县级")
    @Column(name = "FHGHXJ", length = 10)
    private String fhghxj;

    @Comment("符合规划-乡级")
    @Column(name = "FHGHXIANGJI", length = 10)
    private String fhghxiangji;

    @Comment("需调整规划-国家级")
    @Column(name = "XTZGHGJJ", length = 10)
    private String xtzghgjj;

    @Comment("需调整规划-省级")
    @Column(name = "XTZGHSJ", length = 10)
    private String xtzghsj;

    @Comment("需调整规划-市级")
    @Column(name = "XTZGHSHIJ", length = 10)
    private String xtzghshij;

    @Comment("需调整规划-县级")
    @Column(name = "XTZGHXJ", length = 10)
    private String xtzghxj;

    @Comment("需调整规划-乡级")
    @Column(name = "XTZGHXIANGJ", length = 10)
    private String xtzghxiangj;


    /**
     * These plan-quota areas use scale 6, unlike scale 4 on the area fields above, which leaves 12
     * digits before the point.
     */
    @Comment("安排使用市级计划-新增建设用地面积")
    @Column(name = "APSYSJJHXZJSYDMJ",precision = 18,scale = 6)
    private BigDecimal apsysjjhxzjsydmj;

    @Comment("安排使用市级计划-农用地")
    @Column(name = "APSYSJJHNYD",precision = 18,scale = 6)
    private BigDecimal apsysjjhnyd;


    @Comment("安排使用市级计划-其中耕地")
    @Column(name = "APSYSJJHQZGD",precision = 18,scale = 6)
    private BigDecimal apsysjjhqzgd;


    @Comment("申请使用国家计划-新增建设用地面积")
    @Column(name = "SQSYGJJHXZJSYDMJ",precision = 18,scale = 6)
    private BigDecimal sqsygjjhxzjsydmj;

    @Comment("申请使用国家计划-农用地")
    @Column(name = "SQSYGJJHNYD",precision = 18,scale = 6)
    private BigDecimal sqsygjjhnyd;

    @Comment("申请使用国家计划-其中耕地")
    @Column(name = "SQSYGJJHQZGD",precision = 18,scale = 6)
    private BigDecimal sqsygjjhqzgd;

    /**
     * A 4-character year that goes with the national-plan figures above it. The provincial figures
     * use their own column, SJND.
     */
    @Comment("年度")
    @Column(name = "GJND", length = 4)
    private String gjnd;




    @Comment("申请使用省级计划-新增建设用地面积")
    @Column(name = "SQSYSJJHXZJSYDMJ",precision = 18,scale = 6)
    private BigDecimal sqsysjjhxzjsydmj;

    @Comment("申请使用省级计划-农用地")
    @Column(name = "SQSYSJJHNYD",precision = 18,scale = 6)
    private BigDecimal sqsysjjhnyd;


    @Comment("申请使用省级计划-其中耕地")
    @Column(name = "SQSYSJJHQZGD",precision = 18,scale = 6)
    private BigDecimal sqsysjjhqzgd;


    /**
     * A 4-character year for the provincial-plan figures. It is stored apart from GJND, so the two
     * years can differ.
     */
    @Comment("年度")
    @Column(name = "SJND", length = 4)
    private String sjnd;





    @Comment("若使用转结计划指标，请予以说明")
    @Column(name = "RSYZJJHZB", length = 500)
    private String rsyzjjhzb;

    @Comment("节地技术、模式应用情况")
    @Column(name = "JDJSMSYYQK", length = 500)
    private String jdjsmsyyqk;

    @Comment("填表人")
    @Column(name = "TBR", length = 100)
    private String tbr;






}
