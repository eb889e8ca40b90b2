package cn.syvatec.gtc.busitrack.dao.primary;

import cn.syvatec.gtc.busitrack.entity.primary.TrackLog;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * 业务跟踪日志
 */
public interface TrackLogRepo extends JpaRepository<TrackLog, String> {
}
