/*
 * MyBatis-Plus mapper for GeoSpPartition with two queries that return rows as maps, each bound by
 * @Param name to a code and a year nf.
 */
package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.common.entity.examine.GeoSpPartition;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 详细规划-高品质发展-数据分界
 */
public interface GeoSpPartitionMapper extends BaseMapper<GeoSpPartition> {

    /**
     * 根据行政区获取高品质发展二级数据
     * @param xzqdm
     * @return
     */
    public List<HashMap> findGeoSpPartitionListByXzq(@Param("xzqdm") String xzqdm, @Param("nf") String nf);
    /**
     * Filtered by fqdm; GSPartitionServiceImpl titles these rows from the xzq dictionary.
     */
    public List<HashMap> findGeoSpPartitionListByFq(@Param("fqdm") String fqdm, @Param("nf") String nf);
}
