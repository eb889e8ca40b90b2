/*
 * Maps a row of GEO_JGXL for JPA and MyBatis-Plus, keyed on ID; fields without @Column take the
 * default column names derived from their names.
 */
package cn.syvatec.gtc.landplan.monitor.entity.monitorWarning;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * @description 结构效率表
 */
@Entity
@Table(name = "GEO_JGXL")
@Comment("结构效率表")
@Data
public class GeoJgxl implements Serializable {
    @Id
    @TableId(value = "ID")
    @Comment(value = "主键")
    private String id;
    /**
     * BigDecimal keeps the stored value exact rather than rounding it like double.
     */
    private BigDecimal rjtdmj;
    private String nd;
    private String xzqdm;
    private String rjtdtype;


}
