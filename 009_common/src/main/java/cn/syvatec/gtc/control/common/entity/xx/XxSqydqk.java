/*
 * JPA and MyBatis-Plus entity for table XX_SQYDQK, holding one applied-land-use record per
 * process. It stores area figures split into state-owned and collective land, each broken down by
 * land category, with a row of totals after them. Lombok's @Data generates the accessors, equals,
 * hashCode and toString, and the class carries no logic of its own.
 */
package cn.syvatec.gtc.control.common.entity.xx;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * @description 申请用地情况
 */
@Data
@Entity
@Comment("申请用地情况")
@Table(name = "XX_SQYDQK")
public class XxSqydqk implements Serializable {
    /**
     * IdType.INPUT means MyBatis-Plus does not generate this key, so callers must set a value of
     * at most 32 characters before inserting.
     */
    @Id
    @Column(name = "SQYDQK_ID", length = 32)
    @TableId(value = "SQYDQK_ID", type = IdType.INPUT)
    @Comment("主键")
    private String sqydqkId;
    /**
     * Process id with the same 32-character width as the key.
     */
    @Column(name = "PROID", length = 32)
    @Comment("流程id")
    private String proid;
    @Column(name = "YSDM", length = 10)
    @Comment("要素代码")
    private String ysdm;
    @Column(name = "DZJGH", length = 19)
    @Comment("电子监管号")
    private String dzjgh;
    @Column(name = "XZQDM", length = 300)
    @Comment("行政区代码")
    private String xzqdm;
    @Column(name = "XZQMC", length = 300)
    @Comment("行政区名称")
    private String xzqmc;
    /**
     * Area columns use precision 18 and scale 4, which allows up to 14 integer digits and 4
     * decimal places.
     */
    @Column(name = "YDZMJ", precision = 18, scale = 4)
    @Comment("用地总面积")
    private BigDecimal ydzmj;
    @Column(name = "ZYGYTDMJ", precision = 18, scale = 4)
    @Comment("占用国有土地面积")
    private BigDecimal zygytdmj;
    @Column(name = "ZYGYNYDMJ", precision = 18, scale = 4)
    @Comment("占用国有农用地面积")
    private BigDecimal zygynydmj;
    @Column(name = "ZYGYGDMJ", precision = 18, scale = 4)
    @Comment("占用国有耕地面积")
    private BigDecimal zygygdmj;
    @Column(name = "ZYGYJSYDMJ", precision = 18, scale = 4)
    @Comment("占用国有建设用地面积")
    private BigDecimal zygyjsydmj;
    @Column(name = "ZYGYWLYDMJ", precision = 18, scale = 4)
    @Comment("占用国有未利用地面积")
    private BigDecimal zygywlydmj;
    @Column(name = "ZYJTTDMJ", precision = 18, scale = 4)
    @Comment("占用集体土地面积")
    private BigDecimal zyjttdmj;
    @Column(name = "ZYJTNYDMJ", precision = 18, scale = 4)
    @Comment("占用集体农用地面积")
    private BigDecimal zyjtnydmj;
    @Column(name = "ZYJTGDMJ", precision = 18, scale = 4)
    @Comment("占用集体耕地面积")
    private BigDecimal zyjtgdmj;
    @Column(name = "ZYJTJSYDMJ", precision = 18, scale = 4)
    @Comment("占用集体建设用地面积")
    private BigDecimal zyjtjsydmj;
    @Column(name = "ZYJTWLYDMJ", precision = 18, scale = 4)
    @Comment("占用集体未利用地面积")
    private BigDecimal zyjtwlydmj;
    /**
     * The compensation standard is free text of up to 300 characters, while the amount already
     * paid on the next field is numeric.
     */
    @Column(name = "XXYDBCBZ", length = 300)
    @Comment("先行用地补偿标准")
    private String xxydbcbz;
    @Column(name = "YFXXYDBCF", precision = 18, scale = 4)
    @Comment("已支付先行用地补偿费")
    private BigDecimal yfxxydbcf;
    /**
     * These totals are columns in their own right, and nothing in this class derives them from the
     * state-owned and collective fields, so whoever sets the parts must also set the totals.
     */
    @Column(name = "TDMJHJ", precision = 18, scale = 4)
    @Comment("土地面积合计")
    private BigDecimal tdmjhj;
    @Column(name = "NYDMJHJ", precision = 18, scale = 4)
    @Comment("农用地面积合计")
    private BigDecimal nydmjhj;
    @Column(name = "GDMJHJ", precision = 18, scale = 4)
    @Comment("耕地面积合计")
    private BigDecimal gdmjhj;
    @Column(name = "JSYDMJHJ", precision = 18, scale = 4)
    @Comment("建设用地面积合计")
    private BigDecimal jsydmjhj;
    @Column(name = "WLYDMJHJ", precision = 18, scale = 4)
    @Comment("未利用地面积合计")
    private BigDecimal wlydmjhj;
    /**
     * The survey year is stored as a string limited to four characters rather than as a number.
     */
    @Column(name = "DCXZNF", length = 4)
    @Comment("调查现状年份")
    private String dcxznf;
}
