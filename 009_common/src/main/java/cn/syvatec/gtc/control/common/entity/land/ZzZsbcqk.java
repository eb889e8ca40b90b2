/*
 * Maps one compensation record to table ZZ_ZSBCQK for both JPA and MyBatis-Plus, so each field
 * carries a column mapping that both frameworks can read. Lombok generates the accessors, and
 * Serializable lets instances cross process or session boundaries. Money and area amounts use
 * BigDecimal to keep exact decimal values, while standards, codes and names are plain strings with
 * fixed maximum lengths.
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

/**
 * Lombok builds getters, setters, equals, hashCode and toString from every field, so two records
 * compare equal only when all fields, including the key, match.
 */
@Data
@Entity
@Table(name = "ZZ_ZSBCQK")
@Comment("征收补偿情况")
public class ZzZsbcqk implements Serializable {
    @Id
    @Comment("主键")
    @Column(name = "ZSBCQK_ID", length = 32)
    @TableId(value = "ZSBCQK_ID", type = IdType.ASSIGN_UUID)
    private String zsbcqkId;

    /**
     * Holds a 32-character identifier, the same width as this table's own key, as does proid
     * below.
     */
    @Comment("征收土地方案ID")
    @Column(name="RSC_RELID",length = 32)
    private String rscRelid;

    @Comment("流程id")
    @Column(name = "PROID", length = 32)
    private String proid;

    /**
     * Precision 16 with scale 6 leaves 10 integer digits and 6 decimals, so 1234567890.123456 fits
     * but 12345678901 does not; every BigDecimal amount in this class uses the same layout.
     */
    @Comment("安置补助费")
    @Column(name="AZBZF",precision = 16,scale = 6)
    private BigDecimal azbzf;

    @Comment("被征地农民社会保障费")
    @Column(name="BZDNMSHBZF",precision = 16,scale = 6)
    private BigDecimal bzdnmshbzf;

    @Comment("地上附着物补偿费")
    @Column(name="DSFZWBCF",precision = 16,scale = 6)
    private BigDecimal dsfzwbcf;

    @Comment("电子监管号")
    @Column(name="DZJGH",length = 19)
    private String dzjgh;

    @Comment("临时安置等其他费用")
    @Column(name="LSAZDQTFY",precision = 16,scale = 6)
    private BigDecimal lsazdqtfy;

    @Comment("青苗补偿费")
    @Column(name="QMBCF",precision = 16,scale = 6)
    private BigDecimal qmbcf;

    /**
     * Kept as text of up to 30 characters rather than a number, so the value is stored exactly as
     * written instead of being parsed.
     */
    @Comment("区片综合地价标准（幅度")
    @Column(name="QPZHDJBZ",length = 30)
    private String qpzhdjbz;

    @Comment("被征地农民人数")
    @Column(name="BZDNMS")
    private Integer bzdnms;

    @Comment("涉及补偿安置人数")
    @Column(name="SJAZRS")
    private Integer sjazrs;

    @Comment("土地补偿费")
    @Column(name="TDBCF",precision = 16,scale = 6)
    private BigDecimal tdbcf;

    @Comment("享受社保补贴人数")
    @Column(name="XSSBBTRS",length = 0)
    private Integer xssbbtrs;

    @Comment("行政区代码")
    @Column(name="XZQDM",length = 30)
    private String xzqdm;

    @Comment("行政区名称")
    @Column(name="XZQMC",length = 300)
    private String xzqmc;

    @Comment("要素代码")
    @Column(name="YSDM",length = 10)
    private String ysdm;

    @Comment("征地总费用（含社保）")
    @Column(name="ZDZFY",precision = 16,scale = 6)
    private BigDecimal zdzfy;

    @Comment("备注")
    @Column(name="BZ",length = 3000)
    private String bz;

    @Comment("符合征地类型")
    @Column(name="FHZDLX",length = 10)
    private String fhzdlx;

    @Comment("农用地面积")
    @Column(name="NYDMJ",precision = 16,scale = 6)
    private BigDecimal nydmj;

    @Comment("农用地征地补偿费用标准")
    @Column(name="NYDZDBCFYBZ",length = 400)
    private String nydzdbcfybz;

    @Comment("农用地实际补偿标准")
    @Column(name="NYDSJBCBZ",length = 400)
    private String nydsjbcbz;

    @Comment("农用地征地补偿费用")
    @Column(name="NYDZDBCFY",precision = 16,scale = 6)
    private BigDecimal nydzdbcfy;

    @Comment("建设用地面积")
    @Column(name="JSYDMJ",precision = 16,scale = 6)
    private BigDecimal jsydmj;

    @Comment("建设用地补偿费用标准")
    @Column(name="JSYDSJBCFYBZ",length = 400)
    private String jsydsjbcfybz;

    @Comment("建设用地实际补偿标准")
    @Column(name="JSYDSJBCBZ",length = 400)
    private String jsydsjbcbz;

    @Comment("建设用地征地补偿费用")
    @Column(name="JSYDZDBCFY",precision = 16,scale = 6)
    private BigDecimal jsydzdbcfy;

    @Comment("未利用地面积")
    @Column(name="WLYDMJ",precision = 16,scale = 6)
    private BigDecimal wlydmj;

    @Comment("未利用地补偿费用标准")
    @Column(name="WLYDBCFYBZ",length = 400)
    private String wlydbcfybz;

    @Comment("未利用地实际补偿标准")
    @Column(name="WLYDSJBCBZ",length = 400)
    private String wlydsjbcbz;

    @Comment("未利用地征地补偿费用")
    @Column(name="WLYDBCFY",precision = 16,scale = 6)
    private BigDecimal wlydbcfy;

    @Comment("征地前人均耕地")
    @Column(name="ZDQRJGD",length = 50)
    private String zdqrjgd;

    @Comment("征地后人均耕地")
    @Column(name="ZDHRJGD",length = 50)
    private String zdhrjgd;

    /**
     * Unlike the other head counts, which are Integer, this count is a BigDecimal with the same
     * 16,6 layout as the money fields.
     */
    @Comment("需安置劳动力人数")
    @Column(name="XAZLDLRS",precision = 16,scale = 6)
    private BigDecimal xazldlrs;

    @Comment("社会保障安置")
    @Column(name="SHBZAZ",precision = 16,scale = 6)
    private BigDecimal shbzaz;

    @Comment("留地留物业安置")
    @Column(name="LDLWYAZ",precision = 16,scale = 6)
    private BigDecimal ldlwyaz;

    @Comment("征地款入股安置")
    @Column(name="ZDKRGAZ",precision = 16,scale = 6)
    private BigDecimal zdkrgaz;

    @Comment("发放安置补偿费")
    @Column(name="FAANBCF",precision = 16,scale = 6)
    private BigDecimal faanbcf;

    @Comment("农业安置")
    @Column(name="NYAZ",precision = 16,scale = 6)
    private BigDecimal nyaz;

    @Comment("地类面积")
    @Column(name="DLMJ",precision = 16,scale = 6)
    private BigDecimal dlmj;

    /**
     * Alongside this code, the entity also has separate area and fee fields for each category
     * (nydmj, jsydmj, wlydmj) plus the generic dlmj.
     */
    @Comment("类型区分NYD:农用地，WLYD:未利用地，JSYD：建设用地")
    @Column(name="TYPE",length = 12)
    private String type;

    /**
     * Free text of up to 400 characters, the same width as the compensation-standard strings.
     */
    @Comment("涉及单位")
    @Column(name="SJDW",length = 400)
    private String sjdw;
}
