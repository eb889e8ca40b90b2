/*
 * Serializable bundle of double-evaluation model parameters with Lombok-generated accessors; four
 * fields are strings, and the list of index items stays null until a setter fills it.
 */
package cn.syvatec.gtc.landplan.index.common.domain.model;

import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 双评价模型参数：基值图层、名称、评价参数、重分类值及其指标项
 */
@Data
public class DoubleEvalModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String rasterLayer;
    private String name;
    private String pjtc;
    private String reclassification;
    private List<MaeIdxItemDTO> maeIdxItemDTOList;
}
