/*
 * Gives callers the announcement endpoints of the resource-core service: paged searches by title,
 * publisher or user, saves with or without relations, sort and weight handling, and top and recent
 * lists. Methods mapped with plain @RequestMapping name no HTTP method, so the Feign Spring
 * contract sends them as GET.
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

@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping(value = "/announcement")
public interface AnnouncementClient {
    @GetMapping(value = "/getAnnouncementByPage")
    Page<Announcement> getAnnouncementByPage(@RequestParam(name = "title") String title, Pageable pageable);

    /**
     * The announcementTitle argument is sent as the title parameter and publisher as username.
     */
    @GetMapping(value = "/getAnnouncementByPublisher")
    Page<Announcement> getAnnouncementByPublisher(@RequestParam(name = "title") String announcementTitle, @RequestParam(name = "username") String publisher, Pageable pageable);

    /**
     * The map goes as the JSON body, and its keys are checked only by the server.
     */
    @PostMapping(value = "/saveAnnouncementAndRelation")
    Boolean saveAnnouncementAndRelation(@RequestBody Map announcementResquest);

    @PostMapping(value = "/saveAnnouncement")
    Boolean saveAnnouncement(@RequestBody Announcement announcement);

    /**
     * All ids travel in one string parameter, and the server decides how to split and order them.
     */
    @PostMapping(value = "/updateAnnouncementSort")
    Boolean updateAnnouncementSort(@RequestParam(name = "ids") String ids);

    @RequestMapping(value = "/deleteAnnouncement")
    Boolean deleteAnnouncement(@RequestParam(name = "id") String id);

    @RequestMapping(value = "/findAnnouncement")
    Announcement findAnnouncement(@RequestParam(name = "id") String id);

    @RequestMapping(value = "/updateAnnouncement")
    boolean updateAnnouncement(@RequestBody Announcement announcement);


    @RequestMapping(value = "/findMaxWeight")
    Integer findMaxWeight();


    @RequestMapping(value = "/findAnnouncementsByTop")
    List<Announcement> findAnnouncementsByTop();

    /**
     * userCode is sent under the name username. title is optional.
     */
    @GetMapping(value = "/queryLimitAnnouncement")
    Page<Announcement> getPersonalAnnounce(@RequestParam(name = "username") String userCode,
                                           @RequestParam(name = "title", required = false) String title, Pageable pageable);

    @GetMapping(value = "/queryLimitAnnouncementTop")
    List<Announcement> getPersonalAnnouncementTop(@RequestParam(name = "username") String publisher);

    /**
     * The day count travels as text rather than a number. It may be left out, and the annotation
     * declares seven days as its default.
     */
    @GetMapping(value = "/queryLimitAnnouncementRecent")
    List<Announcement> getPersonalAnnouncementRecent(@RequestParam(name = "username") String publisher,
                                                     @RequestParam(name = "recentDayNum", required = false, defaultValue = "7") String recentDayNum);

}
