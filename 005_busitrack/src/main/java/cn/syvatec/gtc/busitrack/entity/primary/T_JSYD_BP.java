package cn.syvatec.gtc.busitrack.entity.primary;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;

import lombok.Data;
import org.hibernate.annotations.GenericGenerator;

/**
 * 建设用地报批实体类
 *
 */
@Entity
@Table(schema = "public", name = "T_JSYD_BP")
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE)
@Data
public class T_JSYD_BP {
    /**
     * 批次批文id
     */
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    @Column(columnDefinition = "varchar(32) ")
    private String PRO_ID;

    /**
     * 事项id
     */
    @NotBlank(message = "SXID不能为空")
    @Column(nullable = false, length = 50)
    private String SXID;

    /**
     * 项目编号
     */
    @NotBlank(message = "XMBH不能为空")
    @Column(nullable = false, length = 50)
    private String XMBH;

    /**
     * 事项编号
     */
    @NotBlank(message = "SXBH不能为空")
    @Column(nullable = false, length = 50)
    private String SXBH;

    /**
     * 申报单位
     */
    @Column(length = 100)
    private String UNIT_NAME;

    /**
     * 行政区划代码
     */
    @Column(length = 9)
    private String REGIONCODE;

    /**
     * 批次名称
     */
    @NotBlank(message = "PCMC不能为空")
    @Column(nullable = false, length = 255)
    private String PCMC;

    /**
     * 申请类型
     */
    @NotBlank(message = "APP_TYPE不能为空")
    @Column(nullable = false, length = 20)
    private String APP_TYPE;

    /**
     * 批复面积
     */
    @Column(precision = 38, scale = 4)
    private BigDecimal PFMJ;

    /**
     * 批准文件号
     */
    @Column(length = 255)
    private String PZWH;

    /**
     * 批准日期
     */
    @Column
    private Date PZRQ;

    /**
     * 批准机关
     */
    @Column(length = 20)
    private String PZJG;

    /**
     * 项目状态
     */
    @NotBlank(message = "XMZT不能为空")
    @Column(nullable = false, length = 10)
    private String XMZT;
}
