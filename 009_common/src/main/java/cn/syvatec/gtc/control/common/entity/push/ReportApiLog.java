/*
 * Maps one record of a data push interface call to the REPORT_API_LOG table for both JPA and
 * MyBatis-Plus. Each instance holds the request (URL, parameters, user, time), the outcome (return
 * message, errors, success and save flags, elapsed time) and the later callback details. Lombok
 * generates the accessors, equality and toString.
 */
package cn.syvatec.gtc.control.common.entity.push;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import lombok.Data;
import lombok.ToString;

/**
 * 接口调用记录
 */
@Entity
@Comment("数据推送接口调用记录")
@Table(name = "REPORT_API_LOG")
@Data
@ToString
public class ReportApiLog {
    /**
     * The key is 32 characters. IdType.INPUT means MyBatis-Plus does not generate the ID, so the
     * caller must set logId before inserting the record.
     */
    @Id
    @Comment("主键")
    @Column(name = "LOG_ID", length = 32)
    @TableId(value = "LOG_ID",type = com.baomidou.mybatisplus.annotation.IdType.INPUT)
    private String logId;

    @Comment("流程id")
    @Column(name = "PROID", length = 32)
    private String proid;

    /**
     * The column allows at most 19 characters, so longer numbers fail at the database on insert.
     */
    @Comment("电子监管号")
    @Column(name = "DZJGH", length = 19)
    private String dzjgh;

    @Comment("项目名称")
    @Column(name = "PROJECT_NAME", length = 200)
    private String projectName;

    @Comment("接口编号")
    @Column(name = "FUNCTION_CODE", length = 20)
    private String functionCode;

    @Comment("接口名称")
    @Column(name = "FUNCTION_NAME", length = 100)
    private String functionName;

    @Comment("行政区代码")
    @Column(name = "REGION_CODE", length = 100)
    private String regionCode;

    @Comment("请求人员")
    @Column(name = "REQUEST_USER", length = 100)
    private String requestUser;

    @Comment("请求URL")
    @Column(name = "REQUEST_URL", length = 100)
    private String requestUrl;

    @Comment("请求ID")
    @Column(name = "CLIENT_IP", length = 100)
    private String clientIp;

    @Lob
    @Comment("请求参数")
    @Column(name = "PARAM")
    private String param;

    /**
     * Jackson writes and reads this field with the pattern yyyy-MM-dd HH:mm:ss, which carries no
     * zone or milliseconds; completeTime uses the same format.
     */
    @Comment("请求时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @Column(name = "REQUEST_TIME")
    private Date requestTime;

    @Comment("完成时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @Column(name = "COMPLETE_TIME")
    private Date completeTime;

    @Lob
    @Comment("返回消息")
    @Column(name = "RETURN_MSG")
    private String returnMsg;

    @Comment("流水号")
    @Column(name = "REQUEST_ID", length = 32)
    private String requestId;

    @Lob
    @Comment("进度查询结果")
    @Column(name = "PROGRESS_RESULT")
    private String progressResult;

    @Comment("业务类型")
    @Column(name = "BUSI_TYPE", length = 100)
    private String busiType;

    /**
     * The consumeTime field below has precision 18 and scale 2, giving up to 16 integer digits and
     * two decimals, so a value such as 1.257 is stored as 1.26 under the database's rounding.
     */
    @Comment("接口类型")
    @Column(name = "API_TYPE", length = 100)
    private String apiType;
    /**
     * 耗时
     */
    @Comment("耗时")
    @Column(name = "CONSUME_TIME", precision = 18, scale = 2)
    private BigDecimal consumeTime;

    @Lob
    @Comment("错误信息")
    @Column(name = "ERROR_MSG")
    private String errorMsg;

    /**
     * 是否成功
     */
    @Comment("是否成功")
    @Column(name = "IS_SUCCESS", length = 1)
    private Integer isSuccess;
    /**
     * 是否保存成功
     */
    @Comment("是否保存成功")
    @Column(name = "IS_SAVE", length = 1)
    private Integer isSave;

    @Comment("回调地址")
    @Column(name = "BACK_ADDRESS", length = 200)
    private String backAddress;

    @Comment("回调结果")
    @Column(name = "BACK_RESULT", length = 500)
    private String backResult;

    /**
     * With updateStrategy IGNORED, MyBatis-Plus writes this column on every update even when it is
     * null. An update built from an entity without hdsj set therefore clears the stored callback
     * time.
     */
    @Comment("回调时间")
    @Column(name = "HDSJ")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date hdsj;

    @Comment("数据包下载地址")
    @Column(name = "DATA_PACKAGE_DOWNLOAD_URL", length = 500)
    private String dataPackageDownloadUrl;
}
