/*
 * Maps a full row of table OR_PROJECT keyed by id, including timestamp, Blob and Clob fields.
 * Lombok generates accessors, equals, hashCode and toString.
 */
package cn.syvatec.gtc.landplan.common.entity.examine;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;
import java.sql.Blob;
import java.sql.Clob;
import java.util.Date;

/**
 * 规划项目
 */
@Data
@TableName("OR_PROJECT")
public class OrProject implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId
    private String id;

    private String proName;

    private String unit;

    private Date createat;

    private Date updateat;

    private Integer visits;

    private String keyword;

    /**
     * A JDBC Blob handle rather than a byte array, so its content is read through the Blob
     * interface.
     */
    private Blob image;

    private String fileId;

    private String proType;

    private String regionCode;

    private String ghType;

    private String nf;

    private String leadAttr;

    private String netArea;

    /**
     * A JDBC Clob handle, so its text is read through the Clob interface.
     */
    private Clob regionLocaltion;

    private String blockno;

    private String serviceAddress;

    private String uploadPath;

    private String shType;

    private String counts;
}
