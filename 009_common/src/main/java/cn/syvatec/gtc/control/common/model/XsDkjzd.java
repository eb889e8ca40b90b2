package cn.syvatec.gtc.control.common.model;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 地块界址点
 *
 */
@Data
public class XsDkjzd {
    /**
     * 要素代码
     */
    private String ysdm;

    /**
     * 空间范围信息id主键
     */
    private String kjfwxxid;

    /**
     * 项目代码 单位内部的标识项目的内部代码
     */
    private String xmdm;

    /**
     * 电子监管号
     */
    private String dzjgh;

    /**
     * 地块编号
     */
    private String dkbh;

    /**
     * 区号
     */
    private Integer qh;

    /**
     * 界址点号
     */
    private String jzdh;

    /**
     * 点序号
     */
    private Integer dxh;

    /**
     * X坐标
     */
    private BigDecimal xzb;

    /**
     * Y坐标
     */
    private BigDecimal yzb;

    /**
     * 备注
     */
    private String bz;
}
