/*
 * MyBatis-Plus entity for OR_ZCBJGH_CZHZ, a project's village layout summary. It holds village
 * counts by category and, for each category, average current households and population. dataType
 * separates table figures from map figures. All figures are BigDecimal and can be null.
 */
package cn.syvatec.gtc.landplan.examine.entity;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
@TableName("OR_ZCBJGH_CZHZ")
@Comment("镇村布局规划村庄汇总表")
public class OrZcbjghCzhz implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId
    @Comment("主键")
    private String id;

    @Comment("项目id")
    private String projectId;

    @Comment("数据类型（表格数据/图上数据）")
    private String dataType;

    /**
     * Each category below repeats this group: a count field, then fields ending in Hs for average
     * households and Rk for average population.
     */
    @Comment("现状保留村庄数量")
    private BigDecimal xzxzcsl;

    @Comment("现状村庄平均规模户数（户）")
    private BigDecimal xzcpjgmHs;

    @Comment("现状村庄平均规模人口（人）")
    private BigDecimal xzcpjgmRk;

    @Comment("安置村庄数量小计（个）")
    private BigDecimal xzczsl;

    @Comment("进京进城落村（个）")
    private BigDecimal jjtslcz;

    @Comment("进京进城落村现状平均规模户数（户）")
    private BigDecimal jjtslczXzpjgmHs;

    @Comment("进京进城落村现状平均规模人口（人）")
    private BigDecimal jjtslczXzpjgmRk;

    @Comment("特色保护类村庄（个）")
    private BigDecimal tsbhlcz;

    @Comment("特色保护类村庄现状平均规模户数（户）")
    private BigDecimal tsbhlczXzpjgmHs;

    @Comment("特色保护类村庄现状平均规模人口（人）")
    private BigDecimal tsbhlczXzpjgmRk;

    @Comment("城郊融合类村庄（个）")
    private BigDecimal cjrhlcz;

    @Comment("城郊融合类村庄现状平均规模户数（户）")
    private BigDecimal cjrhlczXzpjgmHs;

    @Comment("城郊融合类村庄现状平均规模人口（人）")
    private BigDecimal cjrhlczXzpjgmRk;

    @Comment("搬迁撤并类村庄（个）")
    private BigDecimal bqcblcz;

    @Comment("搬迁撤并类村庄现状平均规模户数（户）")
    private BigDecimal bqcblczXzpjgmHs;

    @Comment("搬迁撤并类村庄现状平均规模人口（人）")
    private BigDecimal bqcblczXzpjgmRk;

    @Comment("其他一般类村庄（个）")
    private BigDecimal qtybcz;

    @Comment("其他一般类村庄现状平均规模户数（户）")
    private BigDecimal qtybczXzpjgmHs;

    @Comment("其他一般类村庄现状平均规模人口（人）")
    private BigDecimal qtybczXzpjgmRk;
}
