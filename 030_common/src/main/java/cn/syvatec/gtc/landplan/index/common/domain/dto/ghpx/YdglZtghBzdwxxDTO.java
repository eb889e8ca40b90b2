/*
 * Lombok data holder for one unit attached to a project by xmId, sent as a JSON array alongside
 * the project when it is saved; isZbdw is a string flag such as "1" or "0".
 */
package cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 总体规划编制单位信息
 */
@Data
public class YdglZtghBzdwxxDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    /** 编制单位名称 */
    private String bzdwMc;

    private String bzdwFrxm;

    private String tyshXydm;

    /** 是否主编单位 */
    private String isZbdw;

    private String fzrXm;

    private String fzrPhone;

    private String fzrPosition;

    private String fzrIsPlanner;

    private String zzlb;

    private String zzdj;

    private Date hdzzsj;

    private String xmzry;

    /**
     * Held as a Short, so it cannot hold values above 32767, and it reads null when unset.
     */
    private Short xmznPlannerSl;

    /** 项目id */
    private String xmId;

    /** 创建时间 */
    private Date createat;
}
