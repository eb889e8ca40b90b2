/*
 * Maps one survey-and-demarcation report row to the XZSP_SURVEY_BOUND table for both JPA and
 * MyBatis-Plus. The javax.persistence annotations describe the schema, and the MyBatis-Plus ones
 * steer how its statements are built. The class holds no logic: Lombok's @Data generates the
 * accessors, equals, hashCode and toString over every field, and Serializable lets instances be
 * passed between layers. The caller must set the string key before inserting. The date fields and
 * the survey precision follow a different MyBatis-Plus update rule from the other columns, so a
 * null set on them is written to the database on update.
 */
package cn.syvatec.gtc.control.common.entity.surveyBound;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import lombok.Data;

/**
 * Because the entity name equals the table name, JPQL queries must refer to it as
 * XZSP_SURVEY_BOUND rather than by the class's simple name.
 */
@Entity(name = "XZSP_SURVEY_BOUND")
@Table(name = "XZSP_SURVEY_BOUND")
@Data
@Comment("勘测定界报告")
public class XzspSurveyBound implements Serializable {
    @TableId(value = "SB_ID", type = IdType.INPUT)
    @Id
    @Comment("主键")
    @Column(name = "SB_ID", length = 32)
    private String sbId;

    /**
     * With precision 18 and scale 4 the column keeps 14 digits before the decimal point and 4
     * after. An area such as 1234.5678 fits exactly, while a fifth fractional digit exceeds the
     * declared scale. Every other area column declared 18/4 below shares this range.
     */
    @Comment("实测面积")
    @Column(name = "ACTUAL_SURVEY_AREA", precision = 18, scale = 4)
    private BigDecimal actualSurveyArea;

    /**
     * updateStrategy IGNORED makes MyBatis-Plus include this column in entity-based updates even
     * when the field is null, so updating from a partially filled instance clears the stored date.
     * columnDefinition fixes the DDL type as date instead of the provider's default for
     * java.util.Date. Each of the other date fields below carries the same pair of settings.
     */
    @Comment("申请日期")
    @Column(name = "APPLY_DATE",columnDefinition = "date")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date applyDate;

    @Comment("界址点数")
    @Column(name = "BOUNDARYPOINT_NUM")
    private Integer boundarypointNum;

    @Comment("业务类型")
    @Column(name = "BUSI_TYPE", length = 100)
    private String busiType;

    @Comment("业务类型勘测定界前置标示则为定值kcdj")
    @Column(name = "BUSI_TYPE_QZ", length = 100)
    private String busiTypeQz;


    @Comment("备注")
    @Column(name = "BZ", length = 100)
    private String bz;


    /**
     * Each signing step (cadastral review, leader review, survey unit) keeps three columns: signer
     * text, date and opinion. Only the date uses the IGNORED update strategy, so on an entity
     * update a null date is written, while a null signer or opinion follows the global field
     * strategy.
     */
    @Comment("地籍部门复核签名")
    @Column(name = "CADASTEL_SIGN", length = 300)
    private String cadastelSign;

    @Comment("地籍部门复核签名时间")
    @Column(name = "CADASTEL_SIGN_DATE",columnDefinition = "date")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date cadastelSignDate;

    @Comment("地籍部门复核签名意见")
    @Column(name = "CADASTEL_SIGN_YJ", length = 300)
    private String cadastelSignYj;

    @Comment("测绘单位（响水）")
    @Column(name = "CHDW", length = 100)
    private String chdw;

    @Comment("测绘技术员（响水）")
    @Column(name = "CHJSY", length = 100)
    private String chjsy;

    @Comment("计量单位")
    @Column(name = "COMPUTATION_UNIT", length = 50)
    private String computationUnit;

    @Comment("联系人")
    @Column(name = "CONTACT", length = 100)
    private String contact;

    @Comment("坐标系")
    @Column(name = "COORD_SYS", length = 50)
    private String coordSys;

    /**
     * Like ysId and tcProid below, this reference is capped at 32 characters, the same width as
     * the sbId key.
     */
    @Comment("地质灾害-地块id（适用于前置被后面其他流程重复选择的标识，暂为南通-启东）")
    @Column(name = "DZ_ID", length = 32)
    private String dzId;

