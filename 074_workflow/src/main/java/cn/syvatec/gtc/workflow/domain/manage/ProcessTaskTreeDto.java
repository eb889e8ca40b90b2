/*
 * Forms a tree node whose children list holds nodes of the same type, so a tree can nest to any
 * depth.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class ProcessTaskTreeDto implements Serializable {
    private List<ProcessTaskTreeDto> children;
    private String code;
    private Integer count;
    private String id;
    private Integer sort;
    private String name;
}
