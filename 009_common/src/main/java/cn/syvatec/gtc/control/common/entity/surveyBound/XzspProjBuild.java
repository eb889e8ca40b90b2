/*
 * Maps one row of the XZSP_PROJ_BUILD table, a land-approval submission project record, to a plain
 * Java object for both JPA and MyBatis-Plus. The JPA annotations set column names, string lengths,
 * decimal precision and large-object handling, which matter when the schema is generated or
 * validated from this class. The MyBatis-Plus annotations control how the key is filled and which
 * columns an update writes. Lombok's @Data supplies getters, setters, equals, hashCode and
 * toString over every field, so the class has no logic of its own. Most status and type fields are
 * free strings whose codes appear only in their Comment annotations, so nothing here rejects an
 * unlisted value.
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

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import lombok.Data;

/**
 * The JPA entity name is set to XZSP_PROJ_BUILD, so JPQL queries must name the entity that way and
 * not by the class name. The class declares no serialVersionUID, so the JVM derives one from the
 * class shape, and adding or removing a field changes it.
 */
@Entity(name = "XZSP_PROJ_BUILD")
@Table(name = "XZSP_PROJ_BUILD")
@Comment("报件项目表")
@Data
public class XzspProjBuild implements Serializable {

    @Id
    @TableId(value = "PB_ID", type = IdType.INPUT)
    @Comment("主键")
    @Column(name = "PB_ID", length = 32)
    private String pbId;

    @Comment("补正原因")
    @Lob
    @Basic(fetch = FetchType.EAGER)
    @Column(name = "BZ_REASON")
    private String bzReason;

    @Comment("流程id")
    @Column(name = "PROID", length = 32)
    private String proid;

    /**
     * 报件日期
     */
    @Comment("上报日期")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    @Column(name = "ACCEPT_DATE", columnDefinition = "date")
    private Date acceptDate;

    /**
     * 报件用户名称
     */
    @Comment("录入人")
    @Column(name = "ACCEPTOR", length = 50)
    private String acceptor;

    /**
     * The codes are stored as text, so callers must compare against "1" and "2", not the numbers 1
     * and 2.
     */
    @Comment("报部类型（1：报国务院批转征；2：报国务院征收）")
    @Column(name = "APP_TYPE", length = 100)
    private String appType;

    /**
     * FieldStrategy.IGNORED makes a MyBatis-Plus update by entity write this column even when the
     * field is null. Every Date field in this class carries the same rule, while the other fields
     * follow the global update strategy. For example, updating an object that has only auditState
     * set clears a stored audit date, so load the row before changing it.
     */
    @Comment("核减时间")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    @Column(name = "AUDIT_DATE", columnDefinition = "date")
    private Date auditDate;

    @Comment("核减状态")
    @Column(name = "AUDIT_STATE", length = 32)
    private String auditState;

    /**
     * The bound of 100 characters covers the fixed prefix together with any edited suffix.
     */
    @Comment("项目（材料）编号固定写法2009121X（可编辑）")
    @Column(name = "BPJ_NO", length = 100)
    private String bpjNo;

    @Comment("报批状态-姜堰（记录地块状态：未组卷：待批；批次组卷：已组件；批次办结：已批；）")
    @Column(name = "BPZT", length = 100)
    private String bpzt;

    /**
     * The same code has different meanings under the two rule sets in the annotation. For example,
     * "1" means report to the ministry under one and provincial government approval under the
     * other, so the code alone can't be read without knowing which set applies.
     */
    @Comment("报送级别7.2：0报省1报部；7.5：0省政府委托设区市审批1省政府审批2国务院委托省政府审批")
    @Column(name = "BSJB", length = 10)
    private String bsjb;

    /**
     * Like every Date field here, the columnDefinition "date" makes generated DDL use the
     * database's date type instead of the provider's default type for java.util.Date.
     */
    @Comment("市批准时间")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    @Column(name = "CITY_DATE", columnDefinition = "date")
    private Date cityDate;

    @Comment("市批文号")
    @Column(name = "CITY_ISSUE", length = 100)
    private String cityIssue;

    @Comment("市请示文号")
    @Column(name = "CITY_QSWH", length = 100)
    private String cityQswh;

