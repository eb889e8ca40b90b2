/*
 * Carries id, code and name at four administrative levels for one region; the tests read back the
 * province, city and county codes of a county three levels deep.
 */
package cn.syvatec.gtc.utilclient.common.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * The province, city, county and township a region lies in.
 */
@Data
public class ProvinceCityCountyDTO implements Serializable {
    private String provinceId;
    private String provinceCode;
    private String provinceName;
    private String cityId;
    private String cityCode;
    private String cityName;
    private String countyId;
    private String countyCode;
    private String countyName;
    private String townId;
    private String townCode;
    private String townName;
}
