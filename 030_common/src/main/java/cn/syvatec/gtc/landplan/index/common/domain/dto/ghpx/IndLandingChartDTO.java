package cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx;

import lombok.Data;

import java.util.Date;

/**
 * Holds the same approval fields as MasterPlanRevisionDTO, plus an area per approval stage, boxed
 * as Double so an unreported area stays null.
 */
@Data
public class IndLandingChartDTO {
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
    //地方上报面积
    private Double scale;
    //一次批复文号
    private String firstReplyNo;
    //一次批复时间
    private Date firstReplyTime;
    //一次批复面积
    private Double firstScale;
    //二次批复文号
    private String secondReplyNo;
    //二次批复时间
    private Date secondReplyTime;
    //二次批复面积
    private Double secondScale;
    //上届批复文号
    private String currentReplyNo;
    //上届批复时间
    private Date currentReplyTime;
    //上届批复面积
    private Double currentScale;
    //年度
    private String year;
}
