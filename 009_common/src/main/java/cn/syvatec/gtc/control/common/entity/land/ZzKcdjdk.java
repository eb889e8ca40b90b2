package cn.syvatec.gtc.control.common.entity.land;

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
 * 勘测定界地块
 */
@Entity
@Table(name = "ZZ_KCDJDK")
@Comment("勘测定界地块")
@Data
public class ZzKcdjdk implements Serializable {

    /**
     * 主键
     */
    @Id
    @Comment("主键")
    @Column(name = "KCDJDK_ID", length = 32)
    @TableId(value = "KCDJDK_ID", type = IdType.ASSIGN_UUID)
    private String kcdjdkId;

    /**
     * 呈报说明书id
     */
    @Comment("呈报说明书id")
    @Column(name = "CBSMS_ID", length = 32)
    private String cbsmsId;

    /**
     * 报件地块主键
     */
    @Comment("报件地块主键")
    @Column(name = "PL_ID", length = 32)
    private String plId;

    /**
     * 流程id
     */
    @Comment("流程id")
    @Column(name = "PROID", length = 32)
    private String proid;

    /**
     * 要素代码
     */
    @Comment("要素代码")
    @Column(name = "YSDM", length = 10)
    private String ysdm;

    /**
     * 勘测定界ID
     */
    @Comment("勘测定界ID")
    @Column(name = "KCDJID", length = 36)
    private String kcdjid;

    /**
     * 电子监管号
     */
    @Comment("电子监管号")
    @Column(name = "DZJGH", length = 19)
    private String dzjgh;

    /**
     * 地块编号
     */
    @Comment("地块编号")
    @Column(name = "DKBH", length = 100)
    private String dkbh;

    /**
     * 地块名称
     */
    @Comment("地块名称")
    @Column(name = "DKMC", length = 300)
    private String dkmc;

    /**
     * 县级行政区代码
     */
    @Comment("县级行政区代码")
    @Column(name = "XJXZQDM", length = 6)
    private String xjxzqdm;

    /**
     * 县级行政区名称
     */
    @Comment("县级行政区名称")
    @Column(name = "XJXZQMC", length = 30)
    private String xjxzqmc;

    /**
     * 空间位置
     */
    @Comment("空间位置")
    @Column(name = "KJWZ", length = 300)
    private String kjwz;

    /**
     * 范围类型
     */
    @Comment("范围类型")
    @Column(name = "FWLX", length = 50)
    private String fwlx;

    /**
     * 土地用途代码
     */
    @Comment("土地用途代码")
    @Column(name = "TDYTDM", length = 10)
    private String tdytdm;

    /**
     * 土地用途名称
     */
    @Comment("土地用途名称")
    @Column(name = "TDYTMC", length = 40)
    private String tdytmc;

    /**
     * 地块面积
     */
    @Comment("地块面积")
    @Column(name = "DKMJ", precision = 16, scale = 6)
    private BigDecimal dkmj;

    /**
     * 面积计量单位
     */
    @Comment("面积计量单位")
    @Column(name = "AREA_UNIT", length = 60)
    private String areaUnit;

    /**
     * 类型区分
     */
    @Comment("类型区分")
    @Column(name = "BUSI_TYPE",length = 30)
    private String busiType;
}
