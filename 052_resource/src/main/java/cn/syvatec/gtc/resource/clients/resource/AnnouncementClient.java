/*
 * Turns each Java call into an HTTP request under /announcement on the service named by
 * app.services.resource-core (default resource-core) and returns the decoded reply. There are two
 * families of calls. Publisher-side calls page by title or by publisher, save (with or without
 * receiver relations), update, find, delete and pin announcements. Per-user calls take a username,
 * and optionally a title or classification, to page, list pinned, list recent or list unread
 * items. Pinning is spread over findMaxWeight, updateAnnouncementSort (ids in one String) and
 * findAnnouncementsByTop, which a caller combines itself.
 */
package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.domain.resource.metadata.Announcement;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The name is a Spring property placeholder, so setting app.services.resource-core redirects this
 * client together with the catalog, menu, excellent-plan and data apply/erase/repair clients that
 * use the same placeholder. Pageable arguments have no annotation, so page number, size and sort
 * reach the server only as the configured Feign encoder allows. Parameters marked required=false,
 * such as title and classification in the personal queries, may be passed as null.
 * saveAnnouncementAndRelation takes an untyped Map body, so its keys are a contract with the
 * service alone. recentDayNum is a String whose annotated default is "7".
 */
@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping("/announcement")
public interface AnnouncementClient {
    /**
     * 根据标题分页查询公告
     *
     * @param title
     * @param pageable
     * @return
     */
    @GetMapping(value = "/getAnnouncementByPage")
    Page<Announcement> getAnnouncementByPage(@RequestParam(name = "title") String title,
                                             Pageable pageable);

    /**
     * 根据用户和标题分页查询公告
     *
     * @param username
     * @param pageable
     * @return
     */
    @GetMapping(value = "/getAnnouncementByPublisher")
    Page<Announcement> getAnnouncementByPublisher(@RequestParam(name = "title") String title,
                                                  @RequestParam(name = "username") String username,
                                                  Pageable pageable);

    /**
     * 组织公告 和 接收范围 保存
     *
     * @param requestParams
     * @return
     */
    @PostMapping(value = "/saveAnnouncementAndRelation")
    Boolean saveAnnouncementAndRelation(@RequestBody Map requestParams);

    /**
     * 保存公告
     *
     * @param announcement
     * @return
     */
    @PostMapping(value = "/saveAnnouncement")
    Boolean saveAnnouncement(@RequestBody Announcement announcement);

    /**
     * 组织公告 置顶排序
     *
     * @param ids
     * @return
     */
    @PostMapping(value = "/updateAnnouncementSort")
    Boolean updateAnnouncementSort(@RequestParam(name = "ids") String ids);

    /**
     * 删除公告 删除关联关系
     *
     * @return
     */
    @RequestMapping(value = "/deleteAnnouncement")
    Boolean deleteAnnouncement(@RequestParam(name = "id") String id);

    /**
     * 根据id查询公告
     *
     * @param id
     * @return
     */
    @RequestMapping(value = "/findAnnouncement")
    Announcement findAnnouncement(@RequestParam(name = "id") String id);

    /**
     * 更新公告
     *
     * @param announcement
     * @return
     */
    @RequestMapping(value = "/updateAnnouncement")
    boolean updateAnnouncement(@RequestBody Announcement announcement);

    /**
     * 组织公告 置顶排序默认权重值
     * @return
     */
    @RequestMapping(value = "/findMaxWeight")
    Integer findMaxWeight();

    /**
     * 组织公告 置顶公告查询
     * @return
     */
    @RequestMapping(value = "/findAnnouncementsByTop")
    List<Announcement> findAnnouncementsByTop();

    /**
     * 个人公告 限制接收范围查询分页查询
     * @param username 当前用户
     * @param title 标题
     * @param pageable 分页参数
     * @return
     */
    @GetMapping(value = "/queryLimitAnnouncement")
    Page<Announcement> getPersonalAnnounce(@RequestParam(name = "username") String username,
                                           @RequestParam(name = "title", required = false) String title,
                                           Pageable pageable);

    /**
     * 个人公告 限制接收范围查询分页查询
     * @param username 当前用户
     * @param title 标题
     * @param classification 类型
     * @param pageable 分页参数
     * @return
     */
    @GetMapping(value = "/queryLimitAnnouncementByClass")
    Page<Announcement> getPersonalAnnouncementByClass(@RequestParam(name = "username") String username,
                                            @RequestParam(name = "title", required = false) String title,
                                            @RequestParam(name = "classification", required = false) String classification,
                                            Pageable pageable);
    /**
     * 个人公告 获取置顶公告列表
     * @param username 用户名
     * @return
     */
    @GetMapping(value = "/queryLimitAnnouncementTop")
    List<Announcement> getPersonalAnnouncementTop(@RequestParam(name = "username") String username);

    /**
     * 个人公告 获取置顶公告列表
     * @param username 用户名
     * @param classification 类型
     * @return
     */
    @GetMapping(value = "/getPersonalAnnouncementTopByClass")
    List<Announcement> getPersonalAnnouncementTopByClass(@RequestParam(name = "username") String username,
                                                         @RequestParam(name = "classification", required = false) String classification);

    /**
     * 获取退税意见征询公告
     *
     * @return
     */
    @GetMapping(value = "/getTsyztAnnouncement")
    List<Announcement> getTsyztAnnouncement();

    /**
     * 获取退税意见征询公告
     *
     * @return
     */
    @GetMapping(value = "/getTsyztWaitToReadAnnouncement")
    List<Announcement> getTsyztWaitToReadAnnouncement(@RequestParam(name = "username") String username);

    /**
     * 个人公告 限制接收范围查询最近一段时间的公告
     *
     * @param username
     * @return
     */
    @GetMapping(value = "/queryLimitAnnouncementRecent")
    List<Announcement> getPersonalAnnouncementRecent(@RequestParam(name = "username") String username,
                                                     @RequestParam(name = "recentDayNum", required = false, defaultValue = "7") String recentDayNum);
}
