/*
 * Maps a row of table OR_ITEM_IMPLEMENT to a Lombok-generated bean of four String fields, with id
 * as the table key.
 */
package cn.syvatec.gtc.landplan.monitor.entity.implementEvaluation;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("OR_ITEM_IMPLEMENT")
public class OrItemImplement {
    @TableId
    private String id;
    private String impDmDiv;
    private String itemDm;
    private String impDmDived;
}