    @Comment("国有土地（靖江）")
    @Column(name = "GYTD_AREA", precision = 18, scale = 4)
    private BigDecimal gytdArea;

    @Comment("几度分带")
    @Column(name = "HOW_MANY_ANGLE", length = 50)
    private String howManyAngle;

    @Comment("拨用")
    @Column(name = "HUAYONG_AREA", precision = 18, scale = 4)
    private BigDecimal huayongArea;

    @Comment("占用基本农田面积")
    @Column(name = "JBNT_AREA", precision = 18, scale = 4)
    private BigDecimal jbntArea;

    @Comment("土地座落")
    @Column(name = "LAND_LOCATION", length = 500)
    private String landLocation;

    @Comment("土地用途")
    @Column(name = "LAND_USE", length = 100)
    private String landUse;

    @Comment("审核单位审核签名")
    @Column(name = "LEADER_SIGN", length = 300)
    private String leaderSign;

    @Comment("审核单位审核签名时间")
    @Column(name = "LEADER_SIGN_DATE",columnDefinition = "date")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date leaderSignDate;

    @Comment("审核单位审核签名意见")
    @Column(name = "LEADER_SIGN_YJ", length = 300)
    private String leaderSignYj;

    @Comment("主管部门")
    @Column(name = "MANAGEMENT_UNIT", length = 200)
    private String managementUnit;

    @Comment("所在图幅号")
    @Column(name = "MAP_NO", length = 400)
    private String mapNo;

    @Comment("复核者")
    @Column(name = "MATERAIL_CHECKER", length = 50)
    private String materailChecker;

    @Column(name = "MATERIAL_CENSOR", length = 50)
    private String materialCensor;

    @Comment("流程id")
    @Column(name = "PRO_ID", length = 50)
    private String proId;

    @Comment("项目名称")
    @Column(name = "PROJ_NAME", length = 500)
    private String projName;

    @Comment("项目负责人")
    @Column(name = "PROJ_PRINCIPAL", length = 100)
    private String projPrincipal;

    @Comment("投影类型")
    @Column(name = "PROJECTION_TYPE", length = 50)
    private String projectionType;

    @Comment("征用出让")
    @Column(name = "QIZHONG_CHURANG_AREA", precision = 18, scale = 4)
    private BigDecimal qizhongChurangArea;

    @Comment("征用划拨")
    @Column(name = "QIZHONG_HUABO_AREA", precision = 18, scale = 4)
    private BigDecimal qizhongHuaboArea;

    @Comment("临时使用租赁")
    @Column(name = "QIZHONG_TEMP_LEASE_AREA", precision = 18, scale = 4)
    private BigDecimal qizhongTempLeaseArea;

    @Comment("使用租赁")
    @Column(name = "QIZHONG_USE_LEASE_AREA", precision = 18, scale = 4)
    private BigDecimal qizhongUseLeaseArea;

    @Comment("征用转让（靖江）")
    @Column(name = "QIZHONG_ZHUANRANG_AREA", precision = 18, scale = 4)
    private BigDecimal qizhongZhuanrangArea;

    @Comment("提供相关文件")
    @Column(name = "RELATION_FILES", length = 500)
    private String relationFiles;

    @Comment("备注")
    @Column(name = "REMARK", length = 500)
    private String remark;

    @Comment("征用")
    @Column(name = "REQUISITION_AREA", precision = 18, scale = 4)
    private BigDecimal requisitionArea;

    @Comment("勘测定界成果报告书编号")
    @Column(name = "SB_NO", length = 200)
    private String sbNo;

    @Comment("宗地号")
    @Column(name = "ZDH", length = 50)
    private String zdh;

    @Comment("日期")
    @Column(name = "SEND_DATE",columnDefinition = "date")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date sendDate;

    @Comment("使用")
    @Column(name = "SHIYONG_AREA", precision = 18, scale = 4)
    private BigDecimal shiyongArea;

    /**
     * The class does not restrict this status to particular values. Any string of up to 100
     * characters is stored as given, so callers must compare against the exact stored text.
     */
    @Comment("审批状态：已审批，未审批")
    @Column(name = "SPZT", length = 100)
    private String spzt;

    @Comment("日期")
    @Column(name = "SURVEY_DATE",columnDefinition = "date")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date surveyDate;

