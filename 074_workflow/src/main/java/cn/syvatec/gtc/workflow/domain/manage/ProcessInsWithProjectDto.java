package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import java.util.Date;
import lombok.Data;

@Data
public class ProcessInsWithProjectDto implements Serializable {
    private String category;
    private Date endTime;
    private Date procDueTime;
    private String procInsId;
    private String processInstanceId;
    private String procStatus;
    private String startUserDepId;
    private String processInstanceName;
    private String text1;
    private String text2;
    private String categoryName;
    private String startUserDepName;

    /**
     * bpm-manage's lists answer the instance id as processInstanceId; procInsId, which the
     * collection marks compare, carries the same id. The project list answers procInsId with a
     * null processInstanceId, which keeps it.
     */
    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
        if (processInstanceId != null) {
            this.procInsId = processInstanceId;
        }
    }
}
