/*
 * Serializable Lombok holder for one map-assessment data row. Every field, counts included, is a
 * String, so any numeric use needs parsing first.
 */
package cn.syvatec.gtc.landplan.monitor.common.domain.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 地图评估数据
 */
@Data
public class MaeDtpgDTO implements Serializable {
    private static final long serialVersionUID = 1L;
    private String dtpgID;
    private String zbmc;
    private String xzqmc;
    private String zblx1;
    private String zblx2;
    private String zblx3;
    private String zbz;
    private String dw;
    private String czlx;
    private String counts;
}
