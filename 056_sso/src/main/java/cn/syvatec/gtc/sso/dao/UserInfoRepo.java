/*
 * User-info repository that lists every record with a given mobile number, empty when none exist.
 */
package cn.syvatec.gtc.sso.dao;

import cn.syvatec.gtc.sso.model.entity.UserInfo;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface UserInfoRepo<I extends UserInfo> extends JpaRepository<I, String>, JpaSpecificationExecutor<I> {
    List<I> findByMobile(String mobile);
}
