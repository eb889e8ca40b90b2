/*
 * Pages DbInfo records by a name pattern, and asks PostgreSQL how large a named database is.
 */
package cn.syvatec.gtc.dg.dw.mdb.dao;

import cn.syvatec.gtc.common.domain.dw.mdb.entity.DbInfo;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;

public interface DbInfoRepo extends PagingAndSortingRepository<DbInfo, String> {
    /**
     * Like uses the argument as the pattern unchanged, so callers add any % wildcards.
     */
    Page<DbInfo> findDbInfosByNameLike(String name, Pageable pageable);
    
    /**
     * ?1 binds dbName; pg_size_pretty turns the byte count into text with a unit.
     */
    @Query(nativeQuery = true, value = "select pg_size_pretty(pg_database_size(?1));")
    String findPgDatabaseSize(String dbName);
}
