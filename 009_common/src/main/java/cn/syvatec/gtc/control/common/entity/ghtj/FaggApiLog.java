/*
 * Records one call to the land-supply interface as a row of FAGG_API_LOG. Each row pairs the local
 * project fields (proid, dzjgh, xmmc, dkbh, xzqdm) with the FAGG_ fields from the
 * construction-land monitoring system. The row also keeps the request parameters, the operation,
 * the reason and the returned message. The key uses IdType.INPUT, so the caller must set logId
 * before inserting.
 */
package cn.syvatec.gtc.control.common.entity.ghtj;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import lombok.Data;

/**
 * 供地接口日志
 */
@Data
@Entity
@Comment("供地接口调用记录")
@Table(name = "FAGG_API_LOG")
public class FaggApiLog {
    /**
     * 主键
     */
    @Id
    @Comment("主键")
    @Column(name = "LOG_ID",length = 32)
    @TableId(value = "LOG_ID",type = IdType.INPUT)
    private String logId;

    @Comment("流程id")
    @Column(name = "PROID",length = 32)
    private String proid;//--流程id

    /**
     * Has the same 19-character limit as faggDzjgh, so the two supervision numbers share one
     * column width.
     */
    @Comment("电子监管号")
    @Column(name = "DZJGH",length = 19)
    private String dzjgh;//--电子监管号

    @Comment("项目名称")
    @Column(name = "XMMC", length = 200)
    private String xmmc;//--项目名称

    @Comment("地块编号")
    @Column(name = "DKBH", length = 100)
    private String dkbh;//--地块编号

    @Comment("行政区代码")
    @Column(name = "XZQDM", length = 100)
    private String xzqdm;//--行政区代码

    @Comment("建设用地监测监管系统空间单元电子监管号")
    @Column(name = "FAGG_DZJGH",length = 19)
    private String faggDzjgh; // --电子监管号

    @Comment("建设用地监测监管系统宗地编号")
    @Column(name = "FAGG_ZDBH", length = 100)
    private String faggZdbh; // --宗地编号

    @Comment("建设用地监测监管系统地块编号")
    @Column(name = "FAGG_DKBH", length = 100)
    private String faggDkbh; // --地块编号

    @Comment("建设用地监测监管系统宗地名称")
    @Column(name = "FAGG_XMMC", length = 100)
    private String faggXmmc; // --项目名称

    @Lob
    @Comment("关联/取消原因")
    @Column(name = "REASON")
    private String reason;//--关联/取消原因

    /**
     * Stored as a large object, so the whole request parameter text is kept without a column
     * length limit.
     */
    @Lob
    @Comment("请求参数")
    @Column(name = "PARAM")
    private String param;//--请求参数

    @Comment("操作形式")
    @Column(name = "OPERATE",length =30 )
    private String operate;//--操作形式

    /**
     * JSON output uses the yyyy-MM-dd HH:mm:ss pattern, which has second precision, so
     * milliseconds are dropped. With no columnDefinition, the SQL type comes from the JPA
     * provider's default mapping for Date.
     */
    @Comment("关联时间")
    @Column(name = "REQUEST_TIME")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date requestTime;

    /**
     * Stored as a large object, so a long response message is not truncated by a column length.
     */
    @Lob
    @Comment("返回消息")
    @Column(name = "RETURN_MSG")
    private String returnMsg;

}
