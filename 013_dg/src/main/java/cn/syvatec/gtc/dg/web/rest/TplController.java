/*
 * Exposes template (Tpl) operations under /tpl by forwarding each request to TplClient, so these
 * endpoints add no storage or rules of their own. Most endpoints return the client's result
 * unchanged. The two query endpoints that list every template flatten the templates into maps
 * through getAllTpls, which sorts them by region code and replaces the code with a region name
 * looked up through RegionManagerClient. The paged endpoint turns the caller's 1-based page number
 * into the 0-based index that Spring's PageRequest expects.
 */
package cn.syvatec.gtc.dg.web.rest;

import cn.syvatec.gtc.clients.RegionManagerClient;
import cn.syvatec.gtc.resource.clients.tpl.TplClient;
import cn.syvatec.gtc.resource.domain.resource.dto.tpl.Tpl;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@CrossOrigin
@RequestMapping(value = "/tpl")
public class TplController {
    private final Logger logger = LoggerFactory.getLogger(TplController.class);

    @Autowired
    private TplClient tplClient;
    @Autowired
    private RegionManagerClient regionManagerClient;

    @GetMapping(path = "/all")
    public List<Tpl> fetchAll() {
        return tplClient.fetchAll();
    }

    @GetMapping(path = "/allExceptContent")
    public List<Tpl> fetchAllExceptContent() {
        return tplClient.fetchAllExceptContent();
    }

    @PostMapping(path = "/save")
    public Tpl saveTplConfig(@RequestBody Tpl tpl) {
        return tplClient.saveTplConfig(tpl);
    }

    @GetMapping(path = "/find/{id}")
    public Tpl getOne(@PathVariable String id) {
        return tplClient.getOne(id);
    }

    @GetMapping(path = "/delete/{id}")
    public boolean deleteTpl(@PathVariable String id) {
        return tplClient.delete(id);
    }

    @RequestMapping(value = "/queryTplListByRegionCode")
    public List<Tpl> queryTplListByRegionCode(@RequestParam(name = "regionCode", required = false) String regionCode) {
        return tplClient.queryTplListByRegionCode(regionCode);
    }

    @GetMapping(path = "/query/queryAllTpls")
    public List<Map> queryAllTpls() {
        return getAllTpls(tplClient.fetchAll());
    }

    @GetMapping(path = "/query/queryTplsByPage")
    public Page<Tpl> queryAllTpls(int page, int limit) {
        // Callers count pages from 1 while PageRequest counts from 0, so page=1, limit=10 asks for
        // the first ten templates; a page below 1 gives a negative index, which PageRequest
        // rejects.
        --page;
        Pageable pageable = new PageRequest(page, limit);
        return tplClient.getPage(pageable);
    }

    @GetMapping(path = "/query/queryAllTplsExceptContent")
    public List<Map> queryAllTplsExceptContent() {
        return getAllTpls(tplClient.fetchAllExceptContent());
    }

    @RequestMapping(value = "/queryTplRoleRefsByTplId/{tplId}")
    public List<String> queryTplRoleRefsByTplId(@PathVariable(name = "tplId") String tplId) {
        return tplClient.queryTplRoleRefsByTplId(tplId);
    }

    @RequestMapping(value = "/associate/associateTplAndRoles")
    public Object associateTplAndRoles(@RequestParam(name = "tplId") String tplId, @RequestParam(name = "roleIds[]", required = false) String[] roles) {
        // Whatever the client call throws is rethrown as a RuntimeException wrapping the original,
        // so the handler itself declares no checked exceptions.
        try {
            return tplClient.associateTplAndRoles(tplId, roles);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private List<Map> getAllTpls(List<Tpl> tplList) {
        // Sorts by region code with templates that have no code placed last; for example the codes
        // "B", null, "A" come out as "A", "B", null.
        tplList = tplList.stream().sorted(Comparator.comparing(Tpl::getRegionCode, Comparator.nullsLast(Comparator.naturalOrder()))).collect(Collectors.toList());
        List<Map> mapList = new ArrayList<>();
        String regionName = "";
        for (Tpl tpl : tplList) {
            // Reset on each pass so that a failed lookup leaves an empty name instead of carrying
            // over the previous template's region name.
            regionName = "";
            // Each map holds five entries, well within the initial capacity of 16.
            Map map = new HashMap(16);
            map.put("id", tpl.getId());
            map.put("title", tpl.getTitle());
            try {
                // Any exception from the lookup, including a null region being dereferenced, is
                // logged and the loop continues, so one bad region code never fails the whole
                // listing.
                regionName = regionManagerClient.findRegionByCode(tpl.getRegionCode()).getName();
            } catch (Exception e) {
                logger.error("查询区划信息时发生错误", e);
            }
            // Despite the key, the value stored here is the region's display name, or an empty
            // string when the lookup failed.
            map.put("regionCode", regionName);
            map.put("createAt", tpl.getCreateAt());
            map.put("sr", tpl.getSr());
            mapList.add(map);
        }
        return mapList;
    }

    @RequestMapping(value = "/queryTplbyRoleIdAndSr")
    String queryTplbyRoleIdAndSr(@RequestParam(name = "roleId") String roleId, @RequestParam(name = "sr") String sr) {
        return tplClient.queryTplbyRoleIdAndSr(roleId, sr);
    }
}
