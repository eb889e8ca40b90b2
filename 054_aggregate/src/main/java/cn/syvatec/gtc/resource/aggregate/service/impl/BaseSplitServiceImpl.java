/*
 * Abstract base for the split services. getCacheByUrl gets an image from getImageByUrl, which is
 * not defined in this class, and stores it in the cache through savePic. prepareSplit writes the
 * layers, layerDefs and transparent parameters into the caller's map. getEsriFieldValue makes sure
 * a string-typed value is single-quoted before it goes into a layerDefs filter.
 */
package cn.syvatec.gtc.resource.aggregate.service.impl;

import cn.syvatec.gtc.resource.aggregate.bean.FileBean;
import cn.syvatec.gtc.resource.aggregate.config.SplitConfig;
import cn.syvatec.gtc.resource.aggregate.service.intf.SplitService;
import cn.syvatec.gtc.resource.utils.UUIDGenerator;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * @describe: 子类产品切图
 */
public abstract class BaseSplitServiceImpl extends BaseServiceImpl implements SplitService {
    static final String SPLIT_DYNAMIC = "dynamic";
    static final String REGION_CODE = "regionCode";
    static final String REGION_TYPE_AREA = "AREA";
    static final String REGION_TYPE_CITY = "CITY";
    static final String REGION_TYPE_TOWNSHIP = "TOWNSHIP";
    static final String IMG_FORMAT_PNG = "png";
    static final String REGEX = "^\\d+$";
    static final String SRC = "src";
    static final String DEST = "dest";
    static final String URL = "url";
    static final String LAYER = "layer";
    static final String FIELD = "field";
    static final String TYPE = "type";
    static final String VALUE = "value";
    static final String LAYERS = "layers";
    static final String HIDE = "hide";
    @Autowired
    SplitConfig splitConfig;

    @Override
    public String getCacheByUrl(String url, String uri, Map<String, String> params) {
        // The FileBean is used without a null check, so getImageByUrl must return an image here.
        FileBean fileBean = getImageByUrl(url, uri, params);
        String fileName = UUIDGenerator.generate() + "." + fileBean.getFileType().name().toLowerCase();
        return savePic(fileBean.getContent(), fileName);
    }

    /**
     * @param params param
     * @param layer  layer
     * @param field  field
     * @param value  value
     * @param type   type
     * @return params
     * @description: 切图参数应对
     */
    Map<String, String> prepareSplit(Map<String, String> params, String layer, String field, String value, String type) {
        // The caller's map is modified and returned; a blank layer is stored as an empty string.
        params.put(LAYERS, StringUtils.isBlank(layer) ? "" : layer);
        // A filter is built only when layer, field and value are all non-blank; otherwise
        // layerDefs is "". For example, layer "3", field "CODE", value "110000" and type
        // "esriFieldTypeString" give {"3":"CODE='110000'"}.
        params.put(AGS_MAPSERVER_EXPORT_LAYERDEFS, StringUtils.isNotBlank(layer) && StringUtils.isNotBlank(field) && StringUtils.isNotBlank(value) ?
                "{\"" + layer + "\"" + ":" + "\"" + field + "=" + getEsriFieldValue(value, type) + "\"" + "}" : "");
        params.put(IMG_TRANSPARENT, "true");
        return params;
    }

    /**
     * @param value value
     * @param type  type
     * @return String
     * @description: 添加单引号
     */
    String getEsriFieldValue(String value, String type) {
        // Only the type ESRI_FIELD_TYPE_STRING is quoted. For example, "abc" becomes "'abc'", and
        // "'abc'" is left as is because it already starts and ends with a quote. Any other type,
        // such as a numeric field with value 5, is returned unchanged.
        if (ESRI_FIELD_TYPE_STRING.equals(type)) {
            return value.matches("^'.*'$") ? value : "'" + value + "'";
        } else {
            return value;
        }
    }
}
