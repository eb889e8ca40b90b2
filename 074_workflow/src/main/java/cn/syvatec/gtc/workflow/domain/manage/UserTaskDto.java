/*
 * Describes one user task node with its assignee, its candidate groups and a list of
 * FormPropertyDto form properties.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class UserTaskDto implements Serializable {
    private List<String> candidateGroups;
    private String id;
    private String name;
    private String assignee;
    private List<FormPropertyDto> formProperties;
}
