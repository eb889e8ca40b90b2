/*
 * Provides read-only query endpoints under /v1/fdyth for six record kinds (ys, bp, gd, js, dj and
 * cb), each served only by its own injected repository. Every kind has the same four endpoints: a
 * count of name matches, an unpaged list of all records, a paged name-match query and a lookup by
 * id. The ys group has one extra endpoint that returns relations for an id. Each handler makes a
 * single repository call and wraps its result in a ResultBean, so the controller keeps no state
 * and needs no call order.
 */
package cn.syvatec.gtc.dg.dw.mdb.web.v1;

import cn.syvatec.gtc.dg.dw.mdb.common.util.ResultBean;
import cn.syvatec.gtc.dg.dw.mdb.dao.fdyth.BpInfoRepo;
import cn.syvatec.gtc.dg.dw.mdb.dao.fdyth.CbInfoRepo;
import cn.syvatec.gtc.dg.dw.mdb.dao.fdyth.DjInfoRepo;
import cn.syvatec.gtc.dg.dw.mdb.dao.fdyth.GdInfoRepo;
import cn.syvatec.gtc.dg.dw.mdb.dao.fdyth.JsInfoRepo;
import cn.syvatec.gtc.dg.dw.mdb.dao.fdyth.RelationRepo;
import cn.syvatec.gtc.dg.dw.mdb.dao.fdyth.YsInfoRepo;

import io.swagger.annotations.Api;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/v1/fdyth")
@Api(value = "房地一体化数据处理", tags = "房地一体化数据处理")
public class FdythController {
    @Autowired
    private YsInfoRepo ysInfoRepo;

    @Autowired
    private RelationRepo relationRepo;

    @Autowired
    private BpInfoRepo bpInfoRepo;

    @Autowired
    private GdInfoRepo gdInfoRepo;

    @Autowired
    private JsInfoRepo jsInfoRepo;

    @Autowired
    private DjInfoRepo djInfoRepo;

    @Autowired
    private CbInfoRepo cbInfoRepo;

    @PostMapping("/ys/count")
    public ResultBean getYsCount (@RequestParam("name") String name) {
        // The name goes to the repository unchanged. No wildcards are added here, unlike
        // BusinessController's keyword handling, so any pattern characters must come from the
        // caller. This ResultBean is the module's common.util type, not the one BusinessController
        // returns.
        return new ResultBean<>(ysInfoRepo.countYsInfosByXmmcLike(name));
    }

    @GetMapping("/ys/all")
    public ResultBean getAllYsInfos() {
        // Loads every record in a single response with no paging; each of the other /all endpoints
        // behaves the same way.
        return new ResultBean<>(ysInfoRepo.findAll());
    }

    @PostMapping("/ys/name")
    public ResultBean getYsInfosByNameLike(@RequestParam("name") String name, @RequestParam("page") int page, @RequestParam("size") int size) {
        // Page indexes start at zero, so page=2 with size=10 asks for matches 20 to 29. As in the
        // count endpoint, the name is passed through without added wildcards.
        Pageable pageable = new PageRequest(page, size);
        return new ResultBean<>(ysInfoRepo.findYsInfosByXmmcLike(name, pageable));
    }

    @PostMapping("/ys/id")
    public ResultBean getYsInfoById(@RequestParam("id") String id) {
        return new ResultBean<>(ysInfoRepo.findYsInfoById(id));
    }

    @PostMapping("/ys/relation/id")
    public ResultBean getRelationsById(@RequestParam("id") String id) {
        // The only endpoint that reads a second repository for the ys group: it returns the
        // relation list the repository gives for the id, unpaged.
        return new ResultBean<>(relationRepo.findAllByProId(id));
    }

    /**
     * The bp endpoints mirror the ys group (count, all, paged name match and id lookup), each
     * backed only by bpInfoRepo.
     */
    @PostMapping("/bp/count")
    public ResultBean getBpCount (@RequestParam("name") String name) {
        return new ResultBean<>(bpInfoRepo.countBpInfosByXmmcLike(name));
    }

    @GetMapping("/bp/all")
    public ResultBean getAllBpInfos() {
        return new ResultBean<>(bpInfoRepo.findAll());
    }

    @PostMapping("/bp/name")
    public ResultBean getBpInfosByNameLike(@RequestParam("name") String name, @RequestParam("page") int page, @RequestParam("size") int size) {
        Pageable pageable = new PageRequest(page, size);
        return new ResultBean<>(bpInfoRepo.findBpInfosByXmmcLike(name, pageable));
    }

