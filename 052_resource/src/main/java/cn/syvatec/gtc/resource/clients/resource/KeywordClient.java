/*
 * Feign client for keyword records on the resource-core service under /keyword. It covers a text
 * search, saving, deleting by id and two listing queries.
 */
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

@FeignClient("resource-core")
@RequestMapping("/keyword")
public interface KeywordClient {

    /**
     * This is the only GET call here. strContent is optional, so the search can be sent without
     * any text.
     */
    @GetMapping(value = "/findKeywordByStr")
    List<Keyword> findKeywordByStr(@RequestParam(name = "strContent", required = false) String strContent);

    /**
     * The keyword is saved from a JSON body, and the service's reply comes back as a String.
     */
    @PostMapping(value = "/save")
    String saveKeyWord(@RequestBody Keyword keyword);


    @RequestMapping("/delete/{id}")
    Boolean deleteKeyword(@PathVariable(name = "id") String id);

    @RequestMapping("/query/top10")
    List<Keyword> queryTopTen();

    /**
     * Returns untyped maps, unlike queryTopTen, which returns Keyword objects.
     */
    @RequestMapping("/query")
    List<Map> query();
}
