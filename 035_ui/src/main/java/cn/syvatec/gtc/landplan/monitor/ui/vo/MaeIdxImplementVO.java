/*
 * Serializable Lombok data holder for one region and year, combining total counts with four
 * ImplementInfoVO groups.
 */
package cn.syvatec.gtc.landplan.monitor.ui.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;

@Data
@ToString
@EqualsAndHashCode
public class MaeIdxImplementVO implements Serializable {
    private static final long serialVersionUID = -3015285916330128058L;
    private String nd;
    private String xzqdm;
    private String xzqmc;
    private Integer zzb;//总指标
    private Integer ysxzb;//已实现总指标
    /**
     * Generated equals and hashCode recurse into these four nested ImplementInfoVO objects.
     */
    private ImplementInfoVO ysxGhmb;
    private ImplementInfoVO ysxNdmb;
    private ImplementInfoVO ndmb;
    private ImplementInfoVO ghmb;
}
