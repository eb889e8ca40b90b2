/*
 * Maps a row of table LSP_DICT through MyBatis-Plus, with id as primary key. Lombok @Data
 * generates accessors, equals, hashCode and toString. sort is a boxed Long, so it reads null when
 * unset.
 */
package cn.syvatec.gtc.landplan.common.entity.examine;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 字典
 */
@Data
@TableName("LSP_DICT")
public class LspDict implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId
    private String id;

    private String parentId;

    private String dicKey;

    private String title;

    private String description;

    private Long sort;

    private String warnLevel;

    private Date createat;

    private Date updateat;
}
