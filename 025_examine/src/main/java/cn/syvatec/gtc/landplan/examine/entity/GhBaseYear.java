/*
 * Maps a GH_BASE_YEAR table row for MyBatis-Plus, with Lombok generating accessors; every column,
 * value included, is held as a String.
 */
package cn.syvatec.gtc.landplan.examine.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("GH_BASE_YEAR")
public class GhBaseYear {
    @TableId
    private String id;
    private String mcdm;
    private String value;
    private String dictId;
    private String regioncode;
    private String nf;
}