    @Comment("施测方法")
    @Column(name = "SURVEY_METHOD", length = 500)
    private String surveyMethod;

    /**
     * This is the only non-date field with updateStrategy IGNORED, so a null precision is written
     * as null on MyBatis-Plus entity updates. A null in, for example, actualSurveyArea follows the
     * global strategy instead. Precision 12 with scale 4 leaves 8 integer digits.
     */
    @Comment("精度")
    @Column(name = "SURVEY_PRECISION", precision = 12, scale = 4)
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private BigDecimal surveyPrecision;

    @Comment("勘测定界单位签名")
    @Column(name = "SURVEY_SIGN", length = 300)
    private String surveySign;

    @Comment("勘测定界单位签名时间")
    @Column(name = "SURVEY_SIGN_DATE",columnDefinition = "date")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date surveySignDate;

    @Comment("勘测定界单位签名意见")
    @Column(name = "SURVEY_SIGN_YJ", length = 300)
    private String surveySignYj;

    @Comment("勘测定界单位")
    @Column(name = "SURVEY_UNIT", length = 100)
    private String surveyUnit;

    @Comment("土地原用方（用于租赁和转让）")
    @Column(name = "TDYYF", length = 100)
    private String tdyyf;

    @Comment("电话")
    @Column(name = "TELEPHONE", length = 100)
    private String telephone;

    @Comment("临时使用")
    @Column(name = "TEMP_USE_AREA", precision = 18, scale = 4)
    private BigDecimal tempUseArea;

    /**
     * The zone number is kept as a nullable Integer rather than text, so a missing value is null,
     * not zero, and the mapping puts no length limit on it.
     */
    @Comment("带号")
    @Column(name = "TERRAIN_NO")
    private Integer terrainNo;

    @Comment("技术说明标题")
    @Column(name = "TITLE", length = 100)
    private String title;

    @Comment("勘界前置所需的条形码")
    @Column(name = "TXM", length = 50)
    private String txm;

    @Comment("单位地址")
    @Column(name = "UNIT_ADDRESS", length = 200)
    private String unitAddress;

    @Comment("所有制性质")
    @Column(name = "UNIT_KIND", length = 100)
    private String unitKind;

    @Comment("用地单位")
    @Column(name = "UNIT_NAME", length = 100)
    private String unitName;

    @Comment("单位负责人")
    @Column(name = "UNIT_PRINCIPAL", length = 200)
    private String unitPrincipal;

    /**
     * The type code is a free string of up to 50 characters; nothing in the class checks it
     * against the two codes named in the annotation.
     */
    @Comment("用于区分靖江出让和划拨流程，靖江的两个类型时一个流程字典：出让：cr,划拨:hb")
    @Column(name = "WF_TYPE", length = 50)
    private String wfType;

    @Comment("拟定项目名称（赣榆新增字段）")
    @Column(name = "XMNDMC", length = 100)
    private String xmndmc;

    @Comment("行政区代码（苏州-导入批量地籍勘测定界7.0时候，记录xml中BL_BUILDLANDITEM的REGION_CODE）")
    @Column(name = "XZQDM", length = 100)
    private String xzqdm;

    @Comment("预审id")
    @Column(name = "YS_ID", length = 32)
    private String ysId;

    @Comment("流程id")
    @Column(name = "TC_PROID", length = 32)
    private String tcProid;

    @Comment("地块编号")
    @Column(name = "DKBH", length = 100)
    private String dkbh;

    @Lob
    @Comment("存储太仓调用园区的shape参数")
    @Column(name = "SHAPE")
    private String shape;

    @Comment("featureguid")
    @Column(name = "FEATUREGUID", length = 300)
    private String featureguid;

    /**
     * The class does not enforce the flag values, so selection state is a nullable string of at
     * most 5 characters, not a boolean. Callers test for null or empty versus the stored text
     * themselves.
     */
    @Comment("地块是否被报批选择，空的话表示未被选择，不为空（“1”）时代表已被选择")
    @Column(name = "SELECTED", length = 5)
    private String selected;

    @Comment("规划用地性质")
    @Column(name = "PLAN_TYPE", length = 100)
    private String planType;

    @Comment("土地坐落-东至")
    @Column(name = "LAND_LOCATION_EAST", length = 100)
    private String landLocationEast;

