/*
 * Holds one row of the land-requisition and farmer-resettlement table: areas taken by land class,
 * land and people before and after requisition, compensation amounts, and counts of people to be
 * resettled or covered by social insurance. The class has no logic of its own; Lombok's @Data
 * generates getters, setters, equals, hashCode and toString from every field. Both JPA and
 * MyBatis-Plus map the class. Rows are tied to a batch only through the proId string.
 */
package cn.syvatec.gtc.control.common.entity.surveyBound;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * The entity name equals the table name, so JPQL queries must refer to XZSP_RESETFARMER rather
 * than the class's simple name.
 */
@Entity(name = "XZSP_RESETFARMER")
@Table(name = "XZSP_RESETFARMER")
@Comment("征收土地数量及安置农业人口情况表")
@Data
public class XzspResetfarmer implements Serializable {
    @Id
    @TableId(value = "RFS_ID", type = IdType.INPUT)
    @Comment("主键")
    @Column(name = "RFS_ID", length = 32)
    private java.lang.String rfsId;
    /**
     * Every amount is a nullable BigDecimal, so an unset value stays null rather than zero. With
     * precision 22 and scale 4, a column can hold up to 18 integer digits and four decimals.
     */
    @Comment("补偿安置费")
    @Column(name = "BCAZF", precision = 22, scale = 4)
    private java.math.BigDecimal bcazf;
    @Comment("农村道路")
    @Column(name = "COUNTRY_ROAD", precision = 22, scale = 4)
    private java.math.BigDecimal countryRoad;
    @Comment("村名")
    @Column(name = "COUNTYSIDE", length = 100)
    private java.lang.String countyside;
    @Comment("合计农用地")
    @Column(name = "FARM_AREA", precision = 22, scale = 4)
    private java.math.BigDecimal farmArea;
    @Comment("征地后剩余农用地")
    @Column(name = "FARM_LACK", precision = 22, scale = 4)
    private java.math.BigDecimal farmLack;
    @Comment("农田水利")
    @Column(name = "FARM_SL", precision = 22, scale = 4)
    private java.math.BigDecimal farmSl;
    @Comment("征地前农用地数")
    @Column(name = "FARMAREA_BEFORE", precision = 22, scale = 4)
    private java.math.BigDecimal farmareaBefore;
    @Comment("征地后农人比")
    @Column(name = "FARMPEOPLERATIO_AFTER", precision = 22, scale = 4)
    private java.math.BigDecimal farmpeopleratioAfter;
    @Comment("征地前农人比")
    @Column(name = "FARMPEOPLERATIO_BEFORE", precision = 22, scale = 4)
    private java.math.BigDecimal farmpeopleratioBefore;
    /**
     * This column uses scale 5 and precision 16, which leaves 11 integer digits. It is kept apart
     * from resetFeeCount, which uses 22 and 4.
     */
    @Comment("安置补助费总额")
    @Column(name = "FEE_COUNT", precision = 16, scale = 5)
    private java.math.BigDecimal feeCount;
    /**
     * With precision 15 and scale 4, this column allows up to 11 integer digits.
     */
    @Comment("安置补助费标准")
    @Column(name = "FEE_MULTIPLE", precision = 15, scale = 4)
    private java.math.BigDecimal feeMultiple;
    /**
     * Precision 12 with scale 4 leaves only 8 integer digits, so the largest value is
     * 99999999.9999. The same limit applies to every other 12/4 area column below.
     */
    @Comment("征地后剩余耕地")
    @Column(name = "FIELD_END", precision = 12, scale = 4)
    private java.math.BigDecimal fieldEnd;
    @Comment("村名小组")
    @Column(name = "GROUP_NAME", length = 100)
    private java.lang.String groupName;
    @Comment("河流水面")
    @Column(name = "HLSM", precision = 22, scale = 4)
    private java.math.BigDecimal hlsm;
    @Comment("居民点及独立工矿用地")
    @Column(name = "JMDJDLGK", precision = 22, scale = 4)
    private java.math.BigDecimal jmdjdlgk;
    @Comment("坑塘水面")
    @Column(name = "KTSM", precision = 22, scale = 4)
    private java.math.BigDecimal ktsm;
    /**
     * This headcount is a whole-number Integer. The resettlement counts further down are decimals
     * with four places, so they can carry fractional results.
     */
    @Comment("征地前总人数")
    @Column(name = "PEOPLE_BEFORE")
    private java.lang.Integer peopleBefore;
    @Comment("城乡居民社会保险")
    @Column(name = "PEOPLE_CXJM", precision = 22, scale = 4)
    private java.math.BigDecimal peopleCxjm;
    @Comment("征地前土人比")
    @Column(name = "PEOPLE_FIELD", precision = 15, scale = 4)
    private java.math.BigDecimal peopleField;
    @Comment("征地后土人比")
    @Column(name = "PEOPLE_FIELD_END", precision = 15, scale = 4)
    private java.math.BigDecimal peopleFieldEnd;
    /**
     * Held with four decimal places, so a computed, non-integer resettlement figure can be stored
     * as is.
     */
    @Comment("安置农业人口计算数")
    @Column(name = "PEOPLE_RESET", precision = 15, scale = 4)
    private java.math.BigDecimal peopleReset;
    @Comment("16周岁以下安置人数")
    @Column(name = "PEOPLE_RESET16", precision = 22, scale = 4)
    private java.math.BigDecimal peopleReset16;
    @Comment("60周岁以上安置人数")
    @Column(name = "PEOPLE_RESET60", precision = 22, scale = 4)
    private java.math.BigDecimal peopleReset60;
    @Comment("企业职工安置人数")
    @Column(name = "PEOPLE_RESET_QYZG", precision = 22, scale = 4)
    private java.math.BigDecimal peopleResetQyzg;
    /**
     * This is a plain string with the same 32-character width as rfsId. No JPA relationship is
     * declared, so loading the batch has to be done separately by this value.
     */
    @Comment("批次id")
    @Column(name = "PRO_ID", length = 32)
    private java.lang.String proId;
    @Comment("青苗补偿费")
    @Column(name = "QMBCF", precision = 22, scale = 4)
    private java.math.BigDecimal qmbcf;
    /**
     * Free text is limited to 400 characters by the column definition.
     */
    @Comment("备注")
    @Column(name = "REMARK", length = 400)
    private java.lang.String remark;
    @Comment("建设用地")
    @Column(name = "REQU_BUILD_AREA", precision = 15, scale = 4)
    private java.math.BigDecimal requBuildArea;
    @Comment("林地")
    @Column(name = "REQU_FOREST_AREA", precision = 12, scale = 4)
    private java.math.BigDecimal requForestArea;
    @Comment("园地")
    @Column(name = "REQU_GARDEN_AREA", precision = 12, scale = 4)
    private java.math.BigDecimal requGardenArea;
    @Comment("牧草地")
    @Column(name = "REQU_GRASS_AREA", precision = 12, scale = 4)
    private java.math.BigDecimal requGrassArea;
    @Comment("其它农用地")
    @Column(name = "REQU_OTHERFARM_AREA", precision = 15, scale = 4)
    private java.math.BigDecimal requOtherfarmArea;
    @Comment("耕地")
    @Column(name = "REQU_TILTH_AREA", precision = 12, scale = 4)
    private java.math.BigDecimal requTilthArea;
    @Comment("征地总数量")
    @Column(name = "REQU_TOTAL_AREA", precision = 12, scale = 4)
    private java.math.BigDecimal requTotalArea;
    @Comment("交通")
    @Column(name = "REQU_TRAFFIC_AREA", precision = 12, scale = 4)
    private java.math.BigDecimal requTrafficArea;
    @Comment("未利用地")
    @Column(name = "REQU_UNUSED_AREA", precision = 12, scale = 4)
    private java.math.BigDecimal requUnusedArea;
    @Comment("城镇工矿")
    @Column(name = "REQU_VILLAGE_MINE_AREA", precision = 12, scale = 4)
    private java.math.BigDecimal requVillageMineArea;
    @Comment("水利设施")
    @Column(name = "REQU_WATER_AREA", precision = 12, scale = 4)
    private java.math.BigDecimal requWaterArea;
    @Comment("设施农用地")
    @Column(name = "SS_FARM_AREA", precision = 22, scale = 4)
    private java.math.BigDecimal ssFarmArea;
    @Comment("土地补偿费")
    @Column(name = "TDBCF", precision = 22, scale = 4)
    private java.math.BigDecimal tdbcf;
    @Comment("征地前耕地数")
    @Column(name = "TILTHAREA_BEFORE_TOT", precision = 12, scale = 4)
    private java.math.BigDecimal tilthareaBeforeTot;
    @Comment("田埂")
    @Column(name = "TK", precision = 22, scale = 4)
    private java.math.BigDecimal tk;
    @Comment("乡镇名")
    @Column(name = "VILLAGE", length = 100)
    private java.lang.String village;
    /**
     * This ordering number is a nullable Integer, so rows without one sort according to the
     * database's null handling.
     */
    @Comment("序号")
    @Column(name = "XH")
    private java.lang.Integer xh;
    /**
     * The standard is numeric with scale 4, while landPriceIssue stores the issuing document
     * reference as text of up to 100 characters.
     */
    @Comment("区片综合地价标准")
    @Column(name = "LAND_PRICE_STD", precision = 22, scale = 4)
    private java.math.BigDecimal landPriceStd;
    @Comment("区片综合地价执行文号")
    @Column(name = "LAND_PRICE_ISSUE", length = 100)
    private java.lang.String landPriceIssue;
    /**
     * These two 22/4 columns and the two nrshbzrs columns that follow form pairs, one offset
     * against social security and one not. Each value is set independently; nothing in this class
     * keeps the pairs consistent with each other or with the totals.
     */
    @Comment("16周岁以上-抵缴社会保障")
    @Column(name = "SOCIAL_SECURITY", precision = 22, scale = 4)
    private java.math.BigDecimal socialSecurity;
    @Comment("16周岁以上-不抵缴社会保障")
    @Column(name = "SOCIAL_SECURITY_NO", precision = 22, scale = 4)
    private java.math.BigDecimal socialSecurityNo;
    /**
     * This is a separate column from feeCount, with a wider range of 18 integer digits. Nothing
     * here keeps the two totals in agreement.
     */
    @Comment("安置补助资金总额")
    @Column(name ="RESET_FEE_COUNT",precision = 22 , scale = 4)
    private java.math.BigDecimal resetFeeCount;
    @Comment("社会保障-抵缴社会保障")
    @Column(name = "NRSHBZRS_DJSHBZ_PEOPLE", precision = 22, scale = 4)
    private java.math.BigDecimal nrshbzrsDjshbzPeople;
    @Comment("社会保障-不抵缴社会保障")
    @Column(name = "NRSHBZRS_BDJSHBZ_PEOPLE", precision = 22, scale = 4)
    private java.math.BigDecimal nrshbzrsBdjshbzPeople;
    /**
     * The catch-all counts for resettled people and social-insurance people sit beside the
     * specific categories, such as under-16, over-60 and enterprise staff. No field stores the sum
     * of the categories.
     */
    @Comment("安置总人数-其他")
    @Column(name = "PEOPLE_RESET_QT", precision = 22, scale = 4)
    private java.math.BigDecimal peopleResetQt;
    @Comment("社会保障人数-其他")
    @Column(name = "NRSHBZRS_QT", precision = 22, scale = 4)
    private java.math.BigDecimal nrshbzrsQt;
}
