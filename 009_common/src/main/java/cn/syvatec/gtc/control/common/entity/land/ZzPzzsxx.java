/*
 * JPA entity for table ZZ_PZZSXX, holding approved land-acquisition records: the approval, dates,
 * affected population, costs, area and resettlement amounts. The fields carry both JPA mappings,
 * which define the column layout, and MyBatis-Plus mappings, which control id generation and
 * update behaviour. Lombok @Data generates the accessors, equals, hashCode and toString. The class
 * holds no logic of its own.
 */
package cn.syvatec.gtc.control.common.entity.land;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * @description: 批准征收信息实体类
 **/

@Entity
@Table(name = "ZZ_PZZSXX")
@Comment(value = "批准征收信息")
@Data
public class ZzPzzsxx implements Serializable {
    /**
     * When a row is inserted through MyBatis-Plus with no id set, ASSIGN_UUID fills the key with a
     * hyphen-free UUID. That value is 32 characters long, which is why the column length is 32.
     */
    @Id
    @Comment(value = "主键")
    @Column(name = "PZZSXX_ID", length = 32)
    @TableId(value = "PZZSXX_ID", type = IdType.ASSIGN_UUID)
    private String pzzsxxId;

    @Comment(value = "流程id")
    @Column(name = "PROID", length = 32)
    private String proid;

    @Comment(value = "电子监管号")
    @Column(name = "DZJGH", length = 19)
    private String dzjgh;

    /**
     * FieldStrategy.IGNORED makes MyBatis-Plus updates write this column even when the value is
     * null, so a null date clears the stored date. Other fields follow the global update strategy
     * instead.
     */
    @Comment(value = "上报日期")
    @Column(name = "SBRQ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date sbrq;

    @Comment(value = "是否涉及信访、复议和诉讼")
    @Column(name = "SFXFFYSS", length = 2)
    private String sfxffyss;

    @Comment(value = "涉及补偿安置人口")
    @Column(name = "SJBCAZRK", length = 10)
    private Integer sjbcazrk;

    @Comment(value = "涉及补偿安置农业人口")
    @Column(name = "SJBCAZNYRK", length = 10)
    private Integer sjbcaznyrk;

    /**
     * Precision 18 with scale 6 allows up to 12 digits before the decimal point and 6 after it.
     */
    @Comment(value = "涉及征地总费用")
    @Column(name = "SJZDZFY",precision = 18,scale = 6)
    private BigDecimal sjzdzfy;

    /**
     * Updates also write this date when it is null, the same as for sbrq.
     */
    @Comment(value = "受理日期")
    @Column(name = "SLRQ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date slrq;

    @Comment(value = "审批类型")
    @Column(name = "SPLX", length = 1)
    private String splx;

    @Comment(value = "行政区代码")
    @Column(name = "XZQDM", length = 30)
    private String xzqdm;

    @Comment(value = "行政区名称")
    @Column(name = "XZQMC", length = 300)
    private String xzqmc;

    @Comment(value = "要素代码")
    @Column(name = "YSDM", length = 10)
    private String ysdm;

    /**
     * Precision 16 with scale 4 allows values up to 12 integer digits, for example
     * 123456789012.3456.
     */
    @Comment(value = "征地总面积")
    @Column(name = "ZDZMJ", precision = 16, scale = 4)
    private BigDecimal zdzmj;

    /**
     * This date is also written on update even when null, so clearing it in the entity clears the
     * column.
     */
    @Comment(value = "政府受理时间")
    @Column(name = "ZFSLSJ", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date zfslsj;

    @Comment(value = "涉及补偿安置劳动人口")
    @Column(name = "SJBCAZLDRK", length = 10)
    private Integer sjbcazldrk;

    @Comment(value = "涉及单位个数")
    @Column(name = "SJDWGS",precision = 16,scale = 4)
    private BigDecimal sjdwgs;

    @Comment(value = "区片类别")
    @Column(name = "QPLB", length = 50)
    private String qplb;

    @Comment(value = "区片价格")
    @Column(name = "QPJD", precision = 16,scale = 4)
    private BigDecimal qpjd;

    @Comment(value = "其他补偿情况")
    @Column(name = "QTBCQK", length = 100)
    private String qtbcqk;

    @Comment(value = "安置途径")
    @Column(name = "AZTJ", length = 100)
    private String aztj;

    /**
     * Scale 6 within precision 16 leaves 10 integer digits. The four settlement amounts below use
     * the same size.
     */
    @Comment(value = "发放安置补偿费")
    @Column(name = "FAANBCF", precision = 16, scale = 6)
    private BigDecimal faanbcf;

    @Comment(value = "农业安置")
    @Column(name = "NYAZ",precision = 16,scale = 6)
    private BigDecimal nyaz;

    @Comment(value = "社会保障安置")
    @Column(name = "SHBZAZ",precision = 16,scale = 6)
    private BigDecimal shbzaz;

    @Comment(value = "留地留物业安置")
    @Column(name = "LDLWYAZ",precision = 16,scale = 6)
    private BigDecimal ldlwyaz;

    @Comment(value = "征地款入股安置")
    @Column(name = "ZDKRGAZ",precision = 16,scale = 6)
    private BigDecimal zdkrgaz;

}
