/*
 * One HTTP call held as plain strings: app name, method, url, body, model and exception text.
 */
package cn.syvatec.gtc.workflow.domain.common;

import java.io.Serializable;
import lombok.Data;

@Data
public class HttpEvent implements Serializable {
    private String appName;
    private String body;
    private String exception;
    private String method;
    private String model;
    private String url;
}
