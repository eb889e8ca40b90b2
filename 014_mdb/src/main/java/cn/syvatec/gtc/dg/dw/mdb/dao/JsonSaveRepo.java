/*
 * Gives CRUD, paging and sorting access to JsonSave records keyed by a String id, with no custom
 * queries.
 */
package cn.syvatec.gtc.dg.dw.mdb.dao;

import cn.syvatec.gtc.common.domain.dw.mdb.entity.JsonSave;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface JsonSaveRepo extends PagingAndSortingRepository<JsonSave,String> {
}
