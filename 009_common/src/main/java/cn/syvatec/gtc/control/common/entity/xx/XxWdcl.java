/*
 * Maps one row of table XX_WDCL through JPA and MyBatis-Plus annotations, with Lombok @Data
 * supplying accessors and value-based equals and hashCode.
 */
package cn.syvatec.gtc.control.common.entity.xx;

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
 * <p>
 * 文档材料
 * </p>
 *
 */
@Entity
@Table(name = "XX_WDCL")
@Comment("文档材料")
@Data
public class XxWdcl implements Serializable {

    /**
     * IdType.ASSIGN_UUID lets MyBatis-Plus fill an empty wdclId on insert with a 32-character
     * dashless UUID, which exactly fits the column length of 32.
     */
    @Id
    @Comment("主键")
    @Column(name = "WDCL_ID", length = 32)
    @TableId(value = "WDCL_ID", type = IdType.ASSIGN_UUID)
    private String wdclId;

    @Comment("流程id")
    @Column(name = "PROID", length = 32)
    private String proid;

    @Comment("材料代码")
    @Column(name = "CLDM", length = 10)
    private String cldm;

    @Comment("材料名称")
    @Column(name = "CLMC", length = 300)
    private String clmc;

    @Comment("电子监管号")
    @Column(name = "DZJGH", length = 19)
    private String dzjgh;

    @Comment("要素代码")
    @Column(name = "YSDM", length = 10)
    private String ysdm;

}
