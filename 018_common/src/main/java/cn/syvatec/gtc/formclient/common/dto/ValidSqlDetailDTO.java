package cn.syvatec.gtc.formclient.common.dto;


import lombok.Data;

/**
 * 表单状态中校验 SQL 的一项
 */
@Data
public class ValidSqlDetailDTO {
    private String validSql;
}