    @Comment("土地坐落-南至")
    @Column(name = "LAND_LOCATION_SOUTH", length = 100)
    private String landLocationSouth;

    @Comment("土地坐落-西至")
    @Column(name = "LAND_LOCATION_WEST", length = 100)
    private String landLocationWest;

    @Comment("土地坐落-北至")
    @Column(name = "LAND_LOCATION_NORTH", length = 100)
    private String landLocationNorth;

    /**
     * The state-owned and collective area fields split a parcel by ownership and land class. The
     * class never computes or checks their sum against actualSurveyArea, so callers must keep any
     * such totals consistent themselves.
     */
    @Comment("国有农用地")
    @Column(name = "STATE_AREA1", precision = 18, scale = 4)
    private BigDecimal stateArea1;

    @Comment("国有未利用地")
    @Column(name = "STATE_AREA3", precision = 18, scale = 4)
    private BigDecimal stateArea3;

    @Comment("国有建设用地-划拨")
    @Column(name = "STATE_AREA2_ALLOT", precision = 18, scale = 4)
    private BigDecimal stateArea2Allot;

    @Comment("国有建设用地-出让")
    @Column(name = "STATE_AREA2_REMISE", precision = 18, scale = 4)
    private BigDecimal stateArea2Remise;

    @Comment("国有建设用地-其他")
    @Column(name = "STATE_AREA2_OTHER", precision = 18, scale = 4)
    private BigDecimal stateArea2Other;

    @Comment("集体农用地")
    @Column(name = "COLLECT_AREA1", precision = 18, scale = 4)
    private BigDecimal collectArea1;

    @Comment("集体未利用地")
    @Column(name = "COLLECT_AREA3", precision = 18, scale = 4)
    private BigDecimal collectArea3;

    @Comment("集体建设用地-流转")
    @Column(name = "COLLECT_AREA2_ROAM", precision = 18, scale = 4)
    private BigDecimal collectArea2Roam;

    @Comment("集体建设用地-其他")
    @Column(name = "COLLECT_AREA2_OTHER", precision = 18, scale = 4)
    private BigDecimal collectArea2Other;

    @Comment("用地单位性质")
    @Column(name = "UNIT_NATURE", length = 100)
    private String unitNature;

    @Comment("地类分析比对结果")
    @Column(name = "DLFXDBJG", length = 200)
    private String dlfxdbjg;

    @Comment("地块范围内是否有已确权的使用权人")
    @Column(name = "DKFWN_SFYYQQDSYR", length = 10)
    private String dkfwnSfyyqqdsyr;

    @Comment("使用权人详细信息")
    @Column(name = "SYQRXX", length = 200)
    private String syqrxx;

    @Comment("地籍号")
    @Column(name = "LAND_NO", length = 200)
    private String landNo;

    @Comment("建设活动具体类别")
    @Column(name = "JSHDJTLB", length = 100)
    private String jshdjtlb;

    @Comment("空间范围信息记录名称")
    @Column(name = "KJFWXXMC", length = 200)
    private String kjfwxxmc;

    @Comment("电子监管号")
    @Column(name = "DZJGH", length = 100)
    private String dzjgh;

    @Comment("项目代码")
    @Column(name = "XMDM", length = 50)
    private String xmdm;

    @Comment("勘测定界名称")
    @Column(name = "SB_NAME", length = 300)
    private String sbName;

    @Comment("勘测定界单位签注")
    @Column(name = "SB_DWBZ", length = 300)
    private String sbDwbz;

    @Comment("资料复审人")
    @Column(name = "ZLFSR", length = 50)
    private String zlfsr;

    @Comment("经办人")
    @Column(name = "JBR", length = 50)
    private String jbr;

    @Comment("主管单位")
    @Column(name = "CHARGE_UNIT", length = 300)
    private String chargeUnit;

    @Comment("核定")
    @Column(name = "HEDING", length = 255)
    private String heding;

    /**
     * Scale 4 within precision 12 leaves 8 integer digits, so 12345678.1234 is the widest value
     * this column holds.
     */
    @Comment("多少亩")
    @Column(name = "MU", precision = 12, scale = 4)
    private BigDecimal mu;

