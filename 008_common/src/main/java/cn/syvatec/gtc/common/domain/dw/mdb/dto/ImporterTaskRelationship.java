/*
 * Pairs one ImporterTask with the list of MetaTable objects kept alongside it.
 */
package cn.syvatec.gtc.common.domain.dw.mdb.dto;

import java.util.List;

import lombok.Data;

@Data
public class ImporterTaskRelationship {

    private ImporterTask importerTask;
    private List<MetaTable> metaTables;

}
