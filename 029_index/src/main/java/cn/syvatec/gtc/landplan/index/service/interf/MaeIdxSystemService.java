package cn.syvatec.gtc.landplan.index.service.interf;

import cn.syvatec.gtc.landplan.core.model.tree.TreeService;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemDTO;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxSystem;

import java.util.List;

/**
 * MaeIdxSystem Service接口类
 */
public interface MaeIdxSystemService extends TreeService<MaeIdxSystem> {
    /**
     * 获取最大排序
     *
     * @param parentId
     * @return
     */
    Integer findMaxSortByParentId(String parentId);

    /**
     * 获取最大排序
     *
     * @return
     */
    Integer findMaxSortRoot();

    /**
     * 根据id获取节点类型
     *
     * @param id
     * @return
     */
    List findNodeIdById(String id);

    /**
     * 动态修改编号
     *
     * @param id
     * @param sort
     */
    List<MaeIdxSystem> findDyXh(String id, Long sort);

    /**
     * 获取规划体系树形结构
     *
     * @return
     */
    List getSystemDataList();

    /**
     * ciId
     *
     * @param ciId
     * @return
     */
    List<MaeIdxSystem> initSysRootByCiId(String ciId);

    /**
     * 查找指标目录树
     *
     * @param pid
     * @return
     */
    List<MaeIdxSystem> findShowIndexSystemSortByParentId(String pid);

    /**
     * 根据父节点和是否展示获取目录树递归获取目录树
     *
     * @param pid
     * @param isShow
     * @return
     */
    List<MaeIdxSystemDTO> findIndexSystemRecursionByPidAndShow(String pid, int isShow, String ciId);

    /**
     * 根据父节点和是否展示获取所有层级目录树排除指标目录
     *
     * @param pid
     * @param isShow
     * @return
     */
    List<MaeIdxSystemDTO> findAllIndexSystemListByPidAndShow(String pid, int isShow);

    /**
     * 根据父节点和是否展示获取所有层级目录树
     *
     * @param pid
     * @param isShow
     * @return
     */
    List<MaeIdxSystemDTO> findIndexSystemListTreeByPidAndShow(String pid, int isShow);

    /**
     * 递归三级目录获取所有最小层级节点
     *
     * @param pid
     * @param isShow
     * @return
     */
    List<MaeIdxSystemDTO> findAllLeafNodeByPidAndShow(String pid, int isShow);
}
