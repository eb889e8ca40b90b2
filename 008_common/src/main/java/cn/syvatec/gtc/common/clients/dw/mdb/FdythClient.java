package cn.syvatec.gtc.common.clients.dw.mdb;

import cn.syvatec.gtc.common.domain.core.ResultBean;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 湘江流域客户端接口
 * 该类暂时用于管井信息服务查询
 */
@FeignClient("mdb-app")
@RequestMapping("/mdb/v1/fdyth")
public interface FdythClient {

    /**
     * 根据任务名称获取符合要求的数量
     *
     * @param name 管井名称
     * @return 符合条件的数量
     */
    @PostMapping(value = "/ys/count")
    ResultBean getYsCount(@RequestParam(value = "name") String name);

    /**
     * 获取所有管井信息
     *
     * @return 所有管井信息
     */
    @GetMapping(value = "/ys/all")
    ResultBean getAllYsInfos();

    /**
     * 根据名称和分页信息查询符合条件的管井信息
     *
     * @param name 管井名称
     * @param page 管井页码
     * @param size 每页数量
     * @return 符合条件的管井信息列表
     */
    @PostMapping(value = "/ys/name")
    ResultBean getYsInfosByNameLike(@RequestParam(value = "name") String name, @RequestParam(value = "page") int page, @RequestParam(value = "size") int size);

    /**
     * 根据管井编号获取管井信息
     *
     * @param id 管井编号
     * @return 管井信息ResultBean
     */
    @PostMapping(value = "/ys/id")
    ResultBean getYsInfoById(@RequestParam(value = "id") String id);

    /**
     * 根据管井id获取关联信息
     *
     * @param id 机井id
     * @return 符合条件的关联列表
     */
    @PostMapping(value = "/ys/relation/id")
    ResultBean getRelationsById(@RequestParam(value = "id") String id);

    /**
     * 根据名称获取符合要求的数量
     *
     * @param name 井名称
     * @return 符合条件的数量
     */
    @PostMapping(value = "/bp/count")
    ResultBean getBpCount(@RequestParam(value = "name") String name);

    /**
     * 获取所有井信息
     *
     * @return 所有井信息
     */
    @GetMapping(value = "/bp/all")
    ResultBean getAllBpInfos();

    /**
     * 根据名称和分页信息查询符合条件的井信息
     *
     * @param name 井名称
     * @param page 井页码
     * @param size 每页数量
     * @return 符合条件的井信息列表
     */
    @PostMapping(value = "/bp/name")
    ResultBean getBpInfosByNameLike(@RequestParam(value = "name") String name, @RequestParam(value = "page") int page, @RequestParam(value = "size") int size);

    /**
     * 根据井编号获取井信息
     *
     * @param id 井编号
     * @return 井信息
     */
    @PostMapping(value = "/bp/id")
    ResultBean getBpInfoById(@RequestParam(value = "id") String id);

    /**
     * 获取所有灌渠信息
     *
     * @return 所有灌渠信息
     */
    @GetMapping(value = "/gd/all")
    ResultBean getAllGdInfos();

    /**
     * 根据名称获取符合要求的数量
     *
     * @param name 灌渠名称
     * @return 符合条件的数量
     */
    @PostMapping(value = "/gd/count")
    ResultBean getGdCount(@RequestParam(value = "name") String name);

    /**
     * 根据名称和分页信息查询符合条件的灌渠信息
     *
     * @param name 灌渠名称
     * @param page 灌渠页码
     * @param size 每页数量
     * @return 符合条件的灌渠信息列表
     */
    @PostMapping(value = "/gd/name")
    ResultBean getGdInfosByNameLike(@RequestParam(value = "name") String name, @RequestParam(value = "page") int page, @RequestParam(value = "size") int size);

    /**
     * 根据灌渠编号获取灌渠信息
     *
     * @param id 灌渠编号
     * @return 灌渠信息
     */
    @PostMapping(value = "/gd/id")
    ResultBean getGdInfoById(@RequestParam(value = "id") String id);

    /**
     * 根据名称获取符合要求的数量
     *
     * @param name 井名称
     * @return 符合条件的数量
     */
    @PostMapping(value = "/js/count")
    ResultBean getJsCount(@RequestParam(value = "name") String name);

    /**
     * 获取所有井信息
     *
     * @return 所有井信息
     */
    @GetMapping(value = "/js/all")
    ResultBean getAllJsInfos();

