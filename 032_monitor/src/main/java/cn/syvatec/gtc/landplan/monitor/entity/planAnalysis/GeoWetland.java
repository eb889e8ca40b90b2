/*
 * Holds one GEO_WETLAND row as a serializable bean for JPA and MyBatis-Plus, keyed by the string
 * ID column, with Lombok @Data supplying accessors, equals, hashCode and toString.
 */
package cn.syvatec.gtc.landplan.monitor.entity.planAnalysis;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Data
@Entity
@Table(name = "GEO_WETLAND")
@Comment("湿地资源")
public class GeoWetland implements Serializable {

    /**
     * 主键
     */
    @Id
    @TableId("ID")
    @Comment("主键")
    private String id;

    /**
     * 年份
     */
    private String nd;

    /**
     * 行政区代码
     */
    private String xzqdm;
    /**
     * This is an exact decimal like sdmj, so compare values with compareTo, because equals treats
     * 2.5 and 2.50 as different.
     */
    private BigDecimal sdbyl;

    /**
     * 湿地面积
     */
    private BigDecimal sdmj;

    /**
     * 湿地类型
     */
    private String sdType;
}
