package cn.syvatec.gtc.landplan.index.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.index.common.domain.dto.IndexValueMonitorDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 监测指标service
 */
public interface IndexValueMonitorService extends BaseService<IndexValueMonitorDTO> {
    /**
     * 监测指标（目录id，年份）
     *
     * @param sysId    目录id
     * @param nf       年份 1 当前年份 ；2 历史数据
     * @return
     */
    List<IndexValueMonitorDTO> findItemValueBySysId(String sysId, String nf, String dm, String xzqmc);

    /**
     * 监测指标（目录id，年份）
     * @param sysId
     * @param nf
     * @return
     */
    List<IndexValueMonitorDTO> findItemValueBySysIdAndNf(String sysId, Integer nf);

    /**
     * 获取全部监测数据（目录id）
     *
     * @param sysId    目录id
     * @return
     */
    List<IndexValueMonitorDTO> monitorOverviewTableList(String sysId);

    /**
     * 监测指标数据统计
     * @param list
     * @return
     */
    Map<String, Object> monitorOverviewTableCount(List<IndexValueMonitorDTO> list);

    /**
     *  返回在地图上展示的数据
     * @return
     */
    public List<HashMap<String, Object>> getShowInMapData(String sysId, String nf);

    /**
     * Takes no parameters, so the caller cannot narrow the grouping.
     */
    List<IndexValueMonitorDTO> getGroupByNfAndName();
    /**
     * Takes no parameters, so the caller cannot narrow the grouping.
     */
    List<IndexValueMonitorDTO> getGroupByXzqAndName();
    /**
     * Same parameter order as findItemValueBySysId. nf is a String here, while
     * findItemValueBySysIdAndNf takes it as an Integer.
     */
    List<IndexValueMonitorDTO> findXzqdmItemValueBySysId(String sysId, String nf,String xzqdm,String xzqmc);
}
