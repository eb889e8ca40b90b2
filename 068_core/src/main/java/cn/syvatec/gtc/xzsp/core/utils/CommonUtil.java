/*
 * Static helpers that read a configuration property through the Environment bean handed out by
 * SpringConfig, pick a random int in a closed range, and expose a class's static members to
 * FreeMarker templates. The property and template lookups return null instead of throwing when
 * they cannot answer.
 */
package cn.syvatec.gtc.xzsp.core.utils;

import cn.syvatec.gtc.xzsp.core.config.SpringConfig;

import freemarker.ext.beans.BeansWrapper;
import freemarker.template.Configuration;
import freemarker.template.TemplateHashModel;

import java.util.Random;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.Environment;

public class CommonUtil {
    private static final Logger log = LoggerFactory.getLogger(CommonUtil.class);
    private static final Random RANDOM = new Random();

    private CommonUtil() {
    }

    /**
     * 获取配置文件的配置
     */
    public static String getProperty(String key) {
        // A blank key, or a context that is not yet set, gives null without touching Spring.
        if (StringUtils.isNotBlank(key)) {
            Environment env = SpringConfig.getBean(Environment.class);
            if (env != null) {
                return env.getProperty(key);
            }
        }
        return null;
    }

    /**
     * min 到 max 之间（含两端）的随机数
     */
    public static int getRandomNumberInRange(int min, int max) {
        // ints draws from min up to but not including max + 1, so max itself can come out; for
        // example, (1, 6) returns a value from 1 to 6.
        return RANDOM.ints(min, max + 1).findFirst().getAsInt();
    }

    public static TemplateHashModel useStaticPackage(String packageName) {
        try {
            // getStaticModels looks the name up as a fully qualified class name and gives a hash
            // of its static fields and methods. A name that does not load throws, is logged, and
            // gives null.
            BeansWrapper wrapper = new BeansWrapper(Configuration.VERSION_2_3_26);
            return (TemplateHashModel) wrapper.getStaticModels().get(packageName);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return null;
    }
}
