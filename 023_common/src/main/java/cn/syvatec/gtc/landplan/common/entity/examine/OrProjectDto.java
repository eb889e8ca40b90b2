/*
 * Maps the same table OR_PROJECT as OrProject but omits createat, updateat, image, netArea and
 * regionLocaltion. It adds xzqName and shTypeName, which OrProject lacks. Lombok @Data supplies
 * accessors, equals, hashCode and toString.
 */
package cn.syvatec.gtc.landplan.common.entity.examine;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;

/**
 * 规划项目（含显示名称）
 */
@Data
@TableName("OR_PROJECT")
public class OrProjectDto implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId
    private String id;

    private String proName;

    private String unit;

    private Integer visits;

    private String keyword;

    private String fileId;

    private String proType;

    private String regionCode;

    private String ghType;

    private String nf;

    private String leadAttr;

    private String blockno;

    private String serviceAddress;

    private String counts;

    private String xzqName;

    private String uploadPath;

    private String shType;

    private String shTypeName;
}