    @PostMapping("/bp/id")
    public ResultBean getBpInfoById(@RequestParam("id") String id) {
        return new ResultBean<>(bpInfoRepo.findBpInfoById(id));
    }

    /**
     * The gd group declares the same four endpoints in a different order, all through gdInfoRepo;
     * only the paths, not the declaration order, decide routing.
     */
    @PostMapping("/gd/count")
    public ResultBean getGdCount (@RequestParam("name") String name) {
        return new ResultBean<>(gdInfoRepo.countGdInfosByXmmcLike(name));
    }

    @PostMapping("/gd/id")
    public ResultBean getGdInfoById(@RequestParam("id") String id) {
        return new ResultBean<>(gdInfoRepo.findGdInfoById(id));
    }

    @GetMapping("/gd/all")
    public ResultBean getAllGdInfos() {
        return new ResultBean<>(gdInfoRepo.findAll());
    }

    @PostMapping("/gd/name")
    public ResultBean getGdInfosByNameLike(@RequestParam("name") String name, @RequestParam("page") int page, @RequestParam("size") int size) {
        Pageable pageable = new PageRequest(page, size);
        return new ResultBean<>(gdInfoRepo.findGdInfosByXmmcLike(name, pageable));
    }

    /**
     * The js endpoints follow the same four-endpoint pattern, using jsInfoRepo.
     */
    @PostMapping("/js/count")
    public ResultBean getJsCount (@RequestParam("name") String name) {
        return new ResultBean<>(jsInfoRepo.countJsInfosByXmmcLike(name));
    }

    @GetMapping("/js/all")
    public ResultBean getAllJsInfos() {
        return new ResultBean<>(jsInfoRepo.findAll());
    }

    @PostMapping("/js/name")
    public ResultBean getJsInfosByNameLike(@RequestParam("name") String name, @RequestParam("page") int page, @RequestParam("size") int size) {
        Pageable pageable = new PageRequest(page, size);
        return new ResultBean<>(jsInfoRepo.findJsInfosByXmmcLike(name, pageable));
    }

    @PostMapping("/js/id")
    public ResultBean getJsInfoById(@RequestParam("id") String id) {
        return new ResultBean<>(jsInfoRepo.findJsInfoById(id));
    }

    /**
     * The dj endpoints follow the same pattern through djInfoRepo. As everywhere in this
     * controller, the /all listing is a GET and the others are POSTs that take request parameters.
     */
    @PostMapping("/dj/count")
    public ResultBean getDjCount (@RequestParam("name") String name) {
        return new ResultBean<>(djInfoRepo.countDjInfosByXmmcLike(name));
    }

    @GetMapping("/dj/all")
    public ResultBean getAllDjInfos() {
        return new ResultBean<>(djInfoRepo.findAll());
    }

    @PostMapping("/dj/name")
    public ResultBean getDjInfosByNameLike(@RequestParam("name") String name, @RequestParam("page") int page, @RequestParam("size") int size) {
        Pageable pageable = new PageRequest(page, size);
        return new ResultBean<>(djInfoRepo.findDjInfosByXmmcLike(name, pageable));
    }

    @PostMapping("/dj/id")
    public ResultBean getDjInfoById(@RequestParam("id") String id) {
        return new ResultBean<>(djInfoRepo.findDjInfoById(id));
    }

    /**
     * The cb endpoints complete the set with the same count, all, paged and id endpoints, backed
     * by cbInfoRepo.
     */
    @PostMapping("/cb/count")
    public ResultBean getCbCount (@RequestParam("name") String name) {
        return new ResultBean<>(cbInfoRepo.countCbInfosByXmmcLike(name));
    }

    @GetMapping("/cb/all")
    public ResultBean getAllCbInfos() {
        return new ResultBean<>(cbInfoRepo.findAll());
    }

    @PostMapping("/cb/name")
    public ResultBean getCbInfosByNameLike(@RequestParam("name") String name, @RequestParam("page") int page, @RequestParam("size") int size) {
        // Like the other paged endpoints, this takes a zero-based page index and a size, with the
        // name used exactly as sent.
        Pageable pageable = new PageRequest(page, size);
        return new ResultBean<>(cbInfoRepo.findCbInfosByXmmcLike(name, pageable));
    }

    @PostMapping("/cb/id")
    public ResultBean getCbInfoById(@RequestParam("id") String id) {
        return new ResultBean<>(cbInfoRepo.findCbInfoById(id));
    }
}
