/*
 * MyBatis-Plus mapper for GeoLbPartition with three queries that return rows as maps, each
 * filtered by a year nf and a code bound under its @Param name.
 */
package cn.syvatec.gtc.landplan.monitor.mapper;

import cn.syvatec.gtc.landplan.monitor.entity.oneMapAnalysis.GeoLbPartition;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 详细规划-绿色发展-数据分界
 */
public interface GeoLbPartitionMapper extends BaseMapper<GeoLbPartition> {

    /**
     * 根据行政区获取绿色发展二级数据
     * @param xzqdm
     * @return
     */
    public List<HashMap> findGeoLbPartitionListByXzq(@Param("xzqdm") String xzqdm, @Param("nf") String nf);

    /**
     * These rows feed GLPartitionServiceImpl, which reads their CODE and AREA keys.
     */
    public List<HashMap> findGeoLbPartitionListByQx(@Param("xzqdm") String xzqdm, @Param("nf") String nf);

    public List<HashMap> findGeoLbPartitionListByFq(@Param("fqdm") String fqdm, @Param("nf") String nf);
}
