/*
 * Holds the title and footer that Spring Boot binds from app.brand.title and app.brand.footer
 * through the setters; either stays null when its property is unset.
 */
package cn.syvatec.gtc.common.properties;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * The program's brand (app.brand.*), handed to every view as "appBrand".
 */
@ConfigurationProperties(prefix = "app.brand")
public class AppBrand {

    private String title;

    private String footer;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }
}
