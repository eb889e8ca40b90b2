/*
 * Maps a GH_TARGET_YEAR table row for MyBatis-Plus; its String fields match GhBaseYear's one for
 * one, and Lombok generates accessors.
 */
package cn.syvatec.gtc.landplan.examine.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("GH_TARGET_YEAR")
public class GhTargetYear {
    @TableId
    private String id;
    private String mcdm;
    private String value;
    private String dictId;
    private String regioncode;
    private String nf;
}
