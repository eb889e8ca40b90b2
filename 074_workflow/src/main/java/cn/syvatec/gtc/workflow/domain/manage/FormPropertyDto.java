/*
 * One form property: id, variable, name and type, all strings.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import lombok.Data;

@Data
public class FormPropertyDto implements Serializable {
    private String id;
    private String variable;
    private String name;
    private String type;
}
