/*
 * Maps a row of table MAE_IDX_IMPLEMENT_All; unlike MaeIdxImplement, one row holds five index
 * values side by side in separate String fields and has no nf field.
 */
package cn.syvatec.gtc.landplan.monitor.entity.implementEvaluation;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("MAE_IDX_IMPLEMENT_All")
public class MaeIdxImplementAll {
    /**
     * Primary key for MyBatis-Plus by-id operations.
     */
    @TableId
    private String id;
    private String itemId;
    private String name;
    private String dm;
    private String dw;
    private String oneIdxvalue;
    private String twoIdxvalue;
    private String threeIdxvalue;
    private String fourIdxvalue;
    private String fiveIdxvalue;
    private String xzqmc;
    private String appraisalnotes;
}
