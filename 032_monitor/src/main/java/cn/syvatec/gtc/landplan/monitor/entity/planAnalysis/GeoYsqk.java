/*
 * Entity for table GEO_YSQK: each row holds a BigDecimal water-use figure, a year and an
 * administrative-area code, and Lombok generates the accessors.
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

/**
 * 用水情况
 */
@Data
@Entity
@Table(name = "GEO_YSQK")
@Comment("用水情况")
public class GeoYsqk implements Serializable {
    /**
     * ID is the key column under both JPA and MyBatis-Plus.
     */
    @Id
    @TableId("ID")
    private String id;
    //人均用水量
    private BigDecimal rjysl;
    //年度
    private String nd;
    //行政区代码
    private String xzqdm;
}
