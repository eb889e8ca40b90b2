/*
 * Holds one land-use project's record as a flat bean: identity, region and year, stage and
 * supervision flags, builder and contact details, planned versus actual land area, and screening
 * output, each field labelled by a @Comment annotation.
 */
package cn.syvatec.gtc.control.common.model;

import cn.syvatec.gtc.control.core.annotation.Comment;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so adding a
 * field also changes equality.
 */
@Data
public class LifeProjectInfoVo {
    @Comment("主键")
    private String xmid;
    @Comment("项目名称")
    private String xmmc;
    @Comment("行政区划")
    private String xzq;
    @Comment("年度")
    private String nd;
    @Comment("项目类型")
    private String xmlx;
    @Comment("项目编码")
    private String xmbm;
    @Comment("项目地点")
    private String xmdd;
    @Comment("项目状态")
    private Integer xmzt;
    /**
     * Kept as an Integer; nothing here maps the numbers to the six listed stages.
     */
    @Comment("项目进度【预审预选址（预）、农转征（批）、土地出让（供）、规划许可（建）、竣工验收（验）、不动产登记（登）】")
    private Integer xmjd;
    @Comment("项目层级")
    private Integer xmcj;
    @Comment("督办状态")
    private Integer dbzt;
    @Comment("督办详情")
    private String dbxq;
    @Comment("进度说明")
    private String jdsm;
    @Comment("备注")
    private String bz;
    @Comment("是否交地")
    private Integer sfjd;
    @Comment("是否开工")
    private Integer sfkg;
    @Comment("是否竣工")
    private Integer sfjg;
    @Comment("是否闲置")
    private Integer sfxz;
    @Comment("建设单位名称")
    private String jsdwmc;
    @Comment("统一社会信用代码")
    private String tyshxydm;
    @Comment("法人代表")
    private String frdb;
    @Comment("联系电话")
    private String frdbLxdh;
    @Comment("证件类型")
    private Integer frdbZjlx;
    @Comment("证件号码")
    private String frdbZjhm;
    @Comment("经办人")
    private String jbr;
    @Comment("联系电话")
    private String jbrLxdh;
    @Comment("单位地址")
    private String dwdz;
    @Comment("项目类别")
    private String xmlb;
    @Comment("特殊项目")
    private Integer tsxm;
    @Comment("产业类别")
    private String cylb;
    @Comment("启动条件")
    private String qdtj;
    /**
     * Areas are BigDecimal hectares, so planned and actual values stay exact when compared.
     */
    @Comment("拟用地规模（公顷）")
    private BigDecimal nydgm;
    @Comment("拟新增建设用地（公顷）")
    private BigDecimal nxzjsyd;
    @Comment("实际用地规模（公顷）")
    private BigDecimal sjydgm;
    @Comment("实际新增建设用地（公顷）")
    private BigDecimal sjxzjsyd;
    @Comment("甄别结果json")
    private String zbjg;
    @Comment("满足准入条件日期")
    private Date mzzrtjrq;
    @Comment("创建日期")
    private Date cjrq;
    /**
     * Null carries meaning here, marking a normal project, so it must not be swapped for a
     * default.
     */
    @Comment("数据来源 null正常项目 1历史办件 2规管数据")
    private String dataSources;
    @Comment("联系人邮箱")
    private String jbrYx;
    @Comment("建设规模及内容")
    private String jsgmjnr;
    /**
     * Planned dates are plain String, unlike the Date fields above, so no format is enforced.
     */
    @Comment("拟开工时间")
    private String nkgsj;
    @Comment("拟建成时间")
    private String njcsj;
}
