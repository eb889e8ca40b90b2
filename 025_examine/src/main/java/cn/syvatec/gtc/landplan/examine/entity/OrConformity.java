/*
 * MyBatis-Plus row for OR_CONFORMITY that compares a submitted indicator value with the issued one
 * for one indicator dictionary entry, and links to a check result through crId.
 */
package cn.syvatec.gtc.landplan.examine.entity;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 功能描述: 指标符合性检查
 *
 */
@Data
@TableName("OR_CONFORMITY")
@Comment("指标符合性检查")
public class OrConformity {
    /**
     * BigDecimal keeps the values exact; diffvalue is stored as given and is not computed here.
     */
    @TableId
    private String id;
    /*提交值*/
    private BigDecimal submitvalue;
    /*下发值*/
    private BigDecimal sendvalue;
    /*差异值*/
    private BigDecimal diffvalue;
    /*指标字典标识*/
    private String dictId;
    /*关联编号*/
    private String relId;
    /*是否符合*/
    private Integer ispass;
    /*关联OR_CK_RESULT*/
    private String crId;
}
