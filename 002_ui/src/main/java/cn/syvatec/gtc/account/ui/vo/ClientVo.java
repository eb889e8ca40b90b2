/*
 * Extends the client transfer object with an array of scope ids, kept in a plain field with a
 * getter and a setter.
 */
package cn.syvatec.gtc.account.ui.vo;

import cn.syvatec.gtc.sso.domain.dto.ClientDto;

public class ClientVo extends ClientDto {
    private String[] scopeIds;

    public ClientVo() {
    }

    public String[] getScopeIds() {
        return this.scopeIds;
    }

    public void setScopeIds(String[] scopeIds) {
        this.scopeIds = scopeIds;
    }
}
