/*
 * Maps a row of GEO_GHLL for JPA and MyBatis-Plus, both keyed on ID; Lombok @Data generates
 * accessors, equals, hashCode and toString.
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

@Entity
@Table(name = "GEO_GHLL")
@Comment("规划流量")
@Data
public class GeoGhll implements Serializable {
    @Id
    @TableId(value = "ID")
    private String id;
    /**
     * BigDecimal keeps the stored amount exact instead of rounding it like double.
     */
    private BigDecimal fkjsydgm;
    private String nd;
    private String xzqdm;
}
