/*
 * Spring Data JPA repository for PfJob rows keyed by a String id, offering CRUD plus Specification
 * and example queries.
 */
package cn.syvatec.gtc.util.modules.crontab.dao;

import cn.syvatec.gtc.util.modules.crontab.bean.PfJob;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface CrontabRepo<R extends PfJob> extends JpaRepository<PfJob,String>,JpaSpecificationExecutor<PfJob> {
}
