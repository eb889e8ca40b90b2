/*
 * Spring Data repository for Sign with String ids; the derived finder returns the row matching
 * process instance, sign key and username, or null.
 */
package cn.syvatec.gtc.util.modules.sign.dao;

import cn.syvatec.gtc.util.modules.sign.bean.Sign;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface SignRepo<R extends Sign> extends JpaRepository<R, String>,
        JpaSpecificationExecutor<R> {
    R findByProcessInsIdAndSignKeyAndUsername(String processInsId, String signKey, String username);
}
