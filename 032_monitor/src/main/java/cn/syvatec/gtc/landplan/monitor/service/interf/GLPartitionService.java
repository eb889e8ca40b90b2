package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.monitor.entity.oneMapAnalysis.GeoLbPartition;

import java.util.HashMap;
import java.util.List;

/**
 * 综合分区管控指标分析 服务类
 */
public interface GLPartitionService extends BaseService<GeoLbPartition> {
    /**
     * 查询所有的综合管控分析数据
     *
     * @param xzqdm 行政区代码
     * @return 所有的数据
     */
    List<HashMap> findGeoLbPartitionListByXzq(String xzqdm, String year);

    /**
     * 查询区县下所有的综合管控分析数据
     *
     * @param xzqdm 行政区代码
     * @return 区县下所有的数据
     */
    List<HashMap> findGeoLbPartitionListByQx(String xzqdm, String year);

    /**
     * 查询分区下所有的综合管控分析数据
     *
     * @param xzqdm 行政区代码
     * @return 分区下所有的数据
     */
    List<HashMap> findGeoLbPartitionListByFq(String xzqdm, String year);

}
