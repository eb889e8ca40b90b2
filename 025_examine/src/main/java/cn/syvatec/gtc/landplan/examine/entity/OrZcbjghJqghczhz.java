/*
 * Holds one row of a village-planning summary: for each of four village categories it stores a
 * village count plus current and planned population, household and land-area figures, tied to a
 * project by projectId. MyBatis-Plus maps the class to the named table and uses the id field as
 * key, while the JPA Column annotations give each column's name and Oracle-style type. Lombok
 * supplies the accessors, so the class carries no logic, and every numeric field is a BigDecimal
 * that stays null until set.
 */
package cn.syvatec.gtc.landplan.examine.entity;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.math.BigDecimal;

import javax.persistence.Column;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields; because
 * BigDecimal.equals also compares scale, two rows holding 2.5 and 2.5000 hectares in the same
 * field are not equal.
 */
@Data
@TableName("OR_ZCBJGH_JQGHCZHZ")
@Comment("镇村布局规划近期规划村庄汇总表")
public class OrZcbjghJqghczhz {
    
    /**
     * Primary key for MyBatis-Plus; the column is text of at most 36 characters rather than a
     * number.
     */
    @TableId
    @Column(name = "ID",columnDefinition = "VARCHAR2(36)")
    private String id;
    
    /**
     * Links the row to its project; it is also limited to 36 characters, the same width as the key
     * column.
     */
    @Comment("项目id")
    @Column(name = "PROJECT_ID",columnDefinition = "VARCHAR2(36)")
    private String projectId;
    
    @Comment("数据类型（表格数据/图上数据）")
    @Column(name = "DATA_TYPE",columnDefinition = "VARCHAR2(50)")
    private String dataType;
    
    /**
     * Counts, people and households use NUMBER(18), so only whole values of up to 18 digits fit;
     * Oracle rounds a BigDecimal such as 12.5 to 13 on storage.
     */
    @Comment("集聚提升类村庄（个）")
    @Column(name = "GAT_IMP_VILLAGES",columnDefinition = "NUMBER(18)")
    private BigDecimal gatImpVillages;
    
    @Comment("集聚提升类村庄（个）-总人口（人）-现状")
    @Column(name = "GAT_IMP_POP_PRESENT",columnDefinition = "NUMBER(18)")
    private BigDecimal gatImpPopPresent;
    
    @Comment("集聚提升类村庄（个）-总人口（人）-规划")
    @Column(name = "GAT_IMP_POP_PLAN",columnDefinition = "NUMBER(18)")
    private BigDecimal gatImpPopPlan;
    
    @Comment("集聚提升类村庄（个）-总户数（户）-现状")
    @Column(name = "GAT_IMP_HOUS_PRESENT",columnDefinition = "NUMBER(18)")
    private BigDecimal gatImpHousPresent;
    
    @Comment("集聚提升类村庄（个）-总户数（户）-规划")
    @Column(name = "GAT_IMP_HOUS_PLAN",columnDefinition = "NUMBER(18)")
    private BigDecimal gatImpHousPlan;
    
    /**
     * Land areas in hectares use NUMBER(18,4), which allows four decimal places and up to 14
     * integer digits, so 3.14159 is stored as 3.1416.
     */
    @Comment("集聚提升类村庄（个）-总用地（公顷）-现状")
    @Column(name = "GAT_IMP_LAND_PRESENT",columnDefinition = "NUMBER(18,4)")
    private BigDecimal gatImpLandPresent;
    
    @Comment("集聚提升类村庄（个）-总用地（公顷）-规划")
    @Column(name = "GAT_IMP_LAND_PLAN",columnDefinition = "NUMBER(18,4)")
    private BigDecimal gatImpLandPlan;
    
    @Comment("特色保护类村庄（个）")
    @Column(name = "CHARA_PROT_VILLAGES",columnDefinition = "NUMBER(18)")
    private BigDecimal charaProtVillages;
    
    @Comment("特色保护类村庄（个）-总人口（人）-现状")
    @Column(name = "CHARA_PROT_POP_PRESENT",columnDefinition = "NUMBER(18)")
    private BigDecimal charaProtPopPresent;
    
