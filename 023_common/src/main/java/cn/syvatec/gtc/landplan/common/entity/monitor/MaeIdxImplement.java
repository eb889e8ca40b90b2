/*
 * MyBatis-Plus entity for table MAE_IDX_IMPLEMENT, with Lombok's @Data supplying accessors,
 * equals, hashCode and toString.
 */
package cn.syvatec.gtc.landplan.common.entity.monitor;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@TableName("MAE_IDX_IMPLEMENT")
@Data
public class MaeIdxImplement {
    @TableId
    private String id;
    private String itemId;
    private String name;
    private String dm;
    private String dw;
    /**
     * The value is held as a string, so it must be parsed before any arithmetic.
     */
    private String idxvalue;
    private String xzqmc;
    private String nf;
}