    /**
     * Lombok derives getXMove and setXMove from this name, and java.beans.Introspector reports the
     * resulting property as XMove, not xMove. Code that binds by JavaBeans property name sees that
     * form, and the same holds for yMove, zMove, xRotate, yRotate and zRotate.
     */
    @Comment("X平移")
    @Column(name = "X_MOVE", precision = 12, scale = 4)
    private BigDecimal xMove;

    @Comment("Y平移")
    @Column(name = "Y_MOVE", precision = 12, scale = 4)
    private BigDecimal yMove;

    @Comment("Z平移")
    @Column(name = "Z_MOVE", precision = 12, scale = 4)
    private BigDecimal zMove;

    @Comment("X旋转")
    @Column(name = "X_ROTATE", precision = 12, scale = 4)
    private BigDecimal xRotate;

    @Comment("Y旋转")
    @Column(name = "Y_ROTATE", precision = 12, scale = 4)
    private BigDecimal yRotate;

    @Comment("Z旋转")
    @Column(name = "Z_ROTATE", precision = 12, scale = 4)
    private BigDecimal zRotate;

    @Comment("尺度参数")
    @Column(name = "MEASURE", precision = 12, scale = 4)
    private BigDecimal measure;

    @Comment("数据产生日期")
    @Column(name = "MAKE_DATE",columnDefinition = "date")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date makeDate;

    @Comment("界址点测量日期")
    @Column(name = "PNT_DATE",columnDefinition = "date")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date pntDate;

    @Comment("数据产生单位")
    @Column(name = "MAKE_UNIT", length = 100)
    private String makeUnit;

    @Comment("行政区方案ID")
    @Column(name = "PD_PD_ID", length = 50)
    private String pdPdId;

    /**
     * Only the string column is declared here. The numeric codes listed in the annotation are
     * stored as text of up to 50 characters and are not validated by this class.
     */
    @Comment("类型,1表示拟用地地块，2表示预补充地块,3.4.5分别表示项目，调入调出地块")
    @Column(name = "XMYDLX", length = 50)
    private String xmydlx;

    @Comment("单位主管")
    @Column(name = "DWZG", length = 50)
    private String dwzg;

    @Comment("辽宁DKID")
    @Column(name = "PL_ID", length = 50)
    private String plId;

    @Comment("勘测定界序号")
    @Column(name = "SB_SB_ID", length = 50)
    private String sbSbId;

    @Comment("地块名称")
    @Column(name = "DKMC", length = 200)
    private String dkmc;

    @Comment("地块类型")
    @Column(name = "DKLX", length = 200)
    private String dklx;

    @Comment("坐标单位")
    @Column(name = "ZBDW", length = 50)
    private String zbdw;

    /**
     * Precision 16 with scale 6 gives 10 integer digits and 6 fractional ones, finer than the
     * 4-place areas; dkmj below uses the same range.
     */
    @Comment("坐标精度")
    @Column(name = "ZBJD", precision = 16, scale = 6)
    private BigDecimal zbjd;

    /**
     * Any string of up to 50 characters is accepted; the class does not limit the value to the two
     * codes in the annotation.
     */
    @Comment("空间位置 0地上，1地下")
    @Column(name = "KJWZ", length = 50)
    private String kjwz;

    @Comment("地块面积")
    @Column(name = "DKMJ", precision = 16, scale = 6)
    private BigDecimal dkmj;

    @Comment("圈号")
    @Column(name = "QH", length = 0)
    private Integer qh;

    @Comment("界址点号")
    @Column(name = "JZDH", length = 50)
    private String jzdh;

    @Comment("点序号")
    @Column(name = "DXH", length = 0)
    private Integer dxh;

    /**
     * With precision 16 and scale 4 each coordinate keeps 12 integer digits and 4 fractional ones,
     * so a value like 3456789.1234 fits. xzb's getter is getXzb, so its property name stays
     * lowercase.
     */
    @Comment("X坐标")
    @Column(name = "XZB", precision = 16, scale = 4)
    private BigDecimal xzb;

    @Comment("Y坐标")
    @Column(name = "YZB", precision = 16, scale = 4)
    private BigDecimal yzb;

    @Comment("格式版本号")
    @Column(name = "FORMAT_VER", length = 50)
    private String formatVer;

    @Comment("COORD_SYS80")
    @Column(name = "COORD_SYS80", length = 50)
    private String coordSys80;

}
