package cn.syvatec.gtc.workflow.property;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Work-day strategy: "strict" counts hours only inside the working times of each day; any other
 * value counts whole working days.
 */
@Data
@ConfigurationProperties(prefix = "workflow.workday")
public class WorkdayProperties {
    private String strategy;
}
