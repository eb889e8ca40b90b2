package cn.syvatec.gtc.control.common.entity.land;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * @description: ZZ_JJXX 接件信息
 */
@Data
@Entity
@Comment("接件信息")
@Table(name = "ZZ_JJXX")
public class ZzJjxx implements Serializable {
    /**
     * ZZ_JJXX_ID 主键
     */
    @Id
    @Comment("主键")
    @Column(name = "ZZ_JJXX_ID", length = 32)
    @TableId(value = "ZZ_JJXX_ID", type = IdType.INPUT)
    private String zzJjxxId;

    /**
     * proid proid
     */
    @Comment("PROID")
    @Column(name = "PROID", length = 32)
    private String proid;

    /**
     * ysdm 要素代码
     */
    @Comment("要素代码")
    @Column(name = "YSDM", length = 10)
    private String ysdm;

    /**
     * dzjgh 电子监管号
     */
    @Comment("电子监管号")
    @Column(name = "DZJGH", length = 19)
    private String dzjgh;

    /**
     * xmmc 项目名称
     */
    @Comment("项目名称")
    @Column(name = "XMMC", length = 300)
    private String xmmc;

    /**
     * jjdw 接件单位
     */
    @Comment("接件单位")
    @Column(name = "JJDW", length = 50)
    private String jjdw;

    /**
     * jjrq 接件日期
     */
    @Comment("接件日期")
    @Column(name = "JJRQ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date jjrq;
}
