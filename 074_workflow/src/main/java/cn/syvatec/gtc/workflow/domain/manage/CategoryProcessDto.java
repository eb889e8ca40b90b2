/*
 * A category tree node: its own processes as ProcessDefData, plus child categories of the same
 * type nested to any depth.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class CategoryProcessDto implements Serializable {
    private List<ProcessDefData> processList;
    private List<CategoryProcessDto> children;
    private String description;
    private String id;
    private String name;
}
