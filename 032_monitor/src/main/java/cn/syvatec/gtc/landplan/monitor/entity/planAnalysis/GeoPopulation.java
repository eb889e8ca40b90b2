/*
 * Holds one GEO_POPULATION row as a serializable bean for JPA and MyBatis-Plus, keyed by the
 * string ID column, with Lombok @Data supplying accessors and field-by-field equality. The
 * population size is an exact BigDecimal, and the other three fields are plain strings.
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
@Table(name = "GEO_POPULATION")
@Comment("人口表")
public class GeoPopulation implements Serializable {

    /**
     * 主键
     */
    @Id
    @TableId("ID")
    @Comment("主键")
    private String id;

    /**
     * 人口规模
     */
    private BigDecimal rkgm;

    private String nd;

    private String xzqdm;

    private String rktype;
}
