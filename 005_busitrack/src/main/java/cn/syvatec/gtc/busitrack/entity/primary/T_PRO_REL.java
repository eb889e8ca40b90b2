package cn.syvatec.gtc.busitrack.entity.primary;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Data;
import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;

/**
 * 项目关系表
 *
 */
@Entity
@Table(schema = "public", name = "T_PRO_REL")
@Data
public class T_PRO_REL {
    /**
     * id
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    /**
     * 批次字段
     */
    @Column(columnDefinition = "varchar(32) ")
    private String PRO_ID;

    /**
     * 关联批次id
     */
    @Column(columnDefinition = "varchar(32) ")
    private String PRO_ID_REL;

    /**
     * 业务类型
     */
    @Column(columnDefinition = "varchar(10)")
    private String YWLX;

    /**
     * 业务关联名称
     */
    @Column(columnDefinition = "varchar(50) ")
    private String YWGLBMC;

    /**
     * 备注
     */
    @Column(columnDefinition = "varchar(200) ")
    private String BZ;

    /**
     * 创建时间
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(updatable = false)
    @CreationTimestamp
    protected Date CREATETIME;

    /**
     * 更新时间
     */
    @UpdateTimestamp
    @Temporal(TemporalType.TIMESTAMP)
    protected Date UPDATETIME;
}
