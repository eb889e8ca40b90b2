/*
 * Spring Data JPA repository for Resource entities with String ids, offering only inherited
 * operations.
 */
package cn.syvatec.gtc.resource.aggregate.dao;

import cn.syvatec.gtc.resource.domain.resource.metadata.Resource;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ResourceRepo extends JpaRepository<Resource, String> {
}
