/*
 * Entity for table GEO_WETLAND that both JPA and MyBatis-Plus can map, with Lombok's @Data
 * generating accessors, equals, hashCode and toString over all six fields.
 */
package cn.syvatec.gtc.landplan.common.entity.monitor;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Entity
@Table(name = "GEO_WETLAND")
@Data
@Comment("湿地资源")
public class GeoWetland implements Serializable {

    @Id
    @TableId(value = "ID")
    @Comment("主键")
    private String id;
    private String nd;
    private String xzqdm;
    /**
     * BigDecimal keeps these figures exact, so sums and comparisons avoid floating-point rounding.
     */
    private BigDecimal sdbyl;
    private BigDecimal sdmj;
    private String sdType;

}
