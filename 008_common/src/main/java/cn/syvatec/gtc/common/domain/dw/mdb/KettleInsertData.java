/*
 * Holds one batch of attribute rows for one layer of one instance; all three fields carry
 * @NotNull, so bean validation rejects a missing value, though an empty list still passes.
 */
package cn.syvatec.gtc.common.domain.dw.mdb;

import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class KettleInsertData {
    /**
     * 实例Id
     */
    @NotNull
    private String instanceId;
    /**
     * 图层名称
     */
    @NotNull
    private String layerName;


    /**
     * 属性列表
     */
    @NotNull
    private List<Map> listAttributes;
}
