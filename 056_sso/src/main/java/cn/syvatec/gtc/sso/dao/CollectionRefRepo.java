package cn.syvatec.gtc.sso.dao;

import cn.syvatec.gtc.sso.model.entity.CollectionRef;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

/**
 * 集合引用jpa
 */
public interface CollectionRefRepo<C extends CollectionRef> extends JpaRepository<C, String>, JpaSpecificationExecutor<C> {

}
