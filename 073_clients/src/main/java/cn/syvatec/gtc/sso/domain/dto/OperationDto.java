/*
 * An operation with id, name, code and description.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * 操作信息
 */
@Data
public class OperationDto implements Serializable {
    private String id;
    private String name;
    private String code;
    private String description;
}
