/*
 * Adds Spring's ResourceUrlProvider to every controller's model as "urls", so view templates can
 * resolve public URLs for static resources.
 */
package cn.syvatec.gtc.dg.config;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.servlet.resource.ResourceUrlProvider;

@ControllerAdvice
public class ControllerConfig {
    @Autowired
    private ResourceUrlProvider resourceUrlProvider;

    @ModelAttribute("urls")
    public ResourceUrlProvider urls() {
        return resourceUrlProvider;
    }
}
