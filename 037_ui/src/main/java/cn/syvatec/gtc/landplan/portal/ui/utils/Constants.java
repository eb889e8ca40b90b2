/*
 * Holds the config.variable.nf property in a static field, which stays null until Spring calls the
 * setter.
 */
package cn.syvatec.gtc.landplan.portal.ui.utils;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class Constants {
    public static String NF;

    @Value("${config.variable.nf}")
    public void setNF(String sNF){
        NF = sNF;
    }

}
