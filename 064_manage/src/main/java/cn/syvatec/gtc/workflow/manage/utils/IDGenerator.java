/*
 * Produces a random UUID as uppercase hex with the hyphens removed.
 */
package cn.syvatec.gtc.workflow.manage.utils;

import java.util.UUID;

public class IDGenerator {

    /**
     * 创建主键
     */
    public static String generateID(){
        //使用java类生成
        UUID uuid=UUID.randomUUID();
        String sGUID = uuid.toString();
        // The 36 UUID characters minus 4 hyphens leave 32.
        return (sGUID.toUpperCase().replace("-",""));
    }

}