    @Comment("部批准时间")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    @Column(name = "COUNTRY_DATE", columnDefinition = "date")
    private Date countryDate;

    @Comment("部批文号")
    @Column(name = "COUNTRY_ISSUE", length = 100)
    private String countryIssue;

    /**
     * Because of the IGNORED update rule, an update built from a fresh object without this field
     * set erases the creation time.
     */
    @Comment("创建时间")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    @Column(name = "CREATE_DATE", columnDefinition = "date")
    private Date createDate;

    @Comment("档案id")
    @Column(name = "DA_ID", length = 32)
    private String daId;

    @Comment("法定代表人名称")
    @Column(name = "FDDBRMC", length = 100)
    private String fddbrmc;

    @Comment("申请文号（上报文号）")
    @Column(name = "FROM_BPJ_NO", length = 500)
    private String fromBpjNo;

    /**
     * The archive flag is a string: "0" and "1" are the codes, and null is neither.
     */
    @Comment("归档状态（0:未归档;1:已归档）")
    @Column(name = "GDZT", length = 100)
    private String gdzt;

    @Comment("工商登记码")
    @Column(name = "GSDJM", length = 100)
    private String gsdjm;

    /**
     * Only the two lowercase codes in the annotation are named, and matching on them is
     * case-sensitive string comparison.
     */
    @Comment("汇总报件类型：导入汇总报件（drzbj），直接生成总报件(sczbj)")
    @Column(name = "HZ_TYPE", length = 100)
    private String hzType;

    @Comment("是否中心城区项目（新吴区新增）")
    @Column(name = "IS_CENTER", length = 32)
    private String isCenter;

    @Comment("供地方案:说明开展节地评论证情况")
    @Column(name = "LAND_OFFER_EXPLAIN", length = 2000)
    private String landOfferExplain;

    /**
     * Four characters fit exactly one four-digit year, and a longer value will not fit the column.
     */
    @Comment("年度计划")
    @Column(name = "NDJH", length = 4)
    private String ndjh;

    /**
     * With a length of 5 this holds at most five characters of the number taken from the
     * submission name.
     */
    @Comment("分批次的批次号（记录报件名称中的数字部分）")
    @Column(name = "PC_NO", length = 5)
    private String pcNo;

    @Comment("实际报件类型-南通")
    @Column(name = "PC_NUM_TYPE", length = 32)
    private String pcNumType;

    @Comment("批次状态，未审核、审核中、审核通过、审核未通过、已上报省厅、省厅审核通过、省厅审核未通过(盐城新增)")
    @Column(name = "PC_STATUS", length = 80)
    private String pcStatus;

    @Comment("批次类型")
    @Column(name = "PC_TYPE", length = 32)
    private String pcType;

    @Comment("批次名称")
    @Column(name = "PROJ_NAME", length = 500)
    private String projName;

    @Comment("项目状态：1、报件组卷合成办结；2、报件上报办结；3、登记批文办结")
    @Column(name = "PROJ_STATUS", length = 80)
    private String projStatus;

    /**
     * The codes "0" and "1" are strings, and null means neither type is set.
     */
    @Comment("项目类型{(0-单独选址，1-分批次)")
    @Column(name = "PROJ_TYPE", length = 30)
    private String projType;

    /**
     * Like ndjh, this is a four-character year string, not a number or date.
     */
    @Comment("项目年份")
    @Column(name = "PROJ_YEAR", length = 4)
    private String projYear;

    @Comment("土地所在地")
    @Column(name = "PROJECT_LOCATION", length = 500)
    private String projectLocation;

    @Comment("批次编号")
    @Column(name = "PROJECT_NO", length = 100)
    private String projectNo;

    /**
     * This is a nullable Integer, unlike the string code fields. Unboxing a null into an int
     * throws NullPointerException, so compare with Integer.valueOf(2) or check for null first.
     * Rows with value 2 are meant to stay out of statistics, so any query or count over this table
     * has to filter them itself.
     */
    @Comment("是否是省厅备案数据导入，扩展使用，0：否，1：是，2：临时（不纳入查询统计）")
    @Column(name = "PROVINCE_IMPORT")
    private Integer provinceImport;

