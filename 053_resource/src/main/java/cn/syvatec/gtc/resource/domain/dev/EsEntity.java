/*
 * Base for entities with a settable string id, whose toString output is fastjson JSON.
 */
package cn.syvatec.gtc.resource.domain.dev;

import com.alibaba.fastjson.JSON;

public abstract class EsEntity {

    public abstract String getId();

    public abstract void setId(String id);

    @Override
    public String toString(){
        return JSON.toJSONString(this);
    }

}
