/*
 * Carries a folder path and table id together with parsed property rows and a map from field name
 * to type string.
 */
package cn.syvatec.gtc.common.domain.dw.mdb.dto;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class FileParseDTO {
    private String folderPath;
    private String tableId;
    /**
     * Both collections start empty instead of null, so callers can add entries without a null
     * check.
     */
    private List<Map> properties = Lists.newArrayList();
    private Map<String, String> fieldsType = Maps.newHashMap();
}
