/*
 * Maps one row of the MAE_IDX_IMPLEMENT_All table for MyBatis-Plus, with Lombok generating the
 * accessors, equals, hashCode and toString.
 */
package cn.syvatec.gtc.landplan.common.entity.monitor;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@TableName("MAE_IDX_IMPLEMENT_All")
@Data
public class MaeIdxImplementAll {

    @TableId
    private String id;
    private String itemId;
    private String name;
    private String dm;
    private String dw;
    /**
     * The five value columns are held as text, so any numeric comparison first needs the value
     * parsed.
     */
    private String oneIdxvalue;
    private String twoIdxvalue;
    private String threeIdxvalue;
    private String fourIdxvalue;
    private String fiveIdxvalue;
    private String xzqmc;
    private String appraisalnotes;

}
