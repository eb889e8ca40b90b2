{"index":{"fields":[<#list indexFieldDefinitionList![] as field>"${field.fieldName}"<#sep>,</#sep></#list>]},"name":"indexOnFields","type":"json"}
