/*
 * Describes one Go struct field and renders its Go type. fieldType selects a FieldTypeEnum, and
 * refBean or basicFieldType supply the element type for object and array fields.
 */
package cn.syvatec.gtc.chain.generator.core.entity;

import cn.syvatec.gtc.chain.generator.core.enums.FieldTypeEnum;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

@Data
public class GoFieldDefinition {

    private Integer isPrimaryKey;

    private Integer isIndex;

    private String fieldName;

    private String fieldType;

    private String fieldDesc;

    private GoBeanDefinition refBean;

    private String basicFieldType;

    /**
     * 方法描述：获取field类型表达式
     */
    public String getFieldTypeExpr(){
        FieldTypeEnum fieldTypeEnum=FieldTypeEnum.enumValue(fieldType);
        if(null == fieldTypeEnum){
            throw new RuntimeException("fieldType：".concat(String.valueOf(fieldType)).concat("转换错误"));
        }
        if (fieldTypeEnum.getIsBasic()){
            return fieldType;
        }
        // Object fields become a pointer to the referenced struct; for example, Order gives
        // *Order.
        if(fieldTypeEnum == FieldTypeEnum.OBJ){
            return "*".concat(refBean.getBeanName());
        }
        if(fieldTypeEnum == FieldTypeEnum.ARR){
          // refBean wins: Order gives []*Order, and without it a basicFieldType of string gives
          // []string.
          if(null != refBean){
              return "[]*".concat(refBean.getBeanName());
          }else if(StringUtils.isNotBlank(basicFieldType)){
              return "[]".concat(basicFieldType);
          }
        }
        // Reached by an array with neither refBean nor a non-blank basicFieldType, or by another
        // non-basic type.
        throw new RuntimeException("fieldType：".concat(fieldType).concat("转换错误"));
    }

}