    @Comment("特色保护类村庄（个）-总人口（人）-规划")
    @Column(name = "CHARA_PROT_POP_PLAN",columnDefinition = "NUMBER(18)")
    private BigDecimal charaProtPopPlan;
    
    @Comment("特色保护类村庄（个）-总户数（户）-现状")
    @Column(name = "CHARA_PROT_HOUS_PRESENT",columnDefinition = "NUMBER(18)")
    private BigDecimal charaProtHousPresent;
    
    @Comment("特色保护类村庄（个）-总户数（户）-规划")
    @Column(name = "CHARA_PROT_HOUS_PLAN",columnDefinition = "NUMBER(18)")
    private BigDecimal charaProtHousPlan;
    
    @Comment("特色保护类村庄（个）-总用地（公顷）-现状")
    @Column(name = "CHARA_PROT_LAND_PRESENT",columnDefinition = "NUMBER(18,4)")
    private BigDecimal charaProtLandPresent;
    
    @Comment("特色保护类村庄（个）-总用地（公顷）-规划")
    @Column(name = "CHARA_PROT_LAND_PLAN",columnDefinition = "NUMBER(18,4)")
    private BigDecimal charaProtLandPlan;
    
    @Comment("城郊融合类村庄（个）")
    @Column(name = "SUBUR_INTEG_VILLAGES",columnDefinition = "NUMBER(18)")
    private BigDecimal suburIntegVillages;
    
    @Comment("城郊融合类村庄（个）-总人口（人）-现状")
    @Column(name = "SUBUR_INTEG_POP_PRESENT",columnDefinition = "NUMBER(18)")
    private BigDecimal suburIntegPopPresent;
    
    @Comment("城郊融合类村庄（个）-总人口（人）-规划")
    @Column(name = "SUBUR_INTEG_POP_PLAN",columnDefinition = "NUMBER(18)")
    private BigDecimal suburIntegPopPlan;
    
    @Comment("城郊融合类村庄（个）-总户数（户）-现状")
    @Column(name = "SUBUR_INTEG_HOUS_PRESENT",columnDefinition = "NUMBER(18)")
    private BigDecimal suburIntegHousPresent;
    
    @Comment("城郊融合类村庄（个）-总户数（户）-规划")
    @Column(name = "SUBUR_INTEG_HOUS_PLAN",columnDefinition = "NUMBER(18)")
    private BigDecimal suburIntegHousPlan;
    
    @Comment("城郊融合类村庄（个）-总用地（公顷）-现状")
    @Column(name = "SUBUR_INTEG_LAND_PRESENT",columnDefinition = "NUMBER(18,4)")
    private BigDecimal suburIntegLandPresent;
    
    @Comment("城郊融合类村庄（个）-总用地（公顷）-规划")
    @Column(name = "SUBUR_INTEG_LAND_PLAN",columnDefinition = "NUMBER(18,4)")
    private BigDecimal suburIntegLandPlan;
    
    /**
     * Unlike the other three categories, this group has only current-state fields and no planned
     * population, households or land.
     */
    @Comment("搬迁撤并类村庄（个）")
    @Column(name = "RELOC_MERGER_VILLAGES",columnDefinition = "NUMBER(18)")
    private BigDecimal relocMergerVillages;
    
    @Comment("搬迁撤并类村庄（个）-现状总人口（人）")
    @Column(name = "RELOC_MERGER_POP_PRESENT",columnDefinition = "NUMBER(18)")
    private BigDecimal relocMergerPopPresent;
    
    @Comment("搬迁撤并类村庄（个）-现状总户数（户）")
    @Column(name = "RELOC_MERGER_HOUS_PRESENT",columnDefinition = "NUMBER(18)")
    private BigDecimal relocMergerHousPresent;
    
    @Comment("搬迁撤并类村庄（个）-现状总用地（公顷）")
    @Column(name = "RELOC_MERGER_LAND_PRESENT",columnDefinition = "NUMBER(18,4)")
    private BigDecimal relocMergerLandPresent;
}
