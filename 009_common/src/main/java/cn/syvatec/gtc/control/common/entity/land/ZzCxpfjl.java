/*
 * Maps one 撤销批复记录 row of table ZZ_CXPFJL to a plain JPA entity that MyBatis-Plus can also read and
 * write, with a string primary key. Lombok builds the accessors at compile time. Every other
 * column is nullable text except YJSYDJTMJ, which is held as a BigDecimal with precision 18 and
 * scale 6, leaving at most 12 digits before the decimal point.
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

@Entity
@Table(
        name = "ZZ_CXPFJL"
)
@Comment("撤销批复记录")
@Data
public class ZzCxpfjl implements Serializable {

    @Id
    @Column(name = "CXPFJL_ID",length = 32)
    @Comment("主键")
    @TableId(
            value = "CXPFJL_ID",
            type = IdType.ASSIGN_UUID
    )
    private String cxpfjlId;

    /**
     * 流程id
     */
    @Column(name = "PROID",length = 32)
    @Comment("流程id")
    private String proid;
    /**
     * 撤销批复类型
     */
    @Column(name = "CXPFLX",length = 1)
    @Comment("撤销批复类型")
    private String cxpflx;
    /**
     * 撤销土地利用现状及权属
     */
    @Column(name = "CXTDLYXZJQS",length = 50)
    @Comment("撤销土地利用现状及权属")
    private String cxtdlyxzjqs;
    /**
     * 电子监管号
     */
    @Column(name = "DZJGH",length = 19)
    @Comment("电子监管号")
    private String dzjgh;
    /**
     * 规费缴纳情况
     */
    @Column(name = "GFJNQK",length = 10)
    @Comment("规费缴纳情况")
    private String gfjnqk;
    /**
     * 批复文号
     */
    @Column(name = "PFWH",length = 30)
    @Comment("批复文号")
    private String pfwh;
    /**
     * 失效注销撤回面积
     */
    @Column(name = "SXZXCHMJ",length = 20)
    @Comment("失效注销撤回面积")
    private String sxzxchmj;
    /**
     * 原建设用地集体面积
     */
    @Column(name = "YJSYDJTMJ",precision = 18,scale = 6)
    @Comment("原建设用地集体面积")
    private BigDecimal yjsydjtmj;
    /**
     * 用地是否涉及违法用地
     */
    @Column(name = "YDSFSJWG",length = 10)
    @Comment("用地是否涉及违法用地")
    private String ydsfsjwg;
    /**
     * 用地是否涉及信访
     */
    @Column(name = "YDSFSJXF",length = 10)
    @Comment("用地是否涉及信访")
    private String ydsfsjxf;
    /**
     * 用地是否涉及权益纠纷
     */
    @Column(name = "YDSFSJQYJF",length = 10)
    @Comment("用地是否涉及权益纠纷")
    private String ydsfsjqyjf;
    /**
     * 是否全部注销
     */
    @Column(name = "SFQBZX",length = 10)
    @Comment("是否全部注销")
    private String sfqbzx;
    /**
     * 是否全部失效注销撤回
     */
    @Column(name = "SFQBSXZXCH",length = 10)
    @Comment("是否全部失效注销撤回")
    private String sfqbsxzxch;
    /**
     * 要素代码
     */
    @Column(name = "YSDM",length = 10)
    @Comment("要素代码")
    private String ysdm;
    /**
     * 撤销原因
     */
    @Column(name = "CXYY",length = 3000)
    @Comment("撤销原因")
    private String cxyy;
    /**
     * 未实施原因
     */
    @Column(name = "WSSYY",length = 3000)
    @Comment("未实施原因")
    private String wssyy;


}
