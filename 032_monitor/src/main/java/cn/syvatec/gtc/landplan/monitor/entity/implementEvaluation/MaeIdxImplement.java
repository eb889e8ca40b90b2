/*
 * Maps one row of table MAE_IDX_IMPLEMENT to a MyBatis-Plus entity, with one String index value
 * per row; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package cn.syvatec.gtc.landplan.monitor.entity.implementEvaluation;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("MAE_IDX_IMPLEMENT")
public class MaeIdxImplement {
    /**
     * Primary key MyBatis-Plus uses for by-id selects, updates and deletes.
     */
    @TableId
    private String id;
    private String itemId;
    private String name;
    private String dm;
    private String dw;
    private String idxvalue;
    private String xzqmc;
    private String nf;
    private String appraisalnotes;

}
