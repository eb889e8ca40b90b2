/*
 * MyBatis mapper for ZhgkDict rows. The insert, update, delete and moveUp calls return the number
 * of affected rows, and findById returns null when no row matches.
 */
package cn.syvatec.gtc.zhgk.manage.mapper;

import cn.syvatec.gtc.zhgk.common.entity.ZhgkDict;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 字典表 zhgk_dict
 */
@Mapper
public interface ZhgkDictMapper {
    int insertDict(ZhgkDict dict);

    int updateDict(ZhgkDict dict);

    int deleteDict(@Param("id") String id);

    /**
     * 同级中顺序大于 sort 的节点前移一位
     */
    int moveUp(@Param("parentId") String parentId, @Param("sort") Integer sort);

    List<ZhgkDict> findAll();

    ZhgkDict findById(@Param("id") String id);
}
