package cn.syvatec.gtc.sso.model.entity;

import cn.syvatec.gtc.sso.model.BaseEntity;

import java.util.Date;
import java.util.List;

import javax.persistence.*;

import lombok.Getter;
import lombok.Setter;

/**
 * URL 访问控制配置
 */
@Entity
@Table(name = "gt_url_access_config")
@Getter
@Setter
public class UrlAccessConfig extends BaseEntity {
    private String clientId;
    private String url;
    private String method;
    private String accessType;
    private String accessIds;
    private String optCodes;
    private String optRef;
    private Integer sequenceNumber;

    @Column(name = "access_ids", length = 4000)
    public String getAccessIds() {
        return accessIds;
    }
}
