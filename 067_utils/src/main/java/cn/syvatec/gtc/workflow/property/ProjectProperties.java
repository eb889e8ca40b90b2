package cn.syvatec.gtc.workflow.property;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * Names under which the project fields of a process (project id, name, text1..text9) are written to
 * the operation log; a blank name leaves the field out.
 */
@Data
@Configuration
@ConfigurationProperties(prefix = "workflow.project")
public class ProjectProperties {
    private String projectId;
    private String projectName;
    private String text1;
    private String text2;
    private String text3;
    private String text4;
    private String text5;
    private String text6;
    private String text7;
    private String text8;
    private String text9;
}
