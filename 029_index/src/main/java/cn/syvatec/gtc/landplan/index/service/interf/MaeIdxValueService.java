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
    public IPage<Map<String, Object>> pageMaeIdxValueData(int pageNum, int pageSize, String openType);

    /**
     * All four filters are Strings, including nf. getGhqkList takes the same four in the same
     * order.
     */
    public List<MaeIdxValue> getIdxValueByIdxId(String idxId, String xzqdm, String nf , String bbbs);

    /**
     * 获取规划目标对比数据
     *
     * @param idxId
     * @param xzqdm
     * @param nf
     * @return
     */
    List<HashMap<String, Object>> getGhqkList(String idxId, String xzqdm, String nf, String bbbs);

    /**
     * 获取规划目标,按年度排序
     * @param idxId
     * @return
     */
    public MaeIdxValue getMaeIdxValue(String idxId, String nf);

    /**
     * Filters by idxId only. There is no xzqdm, nf or bbbs argument as in getIdxValueByIdxId.
     */
    public List<MaeIdxValueDTO> getAssessItemValueList(String idxId);

    /**
     * 指标值
     * @param xzqdm
     * @param nf
     * @param maeIdxSystemRelDTOS
     * @return
     */
    List<MaeIdxValue> findAssessMaeValueList(String xzqdm, String nf, List<MaeIdxSystemRelDTO> maeIdxSystemRelDTOS);

    /**
     * 获取zId的值集合
     * @param xzqdm
     * @param maeIdxItemDTO
     * @param ghxzqdms
     * @return
     */
    List<MaeIdxValueDTO> findMaeValueDetailsList(String xzqdm, MaeIdxItemDTO maeIdxItemDTO, List<String> ghxzqdms);
}
