package cn.syvatec.gtc.landplan.index.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemRelDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxValueDTO;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxValue;

import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MaeIdxValue Service接口类
 */
public interface MaeIdxValueService extends BaseService<MaeIdxValue> {
    /**
     * pageNum and pageSize are primitive ints and cannot be null. Each page row is an untyped map.
     */
    public IPage<Map<String, Object>> pageMaeIdxValueData(int pageNum, int pageSize, String params);

    /**
     * All four filters are Strings, including nd.
     */
    public List<MaeIdxValue> getIdxValueByIdxId(String xzqdm, String nd, String idxId, String containRegion);

    /**
     * 获取规划目标对比数据
     *
     * @param sysRelId
     * @param xzqmjId
     * @param regioncode
     * @param nf
     * @return
     */
    List<HashMap<String, Object>> getGhqkList(String sysRelId, String xzqmjId, String regioncode, String nf);

    /**
     * 获取规划目标,按年度排序
     * @param idxId
     * @return
     */
    public MaeIdxValue getMaeIdxValue(String idxId, String xzqdm);

    /**
     * Filters by idxId only. There is no xzqdm, nd or containRegion argument as in getIdxValueByIdxId.
     */
    public List<MaeIdxValueDTO> getAssessItemValueList(String idxId);

    /**
     * 指标值
     * @param nf
     * @param xzqdm
     * @param maeIdxSystemRelDTOS
     * @return
     */
    List<MaeIdxValue> findAssessMaeValueList(String nf, String xzqdm, List<MaeIdxSystemRelDTO> maeIdxSystemRelDTOS);

    /**
     * 获取zId的值集合
     * @param xzqdm
     * @param maeIdxItemDTO
     * @param ghxzqdms
     * @return
     */
    List<MaeIdxValueDTO> findMaeValueDetailsList(String xzqdm, MaeIdxItemDTO maeIdxItemDTO, List<String> ghxzqdms);
}
