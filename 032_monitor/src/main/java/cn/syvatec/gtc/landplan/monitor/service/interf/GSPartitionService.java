package cn.syvatec.gtc.landplan.monitor.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.common.entity.examine.GeoSpPartition;

import java.util.HashMap;
import java.util.List;

/**
 * 空间管控分区分析 服务类
 */
public interface GSPartitionService extends BaseService<GeoSpPartition> {
    /**
     * 查询所有的空间管控分区分析数据
     *
     * @param xzqdm 行政区代码
     * @return 所有的数据
     */
    public List<HashMap> findGeoSpPartitionListByXzq(String xzqdm, String year);

    /**
     * 查询区县下所有的空间管控分区分析数据
     *
     * @param xzqdm 行政区代码
     * @return 所有的数据
     */
    public List<HashMap> findGeoSpPartitionListByQx(String xzqdm, String year);

    /**
     * 查询分区下所有的空间管控分区分析数据
     *
     * @param xzqdm 行政区代码
     * @return 所有的数据
     */
    public List<HashMap> findGeoSpPartitionListByFq(String xzqdm, String year);

}