    @Comment("补充耕地确认信息")
    @Column(name = "QRXX", length = 50)
    private String qrxx;

    /**
     * Eight characters is the upper bound for the region code stored here.
     */
    @Comment("行政区")
    @Column(name = "REGION_CODE", length = 8)
    private String regionCode;

    @Comment("备注")
    @Column(name = "REMARK", length = 400)
    private String remark;

    @Comment("批准时间(省)")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    @Column(name = "REPLY_DATE", columnDefinition = "date")
    private Date replyDate;

    @Comment("批复文号(省)")
    @Column(name = "REPLY_ISSUE", length = 100)
    private String replyIssue;

    @Comment("上报单位")
    @Column(name = "SEND_UNT_NAME", length = 200)
    private String sendUntName;

    @Comment("居民身份证号")
    @Column(name = "SFZH", length = 100)
    private String sfzh;

    @Comment("市局是否可见1：可见(盐城新增)")
    @Column(name = "SJSFKJ", length = 32)
    private String sjsfkj;

    @Comment("所属区域")
    @Column(name = "SSQY", length = 50)
    private String ssqy;

    @Comment("受理编号")
    @Column(name = "SLBH", length = 50)
    private String slbh;

    @Comment("存放区码（关键字）用于区分市中不同地区的项目或报件")
    @Column(name = "SUB_CODE", length = 40)
    private String subCode;

    @Comment("勘测定界汇总:地籍部门复核签名")
    @Column(name = "SURVEY_CADASTEL_SIGN", length = 300)
    private String surveyCadastelSign;

    @Comment("勘测定界汇总:审核单位审核签名")
    @Column(name = "SURVEY_LEADER_SIGN", length = 300)
    private String surveyLeaderSign;

    @Comment("勘测定界汇总:勘测定界单位签名")
    @Column(name = "SURVEY_SIGN", length = 300)
    private String surveySign;

    @Comment("税务登记码")
    @Column(name = "SWDJM", length = 100)
    private String swdjm;

    @Comment("土地用途")
    @Column(name = "TDYT", length = 100)
    private String tdyt;

    @Comment("联系电话")
    @Column(name = "TEL", length = 50)
    private String tel;

    /**
     * Like bzReason, this is an unbounded large-object column loaded eagerly with each entity.
     */
    @Comment("退件原因")
    @Lob
    @Basic(fetch = FetchType.EAGER)
    @Column(name = "TJ_REASON")
    private String tjReason;

    /**
     * At most 15 characters are stored.
     */
    @Comment("条形码")
    @Column(name = "TXM", length = 15)
    private String txm;

    @Comment("投资项目统一编码")
    @Column(name = "TZXMTYBM", length = 200)
    private String tzxmtybm;

    @Comment("用地单位")
    @Column(name = "UNIT_NAME", length = 100)
    private String unitName;

    @Comment("版本号")
    @Column(name = "VERSION", length = 10)
    private String version;

    @Comment("流程类型：分局预组件（fjyzj），分局组件(fjzj)，市局组件(sjzj)")
    @Column(name = "WF_TYPE", length = 100)
    private String wfType;

    @Comment("报部时填写的项目编号（报省不存在此编号）")
    @Column(name = "XMBH_BB", length = 100)
    private String xmbhBb;

    /**
     * A two-character column, so only short status codes fit.
     */
    @Comment("项目状态")
    @Column(name = "XMZT", length = 2)
    private String xmzt;

    @Comment("先行批复文号")
    @Column(name = "XXPFWH", length = 100)
    private String xxpfwh;

    @Comment("统一社会信息用代码")
    @Column(name = "XYDM", length = 100)
    private String xydm;

    @Comment("行政相对人名称")
    @Column(name = "XZXDRMC", length = 100)
    private String xzxdrmc;

    @Comment("指标类型")
    @Column(name = "ZBLX", length = 100)
    private String zblx;

    @Comment("组织机构代码")
    @Column(name = "ZZJGDM", length = 100)
    private String zzjgdm;

    @Comment("泰州补正材料上传文件标识")
    @Column(name = "UPLOAD_FLAG", length = 10)
    private String uploadFlag;

    @Comment("泰州补正材料开始时间")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    @Column(name = "BZCL_START_TIME", columnDefinition = "date")
    private Date bzclStartTime;

