/*
 * A request to check one user's access to a URL and HTTP method within one client.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Set;

import lombok.Data;

/**
 * URL 访问鉴权请求
 */
@Data
public class UrlAuthAccessDto implements Serializable {
    private String username;
    private String clientId;
    private String url;
    private String method;
}
