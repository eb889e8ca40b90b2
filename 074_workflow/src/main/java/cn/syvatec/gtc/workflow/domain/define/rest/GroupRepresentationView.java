/*
 * A group's id, name and type, all strings.
 */
package cn.syvatec.gtc.workflow.domain.define.rest;

import java.io.Serializable;
import lombok.Data;

@Data
public class GroupRepresentationView implements Serializable {
    private String id;
    private String name;
    private String type;
}