    /**
     * Nothing in this class derives the end from bzclStartTime. Whoever sets the start must also
     * compute and set this value, or it stays null.
     */
    @Comment("泰州补正材料结束时间（开始时间后两天）")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    @Column(name = "BZCL_END_TIME", columnDefinition = "date")
    private Date bzclEndTime;

    /**
     * The count is a nullable Integer, so incrementing it with count + 1 throws
     * NullPointerException on a new row. Treat null as zero first.
     */
    @Comment("补正材料点击次数")
    @Column(name = "BZCL_COUNT")
    private Integer bzclCount;

    @Comment("业务类型（0农用地转用和土地征收、1批而未供土地处置、2增减挂钩（工矿废弃地复垦利用））")
    @Column(name = "YWLX", length = 10)
    private String ywlx;

    @Comment("批次简称")
    @Column(name = "PROJ_ABBREVIA", length = 100)
    private String projAbbrevia;

    @Comment("项目类型")
    @Column(name = "XMLX", length = 100)
    private String xmlx;

    /**
     * "0" marks historical rows, and any other value, including null, counts as non-historical
     * only if callers read it that way.
     */
    @Comment("是否为老数据，0为历史数据")
    @Column(name = "DATASOURCE", length = 2)
    private String datasource;

    @Comment("是否涉及农转用,0不涉及，1涉及")
    @Column(name = "SFSJ_NZY", length = 2)
    private String sfsjNzy;

    @Comment("原批准文号")
    @Column(name = "OLD_APPR_ISSUE", length = 100)
    private String oldApprIssue;

    @Comment("项目位置")
    @Column(name = "XMWZ", length = 400)
    private String xmwz;

    @Comment("行业分类")
    @Column(name = "HYFL", length = 100)
    private String hyfl;

    @Comment("用地类型")
    @Column(name = "YDLX", length = 100)
    private String ydlx;

    @Comment("建设性质")
    @Column(name = "JSXZ", length = 100)
    private String jsxz;

    @Comment("地点市")
    @Column(name = "XZQMC", length = 100)
    private String xzqmc;

    @Comment("立项信息")
    @Column(name = "LXXX", length = 100)
    private String lxxx;

    @Comment("立项类型")
    @Column(name = "LXLX", length = 100)
    private String lxlx;

    @Comment("立项文号")
    @Column(name = "LXWH", length = 100)
    private String lxwh;

    @Comment("立项机关")
    @Column(name = "LXJG", length = 100)
    private String lxjg;

    @Comment("预审文号")
    @Column(name = "YSWH", length = 100)
    private String yswh;

    @Comment("预审机关")
    @Column(name = "YSJG", length = 100)
    private String ysjg;

    @Comment("初设文号")
    @Column(name = "CSWH", length = 100)
    private String cswh;

    @Comment("初设机关")
    @Column(name = "CSJG", length = 100)
    private String csjg;

    /**
     * With precision 16 and scale 4 a value has at most 12 digits before the point and 4 after;
     * for example, 123456789012.1234 fits, and a fifth decimal place is not kept. The Lombok
     * equals uses BigDecimal.equals, which also compares scale, so 1.5 and 1.5000 make two
     * entities unequal.
     */
    @Comment("预审核定用地总面积")
    @Column(name = "YSHD_AREA", precision = 16, scale = 4)
    private BigDecimal yshdArea;

    @Comment("预审占用永久基本农田面积")
    @Column(name = "YSHD_AREA0", precision = 16, scale = 4)
    private BigDecimal yshdArea0;

    @Comment("是否占用林地")
    @Column(name = "SFZYLD", length = 100)
    private String sfzyld;

    @Comment("林地手续（文号）")
    @Column(name = "LDSXWH", length = 100)
    private String ldsxwh;

    /**
     * Like the other area fields, this uses precision 16 and scale 4.
     */
    @Comment("核减用地面积")
    @Column(name = "OFFSET_LAND_AREA", precision = 16, scale = 4)
    private BigDecimal offsetLandArea;

    @Comment("核减农用地面积")
    @Column(name = "OFFSET_LAND_AREA1", precision = 16, scale = 4)
    private BigDecimal offsetLandArea1;

