package cn.syvatec.gtc.sso.dao;

import cn.syvatec.gtc.sso.model.entity.Collection;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.transaction.annotation.Transactional;

/**
 * 全局字典jpa
 */
public interface CollectionRepo<C extends Collection> extends JpaRepository<C, String>, JpaSpecificationExecutor<C> {

    /**
     * @function 根据code 查询全局字典表
     * @param code
     */
    C findByCode(String code);

    /**
     * More than one matching row throws rather than returning one.
     */
    C findByCodeAndType(String code,String type);

    /**
     * @function 根据用户id 字典id 删除中间表 取消收藏使用
     * @param userId
     * @param collectionId
     */
    @Modifying
    @Transactional(rollbackFor = {Exception.class})
    @Query(value = "DELETE  FROM gt_collection_user_ref WHERE user_id = ?1 and collection_id = ?2", nativeQuery = true)
    void deleteRelation(String userId, String collectionId);

    /**
     * @function 根据字典id 查询关联表 中间表 删除全局字典使用
     * @param collectionId
     */
    @Modifying
    @Transactional(rollbackFor = {Exception.class})
    @Query(value = "DELETE  FROM gt_collection_user_ref WHERE collection_id = ?1", nativeQuery = true)
    void deleteRelationByCollection(String collectionId);
}
