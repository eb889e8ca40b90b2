/*
 * Data holder carrying one record's text codes and names, BigDecimal areas and a Date. Lombok
 * @Data generates getters, setters, equals, hashCode and toString, and each field carries a
 * @Comment label naming its meaning.
 */
package cn.syvatec.gtc.control.common.model;

import cn.syvatec.gtc.control.core.annotation.Comment;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Lob;

@Data
public class XsXkxxModel {

    @Comment(value = "主键")
    private String xkxxId;
    @Comment(value = "电子监管号")
    private String dzjgh;
    @Comment(value = "流程id")
    private String proid;
    @Comment(value = "项目代码")
    private String xmdm;
    @Comment(value = "行政区名称")
    private String xzqmc;
    @Comment(value = "行政区代码")
    private String xzqdm;
    @Lob
    @Comment(value = "申请单位")
    private String sqdw;
    @Comment(value = "统一社会信用代码")
    private String tyshxydm;
    @Comment(value = "土地用途代码")
    private String tdytdm;
    @Comment(value = "土地用途名称")
    private String tdytmc;
    /**
     * Areas use BigDecimal to keep exact decimal values; every field starts null, with no default
     * of zero.
     */
    @Comment(value = "核减面积")
    private BigDecimal hjmj;
    @Comment(value = "核减农用地面积")
    private BigDecimal hjnydmj;
    @Comment(value = "核减耕地面积")
    private BigDecimal  hjgdmj;
    @Comment(value = "核减永久基本农田")
    private BigDecimal hjynmj;
    @Comment(value = "用地面积")
    private BigDecimal xkydmj;
    @Comment(value = "建设规模")
    private String jsgm;
    @Comment(value = "许可类型")
    private String xklx;
    @Comment(value = "预审行政区名称")
    private String ysxzqmc;
    @Comment(value = "预审行政区代码")
    private String ysxzqdm;
    @Comment(value = "预审单位")
    private String ysdw;
    @Comment(value = "预审日期")
    private Date ysrq;
    @Comment(value = "审批类型")
    private String splx;

}
