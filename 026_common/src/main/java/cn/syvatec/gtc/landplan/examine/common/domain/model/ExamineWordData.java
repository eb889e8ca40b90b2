/*
 * Groups what a review report is filled from: summary rows of type OpinionSums, plus four separate
 * OrCkOpinionDTO lists kept apart by review area. Lombok supplies accessors, and any list left
 * unset stays null.
 */
package cn.syvatec.gtc.landplan.examine.common.domain.model;

import cn.syvatec.gtc.landplan.examine.common.domain.dto.OrCkOpinionDTO;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 审查报告数据
 */
@Data
public class ExamineWordData implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 意见汇总 */
    private List<OpinionSums> opinionSums;

    /** 指标符合性意见 */
    private List<OrCkOpinionDTO> zbfhOpinions;

    /** 空间一致性意见 */
    private List<OrCkOpinionDTO> kjyzOpinions;

    /** 图文一致性意见 */
    private List<OrCkOpinionDTO> twyzOpinions;

    /** 编制规范性意见 */
    private List<OrCkOpinionDTO> bsgfOpinions;
}
