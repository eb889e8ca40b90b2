/*
 * Serializable Lombok data holder grouping three integer counts with a list of IndexValueVO
 * entries.
 */
package cn.syvatec.gtc.landplan.monitor.ui.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

@Data
@ToString
@EqualsAndHashCode
public class ImplementInfoVO implements Serializable {
    private static final long serialVersionUID = 8964639518815565565L;
    private Integer zc;
    private Integer yj;
    private Integer sjqs;
    /**
     * Generated equals compares this list element by element.
     */
    private List<IndexValueVO> indexValueVOList;
}
