/*
 * Serializable record of one data-push exchange. It holds the project and interface identifiers,
 * the request and completion times, the result text of each stage (login, data preparation,
 * reporting, progress query), a request id kept for later progress queries, and a query counter.
 * Lombok generates getters, setters, equals and hashCode over every field. Its setters return
 * this, so calls can be chained.
 */
package cn.syvatec.gtc.control.common.dto;

import cn.syvatec.gtc.control.core.annotation.Comment;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

@Data
@EqualsAndHashCode
@Accessors(chain = true)
public class PushDataDyjlDTO implements Serializable {
    @Comment("主键")
    private String dyjlId;

    @Comment("流程id")
    private String proid;

    @Comment("电子监管号")
    private String dzjgh;

    @Comment("项目名称")
    private String xmmc;

    @Comment("接口编号")
    private String jkbh;

    @Comment("接口名称")
    private String jkmc;

    @Comment("请求人员（系统用户）")
    private String requestUser;

    @Comment("上报账户")
    private String reportUser;

    @Comment("请求时间")
    private Date qqsj;

    @Comment("完成时间")
    private Date wcsj;

    @Comment("返回消息")
    private String returnMsg;

    @Comment("待查询结果请求id")
    private String requestId;

    @Comment("数据组织json")
    private String szjzJson;

    @Comment("用户登录结果")
    private String yhdljg;

    @Comment("数据准备结果")
    private String sjzbjg;

    @Comment("数据上报结果")
    private String sjsbjg;

    @Comment("进度查询结果")
    private String jdcxjg;

    /**
     * Unlike its neighbours, this field carries a JPA column name and a 10-character length
     * instead of a description.
     */
    @Column(name = "REQUEST_TYPE", length = 10)
    private String requestType;

    @Column(name = "DQHJ", length = 10)
    private String dqhj;

    @Comment("环节状态")
    private String hjzt;

    /**
     * Starts at 0 rather than null, so a new instance's count can be incremented without a null
     * check.
     */
    @Comment("进度查询次数")
    private Integer cxcs = 0;

    @Comment("业务类型")
    private String ywlx;
}
