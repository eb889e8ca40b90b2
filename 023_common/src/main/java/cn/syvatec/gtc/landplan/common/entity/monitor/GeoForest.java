package cn.syvatec.gtc.landplan.common.entity.monitor;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 森林资源
 */
@Data
@Entity
@Table(name = "GEO_FOREST")
@Comment(value = "森林资源")
public class GeoForest implements Serializable {

    /**
     * 主键
     */
    @Id
    @TableId("ID")
    @Comment(value = "主键")
    private String id;

    /**
     * 年度
     */
    private String nd;

    /**
     * 行政区代码
     */
    private String xzqdm;

    /**
     * 森林资源面积
     */
    private BigDecimal slzymj;

    /**
     * 森林蓄积量
     */
    private BigDecimal slxjl;

    /**
     * 森林覆盖率
     */
    private BigDecimal slfgl;
}