    @Comment("核减占用耕地面积")
    @Column(name = "OFFSET_LAND_AREA11", precision = 16, scale = 4)
    private BigDecimal offsetLandArea11;

    /**
     * The same 16-digit, 4-decimal layout applies, so sums of several offset areas can exceed 12
     * integer digits only if computed outside this column.
     */
    @Comment("核减永久基本农田")
    @Column(name = "OFFSET_AREA0", precision = 16, scale = 4)
    private BigDecimal offsetArea0;

    @Comment("计划保障类型")
    @Column(name = "JHBZLX", length = 100)
    private String jhbzlx;

    @Comment("重大项目名称")
    @Column(name = "ZDXM_XMMC", length = 100)
    private String zdxmXmmc;

    @Comment("重大项目编号")
    @Column(name = "ZDXM_XMBH", length = 100)
    private String zdxmXmbh;

    @Comment("项目是否动工")
    @Column(name = "SFDG", length = 100)
    private String sfdg;

    @Comment("是否涉及违法用地")
    @Column(name = "SFWF", length = 100)
    private String sfwf;

    @Comment("违法用地是否处罚到位")
    @Column(name = "SFCFDW", length = 100)
    private String sfcfdw;

    @Comment("违法用地相关材料文号")
    @Column(name = "WFCLWH", length = 100)
    private String wfclwh;

    /**
     * The three illegal-occupation areas share precision 16 and scale 4. Null means no value was
     * entered, which is not the same as zero.
     */
    @Comment("违法占用农用地面积")
    @Column(name = "WF_AREA1", precision = 16, scale = 4)
    private BigDecimal wfArea1;

    @Comment("违法占用耕地面积")
    @Column(name = "WF_AREA11", precision = 16, scale = 4)
    private BigDecimal wfArea11;

    @Comment("违法占用未利用地面积")
    @Column(name = "WF_AREA3", precision = 16, scale = 4)
    private BigDecimal wfArea3;

    @Comment("是否属于扶贫政策支持地区")
    @Column(name = "SFFP", length = 100)
    private String sffp;

    @Comment("贫困地区行政区")
    @Column(name = "FPXZQ", length = 100)
    private String fpxzq;

    @Comment("是否属于抢险救灾和灾后重建")
    @Column(name = "SFZHCJ", length = 100)
    private String sfzhcj;

    @Comment("是否涉及信访、复议和诉讼")
    @Column(name = "SFSJXZ", length = 100)
    private String sfsjxz;

    @Comment("具体抢险及建设情况")
    @Column(name = "ZHCJ_JSQK", length = 100)
    private String zhcjJsqk;

    @Comment("节地技术、模式应用情况")
    @Column(name = "LAND_OFFER_APPLICATION", length = 1000)
    private String landOfferApplication;

    @Comment("建设活动具体类别")
    @Column(name = "JSHDJTLB", length = 100)
    private String jshdjtlb;

    @Comment("申请单位名称")
    @Column(name = "SQDWMC", length = 200)
    private String sqdwmc;

    @Comment("建设项目位置")
    @Column(name = "JSXMWZ", length = 100)
    private String jsxmwz;

    @Comment("项目层级")
    @Column(name = "XMCJ", length = 100)
    private String xmcj;

    @Comment("申请单位编号")
    @Column(name = "SQDWBH", length = 200)
    private String sqdwbh;

    @Comment("电子监管号")
    @Column(name = "DZJGH", length = 50)
    private String dzjgh;

    @Comment("电子监管号(建设项目规模选址与用地预审)")
    @Column(name = "XSDZJGH", length = 50)
    private String xsdzjgh;

    @Comment("电子监管号(先行用地)")
    @Column(name = "XXDZJGH", length = 50)
    private String xxdzjgh;

    @Comment("邮政编码")
    @Column(name = "YZBM", length = 200)
    private String yzbm;

    @Comment("返回结果")
    @Column(name = "FHJG", length = 200)
    private String fhjg;

    @Comment("纸质核对结果")
    @Column(name = "ZZHDJG", length = 200)
    private String zzhdjg;

    @Comment("送件人")
    @Column(name = "SONG_JR", length = 100)
    private String songJr;

