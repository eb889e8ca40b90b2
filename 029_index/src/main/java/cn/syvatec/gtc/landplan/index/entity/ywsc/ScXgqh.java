/*
 * Maps rows of the SC_XGQH table to a Lombok bean of ten string fields, each declared as
 * varchar(255).
 */
package cn.syvatec.gtc.landplan.index.entity.ywsc;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;

import lombok.Data;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "SC_XGQH")
@Comment("修改前后叠加擦除逻辑")
@Data
public class ScXgqh {
    @TableId
    private String id;

    @Column(name = "mc", columnDefinition = "varchar(255)")
    private String mc;

    /**
     * Lombok builds accessor names from the field name as written, so this field yields
     * getTdytq_xg and setTdytq_xg, and the other underscored fields follow the same pattern.
     */
    @Column(name = "tdytq_xg", columnDefinition = "varchar(255)")
    private String tdytq_xg;

    @Column(name = "tdytq_q", columnDefinition = "varchar(255)")
    private String tdytq_q;

    /**
     * The _q and _h suffixes split these fields into two parallel groups, with tdytq and jsydgzq
     * each appearing in both.
     */
    @Column(name = "jsydgzq_q", columnDefinition = "varchar(255)")
    private String jsydgzq_q;

    @Column(name = "tdytq_h", columnDefinition = "varchar(255)")
    private String tdytq_h;

    @Column(name = "jsydgzq_h", columnDefinition = "varchar(255)")
    private String jsydgzq_h;

    @Column(name = "retainlayer", columnDefinition = "varchar(255)")
    private String retainlayer;

    @Column(name = "multiplelayer", columnDefinition = "varchar(255)")
    private String multiplelayer;

    @Column(name = "xzqdm", columnDefinition = "varchar(255)")
    private String xzqdm;

    @Column(name = "xmbh", columnDefinition = "varchar(255)")
    private String xmbh;
}
