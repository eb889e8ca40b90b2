/*
 * JPA entity recording one logged request: its start and end times, whether it succeeded, and an
 * optional failure message. The request body is a LOB with a lazy-fetch hint, so it need not load
 * with the rest of the row.
 */
package cn.syvatec.gtc.busitrack.entity.primary;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import lombok.Data;
import org.hibernate.annotations.GenericGenerator;

@Entity
@Table( schema="public", name = "TrackLog")
@Data
public class TrackLog {

    /**
     * Ids are 32-character hex UUID strings assigned by Hibernate on save.
     */
    @Id
    @GeneratedValue( generator = "system-uuid")
    @GenericGenerator( name = "system-uuid", strategy = "uuid")
    private String id;

    /**
     * 请求时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @Column
    private Date requestTime;

    /**
     * 结束时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @Column
    private Date endTime;

    /**
     * 请求内容
     */
    @Lob
    @Basic( fetch = FetchType.LAZY)
    private String requestText;

    /**
     * 是否成功
     */
    @Column
    private Boolean success;

    /**
     * 失败信息
     */
    @Column
    private String failMessage;

    /**
     * Mapped as a column by default, even without a Column annotation.
     */
    private String busiType;

}
