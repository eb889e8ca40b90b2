/*
 * Maps a row of OR_ITEM_IMPLEMENT for MyBatis-Plus, with id as key and Lombok supplying the
 * accessors, equals, hashCode and toString.
 */
package cn.syvatec.gtc.landplan.common.entity.monitor;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("OR_ITEM_IMPLEMENT")
public class OrItemImplement {
    @TableId
    private String id;
    private String impDm;
    private String itemDm;
    private String isDeno;

}