    /**
     * 根据名称和分页信息查询符合条件的井信息
     *
     * @param name 井名称
     * @param page 井页码
     * @param size 每页数量
     * @return 符合条件的井信息列表
     */
    @PostMapping(value = "/js/name")
    ResultBean getJsInfosByNameLike(@RequestParam(value = "name") String name, @RequestParam(value = "page") int page, @RequestParam(value = "size") int size);

    /**
     * 根据井编号获取井信息
     *
     * @param id 井编号
     * @return 井信息
     */
    @PostMapping(value = "/js/id")
    ResultBean getJsInfoById(@RequestParam(value = "id") String id);

    /**
     * 根据大坝名称获取符合要求的数量
     *
     * @param name 大坝名称
     * @return 符合条件的数量
     */
    @PostMapping(value = "/dj/count")
    ResultBean getDjCount(@RequestParam(value = "name") String name);

    /**
     * 获取所有大坝信息
     *
     * @return 所有大坝信息
     */
    @GetMapping(value = "/dj/all")
    ResultBean getAllDjInfos();

    /**
     * 根据名称和分页信息查询符合条件的大坝信息
     *
     * @param name 大坝名称
     * @param page 大坝页码
     * @param size 每页数量
     * @return 符合条件的大坝信息列表
     */
    @PostMapping(value = "/dj/name")
    ResultBean getDjInfosByNameLike(@RequestParam(value = "name") String name, @RequestParam(value = "page") int page, @RequestParam(value = "size") int size);

    /**
     * 根据大坝编号获取大坝信息
     *
     * @param id 大坝编号
     * @return 大坝信息
     */
    @PostMapping(value = "/dj/id")
    ResultBean getDjInfoById(@RequestParam(value = "id") String id);

    /**
     * 根据取用水户名称获取符合要求的数量
     *
     * @param name 取用水户名称
     * @return 符合条件的数量
     */
    @PostMapping(value = "/cb/count")
    ResultBean getCbCount(@RequestParam(value = "name") String name);

    /**
     * 获取所有取用水户信息
     *
     * @return 所有取用水户信息
     */
    @GetMapping(value = "/cb/all")
    ResultBean getAllCbInfos();

    /**
     * 根据名称和分页信息查询符合条件的取用水户信息
     *
     * @param name 取用水户名称
     * @param page 取用水户页码
     * @param size 每页数量
     * @return 符合条件的取用水户信息列表
     */
    @PostMapping(value = "/cb/name")
    ResultBean getCbInfosByNameLike(@RequestParam(value = "name") String name, @RequestParam(value = "page") int page, @RequestParam(value = "size") int size);

    /**
     * 根据取用水户编号获取取用水户信息
     *
     * @param id 取用水户编号
     * @return 取用水户信息
     */
    @PostMapping(value = "/cb/id")
    ResultBean getCbInfoById(@RequestParam(value = "id") String id);

    /**
     * 获取井闸整体面积数量
     *
     * @return 整体面积
     */
    @PostMapping(value = "/bp/summj")
    ResultBean findBpSumMj();

    /**
     * 获取灌渠灌溉面积
     *
     * @return 灌渠灌溉面积
     */
    @PostMapping(value = "/gd/summj")
    ResultBean findGdSumMj();

    /**
     * 获取大坝整体容量
     *
     * @return 大坝整体容量
     */
    @PostMapping(value = "/dj/summj")
    ResultBean findDjSumMj();

    /**
     * 根据年份获取井闸整体面积数量
     *
     * @return 井闸整体面积数量
     */
    @PostMapping(value = "/bp/SumMjGroupByNd")
    ResultBean findBpSumMjGroupByNd();

    /**
     * 根据分区获取灌渠灌溉面积数量
     *
     * @return 灌渠灌溉面积数量
     */
    @PostMapping(value = "/gd/SumMjGroupByCryt")
    ResultBean findGdSumMjGroupByCryt();

    /**
     * 根据年份获取灌渠灌溉面积数量
     *
     * @return 灌渠灌溉面积数量
     */
    @PostMapping(value = "/gd/SumMjGroupByNd")
    ResultBean findSumMjGroupByNd();

    /**
     * 获取管井整体面积数量
     *
     * @return 管井整体面积数量
     */
    @PostMapping(value = "/ys/summj")
    ResultBean findYsSumMj();

    /**
     * 获取井整体面积数量
     *
     * @return 井整体面积数量
     */
    @PostMapping(value = "/js/summj")
    ResultBean findJsSumMj();

    /**
     * 获取取水户整体面积数量
     *
     * @return 取用水户整体面积数量
     */
    @PostMapping(value = "/cb/summj")
    ResultBean findCbSumMj();
}