    @Comment("收件人")
    @Column(name = "SJR", length = 100)
    private String sjr;

    /**
     * This receipt date is also cleared by a null on update because of the IGNORED strategy.
     */
    @Comment("收件人日期")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    @Column(name = "SJR_DATE", columnDefinition = "date")
    private Date sjrDate;

    @Comment("市收文时间")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    @Column(name = "SSW_SJ", columnDefinition = "date")
    private Date sswSj;

    @Comment("省收文时间")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    @Column(name = "SW_SJ", columnDefinition = "date")
    private Date swSj;

    @Comment("立项时间")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    @Column(name = "LX_SJ", columnDefinition = "date")
    private Date lxSj;

    /**
     * The same IGNORED rule as the other dates applies to this filing time.
     */
    @Comment("省厅备案时间")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    @Column(name = "BA_SJ", columnDefinition = "date")
    private Date baSj;

    @Comment("纸质收件时间")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    @Column(name = "ZZ_SJSJ", columnDefinition = "date")
    private Date zzSjsj;

    @Comment("省级代码")
    @Column(name = "SJDM", length = 100)
    private String sjdm;

    @Comment("地点市县区")
    @Column(name = "XZCMC", length = 100)
    private String xzcmc;

    @Comment("县区级代码")
    @Column(name = "XZCDM", length = 100)
    private String xzcdm;

    @Comment("政府请示文号")
    @Column(name = "QSWH", length = 100)
    private String qswh;

    @Comment("归档号")
    @Column(name = "GDH", length = 20)
    private String gdh;

    @Comment("指标归属年度")
    @Column(name = "ZBGSND", length = 20)
    private String zbgsnd;

    @Comment("市局审查意见方式")
    @Column(name = "SJSCYJFS", length = 20)
    private String sjscyjfs;

    /**
     * This yes/no flag is held as a string of up to 18 characters; no code values are defined in
     * this class.
     */
    @Comment("是否收费")
    @Column(name = "SFSF", length = 18)
    private String sfsf;

    @Comment("尚需缴纳新增费")
    @Column(name = "SXJNXZF", length = 18)
    private String sxjnxzf;

    @Comment("是否核减")
    @Column(name = "SFHJ", length = 18)
    private String sfhj;

    @Comment("是否审批通过")
    @Column(name = "SFSP", length = 18)
    private String sfsp;

    /**
     * The 32-character width matches proid, the workflow id column.
     */
    @Comment("实施方案所对应的申报FLOWSN(辽宁)")
    @Column(name = "SSFA_PROID", length = 32)
    private String ssfaProid;

    @Comment("实施方案所对应的申报年度")
    @Column(name = "SSFA_SBND", length = 10)
    private String ssfaSbnd;

    @Comment("一书三方案保存操作标识")
    @Column(name = "YSSFASAVE_FLAG", length = 10)
    private String yssfasaveFlag;

    /**
     * The Comment text is identical to the one on yssfasaveFlag, but this field maps to a separate
     * OVERTIME_FLAG column.
     */
    @Comment("一书三方案保存操作标识")
    @Column(name = "OVERTIME_FLAG", length = 10)
    private String overtimeFlag;

    /**
     * At 3000 characters this is the widest non-LOB string column, yet it is still bounded, unlike
     * bzReason and tjReason.
     */
    @Comment("市局审查意见")
    @Column(name = "SJ_SCYJ", length = 3000)
    private String sjScyj;

    @Comment("撤销标示")
    @Column(name = "CSBS", length = 10)
    private String csbs;

    @Comment("所属区")
    @Column(name = "SSQ", length = 50)
    private String ssq;

    @Comment("指标级别")
    @Column(name = "ZBJB", length = 30)
    private String zbjb;

    @Comment("指标年度")
    @Column(name = "ZBND", length = 30)
    private String zbnd;

    @Comment("批准增减挂钩项目名称")
    @Column(name = "ZJGG_XMMC", length = 300)
    private String zjggXmmc;

    @Comment("建设项目名称")
    @Column(name = "JSXMMC", length = 300)
    private String jsxmmc;

    @Comment("计划来源")
    @Column(name = "JHLY", length = 300)
    private String jhly;

