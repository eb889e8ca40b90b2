/*
 * JPA entity and MyBatis-Plus mapping for table GT_GHGKYQ: one row holds the planning control
 * limits for a parcel within a process. For each of floor area ratio, building height, building
 * density and green ratio, it holds an upper and a lower bound, each with a short tag column.
 * Lombok @Data generates the accessors, equals, hashCode and toString.
 */
package cn.syvatec.gtc.control.common.entity.ghtj;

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
 * @Description 规划管控要求
 */
@Entity
@Table(name = "GT_GHGKYQ")
@Comment("规划管控要求（GT_GHGKYQ）")
@Data
public class GtGhgkyq implements Serializable {

    @Id
    @Column(length = 32, name = "XX_ID")
    @Comment("主键")
    @TableId(value = "XX_ID", type = IdType.ASSIGN_UUID)
    private String xxId;

    @Column(length = 32, name = "PROID")
    @Comment("流程id")
    private String proid;

    @Column(length = 200, name = "DKBH")
    @Comment("地块编号")
    private String dkbh;

    @Column(length = 50, name = "YDXZ")
    @Comment("用地性质")
    private String ydxz;

    /**
     * Precision 12, scale 4 leaves 8 integer digits, so the largest value is 99999999.9999.
     */
    @Column(precision = 12, scale = 4, name = "YDMJ")
    @Comment("用地面积")
    private BigDecimal ydmj;

    @Column(precision = 12, scale = 4, name = "JZMJ")
    @Comment("建筑面积")
    private BigDecimal jzmj;

    /**
     * This and every following bound use precision 8, scale 3, allowing at most 99999.999.
     */
    @Column(precision = 8, scale = 3, name = "RJLGX")
    @Comment("容积率高限")
    private BigDecimal rjlgx;

    @Column(precision = 8, scale = 3, name = "RJLDX")
    @Comment("容积率低限")
    private BigDecimal rjldx;

    @Column(precision = 8, scale = 3, name = "JZGDGX")
    @Comment("建筑高度高限")
    private BigDecimal jzgdgx;

    @Column(precision = 8, scale = 3, name = "JZGDDX")
    @Comment("建筑高度低限")
    private BigDecimal jzgddx;

    @Column(precision = 8, scale = 3, name = "JZMDGX")
    @Comment("建筑密度高限")
    private BigDecimal jzmdgx;

    @Column(precision = 8, scale = 3, name = "JZMDDX")
    @Comment("建筑密度低限")
    private BigDecimal jzmddx;

    @Column(precision = 8, scale = 3, name = "LDLGX")
    @Comment("绿地率高限")
    private BigDecimal ldlgx;

    @Column(precision = 8, scale = 3, name = "LDLDX")
    @Comment("绿地率低限")
    private BigDecimal ldldx;

    /**
     * Each tag is at most 5 characters and sits beside the bound its name pairs with, such as
     * MINRJLTAG with RJLDX.
     */
    @Column(length = 5, name = "MINRJLTAG")
    @Comment("容积率低限标识")
    private String minrjltag;

    @Column(length = 5, name = "MAXRJLTAG")
    @Comment("容积率高限标识")
    private String maxrjltag;

    @Column(length = 5, name = "MINLDLTAG")
    @Comment("绿地率低限标识")
    private String minldltag;

    @Column(length = 5, name = "MAXLDLTAG")
    @Comment("绿地率高限标识")
    private String maxldltag;

    @Column(length = 5, name = "MINJZGDTAG")
    @Comment("建筑高度低限标识")
    private String minjzgdtag;

    @Column(length = 5, name = "MAXJZGDTAG")
    @Comment("建筑高度高限标识")
    private String maxjzgdtag;

    @Column(length = 5, name = "MINJZMDTAG")
    @Comment("建筑密度低限标识")
    private String minjzmdtag;

    @Column(length = 5, name = "MAXJZMDTAG")
    @Comment("建筑密度高限标识")
    private String maxjzmdtag;

}
