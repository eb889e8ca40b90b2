/*
 * Maps one row of table GEO_FOCUS_MINING as a JPA entity, with the key also marked for
 * MyBatis-Plus; Lombok @Data generates accessors, equals, hashCode and toString.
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
@Table(name = "GEO_FOCUS_MINING")
@Comment("重点矿区表")
@Data
public class GeoFocusMining implements Serializable{

    @Id
    @TableId(value = "ID")
    @Comment("主键")
    private String id;

    private String nd;

    private String xzqdm;

    private Long bsm;

    private String zdkqbh;

    private String zdkqmc;

    /**
     * BigDecimal keeps the stored decimal value exact.
     */
    private BigDecimal kqmj;

    private String zykcmc;

    private String ysdm;

    private String szxzq;

    private String szxzqdm;

    private String zykcdm;

    private String zykccl;

    private String kqlx;

    private String ghq;

    private String bz;


}
