package cn.syvatec.gtc.control.common.entity.zz;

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
import javax.persistence.Table;

import lombok.Data;

/**
 * 土地征收关联的增减挂钩项目区表
 */
@Entity
@Table(name = "ZZ_ZSGLZJGGXMQ")
@Comment(value = "土地征收关联的增减挂钩项目区")
@Data
public class ZzZsglzjggxmq implements Serializable {

    /**
     * 主键
     */
    @Id
    @Column(name = "ZSGLZJGGXMQ_ID", length = 32)
    @TableId(value = "ZSGLZJGGXMQ_ID",type = IdType.ASSIGN_UUID)
    @Comment(value = "主键")
    private String zsglzjggxmqId;

    /**
     * 流程id
     */
    @Column(name = "PROID", length = 32)
    @Comment(value = "流程id")
    private String proid;

    /**
     * 电子监管号
     */
    @Column(name = "DZJGH", length = 19)
    @Comment(value = "电子监管号")
    private String dzjgh;

    /**
     * 建新面积
     */
    @Column(name = "JXMJ", precision = 16, scale = 4)
    @Comment(value = "建新面积")
    private BigDecimal jxmj;

    /**
     * 批准时间
     */
    @Column(name = "PZSJ", columnDefinition="DATE")
    @Comment(value = "批准时间")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date pzsj;

    /**
     * 批准文号
     */
    @Column(name = "PZWH", length = 30)
    @Comment(value = "批准文号")
    private String pzwh;

    /**
     * 行政区代码
     */
    @Column(name = "XZQDM", length = 30)
    @Comment(value = "行政区代码")
    private String xzqdm;

    /**
     * 行政区名称
     */
    @Column(name = "XZQMC", length = 300)
    @Comment(value = "行政区名称")
    private String xzqmc;

    /**
     * 要素代码
     */
    @Column(name = "YSDM", length = 10)
    @Comment(value = "要素代码")
    private String ysdm;

    /**
     * 征地面积
     */
    @Column(name = "ZDMJ", precision = 16, scale = 4)
    @Comment(value = "征地面积")
    private BigDecimal zdmj;

    /**
     * 增减挂钩项目编号
     */
    @Column(name = "ZJGGXMBH", length = 300)
    @Comment(value = "增减挂钩项目编号")
    private String zjggxmbh;

    /**
     * 增减挂钩项目名称
     */
    @Column(name = "ZJGGXMMC", length = 300)
    @Comment(value = "增减挂钩项目名称")
    private String zjggxmmc;
}
