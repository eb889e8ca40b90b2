package cn.syvatec.gtc.landplan.index.mapper;

import cn.syvatec.gtc.landplan.index.common.domain.dto.IndexValueMonitorDTO;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * <p>
 * 系统功能-根据指标体系监测表格 Mapper 接口
 * </p>
 */
public interface IndexValueMonitorMapper extends BaseMapper<IndexValueMonitorDTO> {


    /**
     *
     * @param routerParamsMap 必须指定 有treeid字段
     *                        <div>
     *                            该字段的含义： 检测指标表格中有【树形结构】字段，比如借鉴指标，则需要该参数
     *                            该字段将拼接到指标排序字段前。以便做树形指标处理
     *                        </div>
     * @return {@link List <IndexValueMonitorDTO>}
     * @description 复杂的sql处理：根据指标体系的结构，作为监测表格的表体字段列。获取每一行对应的数据
     */
    List<IndexValueMonitorDTO> findItemValueBySysId(Map<String, Object> routerParamsMap);

    /**
     *
     * @param routerParamsMap 必须指定 有treeid字段
     *                        <div>
     *                            该字段的含义： 检测指标表格中有【树形结构】字段，比如借鉴指标，则需要该参数
     *                            该字段将拼接到指标排序字段前。以便做树形指标处理
     *                        </div>
     * @return {@link List <IndexValueMonitorDTO>}
     * @description 复杂的sql处理：根据指标体系的结构，作为监测表格的表体字段列。获取每一行对应的数据
     * 该方法是根据nf进行分组统计。nf逐渐变大，
     *
     */
    List<IndexValueMonitorDTO> findItemValueBySysIdAndNf(Map<String, Object> routerParamsMap);

    /**
     * @param paramMap 必须包含sysId字段，以及startNf ,endNf两个字段(改字段编码前台已经处理了)
     * @return {@link List< IndexValueMonitorDTO >}
     * @description 监测概况表格 区县展示表体
     **/
    List<IndexValueMonitorDTO> monitorOverviewTableList(Map<String, Object> paramMap);

    /**
     * @param sysId 指标体系id
     * @param nf 年份
     * @return {@link List< HashMap >}
     * @description 获取标识在地图展示的指标年份数据
     **/
    @Select("select t.calcuvalue,t4.title,t1.name,t1.id  from mae_idx_value t\n" +
            "left join mae_idx_item t1 on t.idx_id=t1.id\n" +
            "left join mae_idxitem_system_rel t2 on t1.id=t2.idx_id\n" +
            "left join mae_idx_system t3 on t3.id=t2.sys_id\n" +
            "left join lsp_dict t4 on t.xzqdm = t4.dic_key\n" +
            "where t1.showinmap ='1' and t3.id = #{id}  and t.nd=#{nf}")
    List<HashMap<String, Object>> getShowInMapData(@Param("id") String sysId,@Param("nf") String nf);

    /**
     * @description 统计指标年份相关记录
     */
    List<IndexValueMonitorDTO> getGroupByNfAndName();
    /**
     * @description  统计指标年份相关记录Mysql
     */
    List<IndexValueMonitorDTO> getGroupByNfAndNameForMysql();
    /**
     * @description  统计指标区县相关记录
     */
    List<IndexValueMonitorDTO> getGroupByXzqAndName();
    /**
     * @description  统计指标区县相关记录 Mysql
     */
    List<IndexValueMonitorDTO> getGroupByXzqAndNameForMysql();

    List<IndexValueMonitorDTO> findXzqdmItemValueBySysId(Map<String, Object> routerParamsMap);

}
