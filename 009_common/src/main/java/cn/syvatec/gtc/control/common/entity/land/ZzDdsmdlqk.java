/*
 * Maps one row of the ZZ_DDSMDLQK table to a plain entity that both JPA annotations and
 * MyBatis-Plus annotations describe. It holds a string key, a PROID value, code and region text
 * columns, and a series of area figures kept as BigDecimal. Lombok @Data generates the accessors,
 * equals, hashCode and toString, so the class has no hand-written behaviour. Values pass between
 * the database and callers unchanged.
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
@Comment(value = "单独说明地类情况")
@Table(name = "ZZ_DDSMDLQK")
public class ZzDdsmdlqk implements Serializable {

    @Id
    @TableId(value = "ZZ_DDSMDLQK_ID", type = IdType.INPUT)
    @Column(name = "ZZ_DDSMDLQK_ID", length = 32)
    @Comment(value = "主键")
    private String zzDdsmdlqkId;

    @Column(name = "PROID", length = 32)
    @Comment(value = "PROID")
    private String proid;

    @Column(name = "YSDM", length = 10)
    @Comment(value = "要素代码")
    private String ysdm;

    @Column(name = "DZJGH", length = 19)
    @Comment(value = "电子监管号")
    private String dzjgh;

    /**
     * The code and name columns are both declared 300 characters wide, much wider than the other
     * text columns.
     */
    @Column(name = "XZQDM", length = 300)
    @Comment(value = "行政区代码")
    private String xzqdm;

    @Column(name = "XZQMC", length = 300)
    @Comment(value = "行政区名称")
    private String xzqmc;

    /**
     * Precision 18 with scale 4 leaves 14 digits before the decimal point and 4 after. For
     * example, 12345678901234.5678 fits exactly. The same layout applies to every area field down
     * to qtnydzsgdmj.
     */
    @Column(name = "XZNYDYPFMJ", precision = 18, scale = 4)
    @Comment(value = "现状农用地中已取得用地批复面积")
    private BigDecimal xznydypfmj;

    @Column(name = "XZGDYPFMJ", precision = 18, scale = 4)
    @Comment(value = "现状耕地中已取得用地批复面积")
    private BigDecimal xzgdypfmj;

    @Column(name = "XZWLYDYPFMJ", precision = 18, scale = 4)
    @Comment(value = "现状未利用地中已取得用地批复面积")
    private BigDecimal xzwlydypfmj;

    @Column(name = "WHFSXZMJ", precision = 18, scale = 4)
    @Comment(value = "无合法手续需要追溯违法用地总面积")
    private BigDecimal whfsxzmj;

    @Column(name = "WFZSGDMJ", precision = 18, scale = 4)
    @Comment(value = "违法用地追溯为耕地面积")
    private BigDecimal wfzsgdmj;

    @Column(name = "WFZSQTNYDMJ", precision = 18, scale = 4)
    @Comment(value = "违法用地追溯为其他农用地面积")
    private BigDecimal wfzsqtnydmj;

    @Column(name = "WFZSWLYDMJ", precision = 18, scale = 4)
    @Comment(value = "违法用地追溯为未利用地面积")
    private BigDecimal wfzswlydmj;

    @Column(name = "QTZSQTNYDMJ", precision = 18, scale = 4)
    @Comment(value = "其他追溯为其他农用地面积")
    private BigDecimal qtzsqtnydmj;

    @Column(name = "QTZSWLYDMJ", precision = 18, scale = 4)
    @Comment(value = "其他追溯为未利用地面积")
    private BigDecimal qtzswlydmj;

    @Column(name = "WJQTNYDMJ", precision = 18, scale = 4)
    @Comment(value = "未落实进出平衡其他农用地面积")
    private BigDecimal wjqtnydmj;

    @Column(name = "WJSKYMMJ", precision = 18, scale = 4)
    @Comment(value = "未落实进出平衡水库淹没用地")
    private BigDecimal wjskymmj;

    @Column(name = "YMQYDMJ", precision = 18, scale = 4)
    @Comment(value = "水库淹没区用地面积")
    private BigDecimal ymqydmj;

    @Column(name = "YMQGDMJ", precision = 18, scale = 4)
    @Comment(value = "水库淹没区耕地面积")
    private BigDecimal ymqgdmj;

    @Column(name = "YMQNYDMJ", precision = 18, scale = 4)
    @Comment(value = "水库淹没区农用地面积")
    private BigDecimal ymqnydmj;

    @Column(name = "YMQWLYDMJ", precision = 18, scale = 4)
    @Comment(value = "水库淹没区未利用地面积")
    private BigDecimal ymqwlydmj;

    @Column(name = "YMQDPGDMJ", precision = 18, scale = 4)
    @Comment(value = "水库淹没区占用25°以上陡坡耕地面积")
    private BigDecimal ymqdpgdmj;

    @Column(name = "BQZYDPGDMJ", precision = 18, scale = 4)
    @Comment(value = "大中型水利水电用地工程坝区占用的25°以上陡坡耕地面积")
    private BigDecimal bqzydpgdmj;

    @Column(name = "WLYDZSGDMJ", precision = 18, scale = 4)
    @Comment(value = "未利用地追溯为耕地面积")
    private BigDecimal wlydzsgdmj;

    @Column(name = "QTNYDZSGDMJ", precision = 18, scale = 4)
    @Comment(value = "其他农用地追溯为耕地面积 ")
    private BigDecimal qtnydzsgdmj;

    /**
     * Unlike the area fields above, this column uses scale 6. That leaves 12 digits before the
     * point and 6 after, so a value such as 1.123456 keeps all six decimals.
     */
    @Column(name = "FLGDWXLSZBPHQK", precision = 18, scale = 6)
    @Comment(value = "法律规定无需落实占卜平衡情况")
    private BigDecimal flgdwxlszbphqk;
}
