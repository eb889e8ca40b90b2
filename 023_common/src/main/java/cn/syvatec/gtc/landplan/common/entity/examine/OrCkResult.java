/*
 * Maps a row of table OR_CK_RESULT keyed by id, with Lombok-generated accessors.
 */
package cn.syvatec.gtc.landplan.common.entity.examine;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 检查结果
 */
@Data
@TableName("OR_CK_RESULT")
public class OrCkResult implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId
    private String id;

    /**
     * A boxed Integer, so an unset value leaves ispass null rather than 0.
     */
    private Integer ispass;

    private String ciId;

    private String proId;

    private Date checkat;

    private String description;

    private String opinion;
}
