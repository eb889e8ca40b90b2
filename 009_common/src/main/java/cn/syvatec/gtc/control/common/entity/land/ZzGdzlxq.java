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
 * @description: ZZ_GDZLXQ 耕地质量详情
 */
@Data
@Entity
@Table(name = "ZZ_GDZLXQ")
@Comment("耕地质量详情")
public class ZzGdzlxq implements Serializable  {
    /**
     * GDZLXQ_ID 主键
     */
    @Id
    @Comment("主键")
    @Column(name = "GDZLXQ_ID", length = 32)
    @TableId(value = "GDZLXQ_ID", type = IdType.ASSIGN_UUID)
    private String gdzlxqId;

    /**
     * proid 流程id
     */
    @Comment("流程id")
    @Column(name = "PROID", length = 32)
    private String proid;

    /**
     * BCGDQK_ID 补充耕地情况主键
     */
    @Comment("补充耕地情况主键")
    @Column(name = "BCGDQK_ID", length = 32)
    private String bcgdqkId;

    /**
     * bzlscn 标准粮食产能
     */
    @Comment("标准粮食产能")
    @Column(name = "BZLSCN", precision = 16, scale = 2)
    private BigDecimal bzlscn;

    /**
     * dzjgh 电子监管号
     */
    @Comment("电子监管号")
    @Column(name = "DZJGH", length = 19)
    private String dzjgh;

    /**
     * gdmj 耕地面积
     */
    @Comment("耕地面积")
    @Column(name = "GDMJ", precision = 16, scale = 4)
    private BigDecimal gdmj;

    /**
     * gdzldb 耕地质量等别
     */
    @Comment("耕地质量等别")
    @Column(name = "GDZLDB", length = 32)
    private String gdzldb;

    /**
     * xzqdm 行政区代码
     */
    @Comment("行政区代码")
    @Column(name = "XZQDM", length = 300)
    private String xzqdm;

    /**
     * xzqmc 行政区名称
     */
    @Comment("行政区名称")
    @Column(name = "XZQMC", length = 300)
    private String xzqmc;

    /**
     * ysdm 要素代码
     */
    @Comment("要素代码")
    @Column(name = "YSDM", length = 10)
    private String ysdm;

    /**
     * mj 面积
     */
    @Comment("面积")
    @Column(name = "MJ", precision = 16, scale = 6)
    private BigDecimal mj;

    /**
     * stmj 水田面积
     */
    @Comment("水田面积")
    @Column(name = "STMJ", precision = 16, scale = 6)
    private BigDecimal stmj;

}
