/*
 * Three BackTaskDto lists, split into first, previous and other nodes.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class BackNodesDto implements Serializable {
    private List<BackTaskDto> firstNodeList;
    private List<BackTaskDto> otherNodeList;
    private List<BackTaskDto> prevNodeList;
}
