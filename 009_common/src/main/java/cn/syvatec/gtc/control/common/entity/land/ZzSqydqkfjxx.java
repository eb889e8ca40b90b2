/*
 * Maps one row of table ZZ_SQYDQKFJXX, which holds extra area figures for a land-use application,
 * keyed by a UUID and linked to an electronic supervision number and a process instance id. Areas
 * are BigDecimal columns with precision 16 and scale 4: up to 12 digits before the point and 4
 * after, so 123.4567 fits but 123.45678 does not fit exactly. Region code and name are free
 * strings of up to 300 characters.
 */
package cn.syvatec.gtc.control.common.entity.land;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Data
@Entity
@Table(name = "ZZ_SQYDQKFJXX")
@Comment(value = "申请用地情况附加信息")
public class ZzSqydqkfjxx implements Serializable {
    @Id
    @Column(name = "SQYDQKFJXX_ID", length = 32)
    @Comment("主键")
    @TableId(value = "SQYDQKFJXX_ID", type = IdType.ASSIGN_UUID)
    private String sqydqkfjxxId;

    /**
    * 电子监管号
    */
    @Column(name = "DZJGH", length = 19)
    @Comment(value = "电子监管号")
    private String dzjgh;

    /**
    * 流程实例id
    */
    @Column(name = "PROID", length = 50)
    @Comment(value = "流程实例id")
    private String proid;

    /**
    * 使用集体草地面积
    */
    @Column(name = "SYJTCDMJ", precision = 16, scale = 4)
    @Comment(value = "使用集体草地面积")
    private BigDecimal syjtcdmj;

    /**
    * 使用集体林地面积
    */
    @Column(name = "SYJTLDMJ", precision = 16, scale = 4)
    @Comment(value = "使用集体林地面积")
    private BigDecimal syjtldmj;

    /**
    * 使用集体其他农用地面积
    */
    @Column(name = "SYJTQTNYDMJ", precision = 16, scale = 4)
    @Comment(value = "使用集体其他农用地面积")
    private BigDecimal syjtqtnydmj;

    /**
    * 使用集体园地面积
    */
    @Column(name = "SYJTYDMJ", precision = 16, scale = 4)
    @Comment(value = "使用集体园地面积")
    private BigDecimal syjtydmj;

    /**
    * 行政区代码
    */
    @Column(name = "XZQDM", length = 300)
    @Comment(value = "行政区代码")
    private String xzqdm;

    /**
    * 行政区名称
    */
    @Column(name = "XZQMC", length = 300)
    @Comment(value = "行政区名称")
    private String xzqmc;

    /**
    * 用地总面积
    */
    @Column(name = "YDZMJ", precision = 16, scale = 4)
    @Comment(value = "用地总面积")
    private BigDecimal ydzmj;

    /**
    * 要素代码
    */
    @Column(name = "YSDM", length = 10)
    @Comment(value = "要素代码")
    private String ysdm;

    /**
    * 占用国有草地面积
    */
    @Column(name = "ZYGYCDMJ", precision = 16, scale = 4)
    @Comment(value = "占用国有草地面积")
    private BigDecimal zygycdmj;

    /**
    * 占用国有林地面积
    */
    @Column(name = "ZYGYLDMJ", precision = 16, scale = 4)
    @Comment(value = "占用国有林地面积")
    private BigDecimal zygyldmj;

    /**
    * 占用国有其他农用地面积
    */
    @Column(name = "ZYGYQTNYDMJ", precision = 16, scale = 4)
    @Comment(value = "占用国有其他农用地面积")
    private BigDecimal zygyqtnydmj;

    /**
    * 占用国有园地面积
    */
    @Column(name = "ZYGYYDMJ", precision = 16, scale = 4)
    @Comment(value = "占用国有园地面积")
    private BigDecimal zygyydmj;
}
