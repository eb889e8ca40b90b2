/*
 * Groups three RegionDto levels (province, city and county), any of which may be null.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * 省市县信息
 */
@Data
public class ProvinceCityCountyDto implements Serializable {
    private RegionDto province;
    private RegionDto city;
    private RegionDto county;
}
