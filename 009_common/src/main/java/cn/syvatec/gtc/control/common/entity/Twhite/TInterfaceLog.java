/*
 * Maps one row of T_INTERFACE_LOG, which records a single interface call: the caller's IP and
 * user, the URL, the plain and encrypted request and response bodies, the result status and code,
 * and timing. JPA annotations describe the table, MyBatis-Plus annotations control id generation
 * and update behaviour, and Lombok @Data generates the accessors.
 */
package cn.syvatec.gtc.control.common.entity.Twhite;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import lombok.Data;

/**
 * 接口日志表(TInterfaceLog)实体类
 */
@Data
@Entity
@Comment("接口日志表")
@Table(name = "T_INTERFACE_LOG")
public class TInterfaceLog implements Serializable {

    /**
     * MyBatis-Plus fills this with a UUID string at insert when it is null, so callers normally
     * leave it unset.
     */
    @Id
    @Column(name = "ID", length = 50)
    @Comment("主键")
    @TableId(value = "ID", type = IdType.ASSIGN_UUID)
    private String id;

    @Column(name = "PROID", length = 50)
    @Comment("流程实例id")
    private String proid;

    @Column(name = "YW_GUID", length = 50)
    @Comment("操作的业务id")
    private String ywGuid;

    @Column(name = "BUSI_TYPE", length = 50)
    @Comment("业务类型（字典项：业务类型）")
    private String busiType;

    @Column(name = "ACTION_CODE", length = 50)
    @Comment("动作类型（字典项：接口动作）")
    private String actionCode;
    @Column(name = "INTERFACE_URL", length = 500)
    @Comment("请求的模板接口地址")
    private String interfaceUrl;
    @Column(name = "REQUEST_IP", length = 50)
    @Comment("请求ip")
    private String requestIp;
    @Column(name = "REQUEST_USERNAME", length = 50)
    @Comment("请求用户")
    private String requestUsername;
    /**
     * Mapped as a large object, so request and response bodies are not capped by a column length
     * the way the 50- and 500-character fields are.
     */
    @Column(name = "REQUEST_DATA")
    @Comment("请求参数")
    @Lob
    private String requestData;
    @Column(name = "ENCRYPT_REQUEST_DATA")
    @Comment("加密的请求参数（原始数据）")
    @Lob
    private String encryptRequestData;
    @Column(name = "RESPONSE_DATA")
    @Comment("响应参数")
    @Lob
    private String responseData;
    @Column(name = "ENCRYPT_RESPONSE_DATA")
    @Comment("加密的响应数据")
    @Lob
    private String encryptResponseData;
    @Column(name = "STATUS", length = 10)
    @Comment("响应状态（字典项：响应状态）")
    private String status;
    @Column(name = "CODE", length = 10)
    @Comment("响应码（字典项：响应码）")
    private String code;
    /**
     * The IGNORED update strategy writes this column on every update even when it is null, so an
     * update that leaves it unset clears the stored value.
     */
    @Column(name = "CREATE_DATE", columnDefinition = "DATE")
    @Comment("创建时间")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date createDate;

    @Column(name = "RESPONSE_DATE", columnDefinition = "DATE")
    @Comment("修改日期")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date responseDate;
    /**
     * Precision 18 with scale 6 keeps up to 12 digits before the point and 6 after, so a duration
     * such as 1.234567 is stored exactly.
     */
    @Column(name = "TIME_SPENT", precision = 18, scale = 6)
    @Comment("耗时")
    private BigDecimal timeSpent;
}
