/*
 * Describes one field's settings: whether it is indexed, its mapped name, its data type, and a
 * nested analyzer configuration.
 */
package cn.syvatec.gtc.common.domain.dw.mdb.dto;

import lombok.Data;

@Data
public class FieldConfig {

    //是否建立索引
    private boolean indexed;
    // 映射字段名
    private String mappedFieldName;
    // 分词方式
    private ParticipleType participleType;
    // 数据类型
    private String dataType;

    @Data
    public static class ParticipleType {
        /**
         * The underscore stays in the field name, so Lombok generates getSearch_analyzer and
         * setSearch_analyzer.
         */
        private String analyzer;
        private String search_analyzer;
        // 字段类型.text long
        private String type;
        // date 类型格式  yyyy-MM-dd
        private String formate;
    }

}
