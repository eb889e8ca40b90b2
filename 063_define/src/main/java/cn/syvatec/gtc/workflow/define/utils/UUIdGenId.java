package cn.syvatec.gtc.workflow.define.utils;

import java.util.UUID;

import tk.mybatis.mapper.genid.GenId;

/**
 * Id of a new row whose id was left empty: a random UUID (the "UUID" generator of the beans).
 */
public class UUIdGenId implements GenId<String> {

    @Override
    public String genId(String table, String column) {
        return UUID.randomUUID().toString();
    }
}
