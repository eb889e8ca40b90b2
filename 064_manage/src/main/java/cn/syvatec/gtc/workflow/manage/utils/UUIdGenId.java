package cn.syvatec.gtc.workflow.manage.utils;

import tk.mybatis.mapper.genid.GenId;

/**
 * Id of a new row whose id was left empty (IDGenerator's form).
 */
public class UUIdGenId implements GenId<String> {

    @Override
    public String genId(String table, String column) {
        return IDGenerator.generateID();
    }
}
