/*
 * Maps one row of table T_JSYDGHXK in catalog public to a JPA entity holding construction project,
 * applicant and land-area data, with Lombok @Data supplying accessors, equals, hashCode and
 * toString.
 */
package cn.syvatec.gtc.common.domain.dw.mdb.entity.fdyth;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(catalog = "public", name = "T_JSYDGHXK")
@Data
public class JsInfo {
    /**
     * The uuid generator assigns this string key on persist, so new rows are saved with it left
     * null.
     */
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    String id;

    @Column
    String xmmc; //项目名称
    @Column
    String xzqdm; //行政区代码
    @Column
    String xzqmc; //行政区名称
    @Column
    String slbh; //受理编号
    @Column
    String xmbh; //项目编号
    @Column
    String jsdw; //建设单位
    @Column
    String jsdz; // 建设地址
    @Column
    String ydxz; //用地性质
    @Column
    String gcgm; //工程规模
    @Column
    String wrqkjclfa; //污染情况及处理方案
    @Column
    String ydyq; //用地要求
    @Column
    String sqdd; //申请地点
    /**
     * Both area columns share numeric(16,2): two decimal places, up to 14 integer digits, and a
     * 0.00 default in the generated DDL.
     */
    @Column(columnDefinition = "numeric(16,2) default '0.00'")
    private BigDecimal zghmj; //规划总用地面积
    @Column(columnDefinition = "numeric(16,2) default '0.00'")
    private BigDecimal kjsydmj; //可建设用地面积
    @Column
    String jslx; //建设类型
    @Column
    String jbr; //经办人
    @Column
    String jbrlxdh; //经办人联系电话
    @Column
    String bz; //备注

}
