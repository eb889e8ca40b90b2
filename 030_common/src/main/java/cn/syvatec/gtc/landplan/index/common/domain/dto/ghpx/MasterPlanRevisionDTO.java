package cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 *  总体规划修改实体
 */
@Data
public class MasterPlanRevisionDTO implements Serializable {

    //id
    private String id;
    //总体规划修改id
    private String ztghxgId;
    //布局类别
    private String divided;
    //布局类别名称
    private String dividedName;
    //行政区代码
    private String xzqdm;
    //行政区名称
    private String xzqmc;
    //批复文号
    private String replyNo;
    //批复时间
    private Date replyTime;
    //一次批复文号
    private String firstReplyNo;
    //一次批复时间
    private Date firstReplyTime;
    //二次批复文号
    private String secondReplyNo;
    //二次批复时间
    private Date secondReplyTime;
    //上届批复文号
    private String currentReplyNo;
    //上届批复时间
    private Date currentReplyTime;
    //年度
    private String year;

}
