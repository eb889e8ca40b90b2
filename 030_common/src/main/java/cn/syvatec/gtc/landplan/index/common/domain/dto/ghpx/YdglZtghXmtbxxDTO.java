/*
 * Serializable holder for one project filing record with no logic of its own; Lombok's @Data
 * generates getters, setters, equals, hashCode and toString for every field.
 */
package cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 总体规划项目填报信息
 */
@Data
public class YdglZtghXmtbxxDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String ztghXmmc;

    private String isYkzztb;

    private String xmhtbh;

    private String sxjMc;

    private String tbryXm;

    private String position;

    private String department;

    private String phone;

    private String ghxmlx;

    private String xzqdm;

    private String year;

    /**
     * Boxed Integer, the only numeric field, so it reads as null until set.
     */
    private Integer lsh;

    private String xtxmbm;

    private Date shsj;

    private String shry;

    private String shzt;

    private String opinion;
}
