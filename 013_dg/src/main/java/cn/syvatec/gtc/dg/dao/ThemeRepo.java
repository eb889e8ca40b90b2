package cn.syvatec.gtc.dg.dao;

import cn.syvatec.gtc.dg.entity.ThemeInfo;

import java.util.List;

import org.springframework.data.repository.PagingAndSortingRepository;

/**
 * The status arguments match the ownState property. findFirstByOriId returns null when no row
 * carries that oriId.
 */
public interface ThemeRepo extends PagingAndSortingRepository<ThemeInfo, String> {

    /**
     * 获取用户下面的数据做定制化用
     *
     * @param userId
     * @param status
     * @return
     */
    List<ThemeInfo> findByUserIdAndOwnState(String userId, String status);

    /**
     * 根据状态获取所有符合条件的数据
     *
     * @param status
     * @return
     */
    List<ThemeInfo> findByOwnState(String status);

    /**
     * 根据原始id获取定制数据
     * @param uuid
     * @return
     */
    ThemeInfo findFirstByOriId(String uuid);
}
