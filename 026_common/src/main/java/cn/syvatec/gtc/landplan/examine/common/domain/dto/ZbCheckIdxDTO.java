/*
 * Carries one comparison between a declared indicator value and an uploaded value, with their
 * difference and an integer pass flag, on top of the inherited MaeIdxSystemRelDTO fields; Lombok
 * @Data supplies the accessors.
 */
package cn.syvatec.gtc.landplan.examine.common.domain.dto;

import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemRelDTO;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @Project: landplan
 */
@Data
public class ZbCheckIdxDTO extends MaeIdxSystemRelDTO implements Serializable {

    /**
     * Keep this unchanged across edits, or earlier serialized instances will no longer
     * deserialize.
     */
    private static final long serialVersionUID = -3012827604970451927L;

    //规划审查结果跟指标体系的申报值比对结果id
    private String id;
    //申报值
    private BigDecimal submitvalue;
    //上传值
    private BigDecimal sendvalue;
    //差值
    private BigDecimal diffvalue;
    //规划类型id
    private String dictId;
    //指标体系id
    private String relId;
    //是否通过  0不通过   1通过
    private Integer ispass;
    //案例id
    private String crId;
    //判断报告值
    private String passVal;

}
