/*
 * Holds one record reported from the external network, with its project, business type, contact,
 * handler and report time. Lombok supplies the accessors, and equals and hashCode cover only the
 * fields declared here.
 */
package cn.syvatec.gtc.portal.client.dto;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 * 外网上报数据接收
 * </p>
 *
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ExtranetReportDTO implements Serializable {

    /**
     * 主键
     */
    private String id;

    private String zt;

    /**
     * 项目名称
     */
    private String xmmc;

    /**
     * 业务种类
     */
    private String sqlx;

    /**
     * 联系人
     */
    private String lxr;

    /**
     * 联系电话
     */
    private String lxdh;

    /**
     * 受理人
     */
    private String sjr;

    /**
     * 受理时间
     */
    private Date sjsj;

    /**
     * 备注
     */
    private String bz;

    /**
     * 上报时间
     */
    private Date reportTime;
}
