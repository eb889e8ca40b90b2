package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.domain.resource.metadata.Keyword;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @description 关键字的ClIENT层
 */
@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping("/keyword")
public interface KeywordClient {
    /**
     * @param strContent
     * @return List<Keyword>
     * @description 根据关键字字符串查询关键字数组接口
     */
    @GetMapping("/findKeywordByStr")
    List<Keyword> findKeywordByStr(@RequestParam(name = "strContent", required = false) String strContent);

    /**
     * @param keyword 关键字实体
     * @return 排序后的关键字字符串
     * @description 创建和对应关键字搜索记录的接口
     */
    @PostMapping("/save")
    String saveKeyWord(@RequestBody Keyword keyword);

    /**
     * @param id 根据关键字id删除单条关键字
     * @description 根据关键字id删除单条关键字
     */
    @RequestMapping("/delete/{id}")
    Boolean deleteKeyword(@PathVariable(name = "id") String id);

    /**
     * @return List<Keyword>
     * @description 查询前十的关键字
     */
    @RequestMapping("/query/top10")
    List<Keyword> queryTopTen();

    /**
     * @return List<Map>
     * @description 查询所有的关键字
     */
    @RequestMapping("/query")
    List<Map> query();
}
