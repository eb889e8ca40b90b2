/*
 * Abstract base for entities with a string id, printed as JSON via fastjson.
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
