/*
 * A resource scope with id, name, alias and description.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * 资源域信息
 */
@Data
public class ScopeDto implements Serializable {
    private String id;
    private String name;
    private String alias;
    private String description;
}
