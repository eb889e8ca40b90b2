/*
 * Spring Data JPA repository for PfJobLog rows keyed by a String id, offering CRUD plus Criteria
 * Specification queries.
 */
package cn.syvatec.gtc.util.modules.crontab.dao;

import cn.syvatec.gtc.util.modules.crontab.bean.PfJobLog;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface CrontabLogRepo<R extends PfJobLog> extends JpaRepository<PfJobLog,String>, JpaSpecificationExecutor<PfJobLog> {
}