    @Comment("批准增减挂钩项目批准文号")
    @Column(name = "ZJGG_PZWH", length = 300)
    private String zjggPzwh;

    @Comment("批准机关")
    @Column(name = "PZJG", length = 300)
    private String pzjg;

    @Comment("批准内容")
    @Column(name = "PZNR", length = 300)
    private String pznr;

    @Comment("市批准机关")
    @Column(name = "SPZJG", length = 300)
    private String spzjg;

    @Comment("批准文号")
    @Column(name = "PZWH", length = 300)
    private String pzwh;

    @Comment("核减标识")
    @Column(name = "AUDIT_FLAG", length = 32)
    private String auditFlag;

    @Comment("当前环节")
    @Column(name = "DQHJ", length = 300)
    private String dqhj;

    /**
     * Only four characters fit, so this holds a short flag code.
     */
    @Comment("地块图形生成标识")
    @Column(name = "DKTXSCBS", length = 4)
    private String dktxscbs;

    @Comment("历史录入标识")
    @Column(name = "LSLRBS", length = 50)
    private String lslrbs;

    @Comment("是否导出到外网标识")
    @Column(name = "SFDCDWWBS", length = 50)
    private String sfdcdwwbs;

    @Comment("信息公开到外网标识")
    @Column(name = "XXGKDWWBS", length = 50)
    private String xxgkdwwbs;

    @Comment("是否已经发送市局")
    @Column(name = "SF_FSSJ", length = 50)
    private String sfFssj;

    @Comment("是否增减挂项目区征地申请")
    @Column(name = "SF_ZJGG", length = 50)
    private String sfZjgg;

    @Comment("申报项目类型")
    @Column(name = "SB_XMLX", length = 50)
    private String sbXmlx;

    @Comment("尚需办完林地手续")
    @Column(name = "SXBWLDSX", length = 100)
    private String sxbwldsx;

    @Comment("是否跨行政区")
    @Column(name = "SFKXZQ", length = 50)
    private String sfkxzq;

    @Comment("区位调整流程是否办结")
    @Column(name = "SFBJ", length = 50)
    private String sfbj;

    @Comment("拟批准机关_先行用地")
    @Column(name = "NPZJGXXYD", length = 50)
    private String npzjgxxyd;

    @Comment("是否先行用地")
    @Column(name = "SFXXYD", length = 4)
    private String sfxxyd;

    @Comment("先行用地文号")
    @Column(name = "XXYDWH", length = 50)
    private String xxydwh;

    @Comment("审批类型")
    @Column(name = "SPLX", length = 50)
    private String splx;

    /**
     * This area uses the same precision 16 and scale 4 as the other area fields.
     */
    @Comment("图形辅助审查占用基本农田")
    @Column(name = "TXFZSCZYJBNT", precision = 16, scale = 4)
    private BigDecimal txfzsczyjbnt;

    @Comment("违法占用未利用地面积违法占用新增建设用地面积")
    @Column(name = "WF_AREA0", precision = 16, scale = 4)
    private BigDecimal wfArea0;

    @Comment("行业分类名称")
    @Column(name = "HYFLMC", length = 100)
    private String hyflmc;

    @Comment("动工用地情况")
    @Column(name = "DGYDQK", length = 100)
    private String dgydqk;

    @Comment("依法完成征地前期程序情况")
    @Column(name = "YFWCZDQQCXQK", length = 300)
    private String yfwczdqqcxqk;

    @Comment("国土调查现状年份")
    @Column(name = "GTDCXZNF", length = 4)
    private String gtdcxznf;

    @Lob
    @Comment("地块重叠验证标识")
    @Basic(fetch = FetchType.EAGER)
    @Column(name = "DKCDYZBS")
    private String dkcdyzbs;

    /**
     * The annotation names "ydys" as one value; matching is exact string comparison.
     */
    @Comment("业务具体类型（用于台账打开各业务流程数据,ydys为用地预审流程）")
    @Column(name = "YW_TYPE", length = 50)
    private String ywType;

    /**
     * The Java property is bjzt while the JPA column is BLZT. Lookups by column name must use
     * BLZT, and lookups by property name must use bjzt.
     */
    @Comment("历史数据办结状态")
    @Column(name = "BLZT", length = 10)
    private String bjzt;
}
