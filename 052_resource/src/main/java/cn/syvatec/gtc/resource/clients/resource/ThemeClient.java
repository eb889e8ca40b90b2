/*
 * Fetches theme data from resource-core, either all of it or filtered by theme id, year and level,
 * and saves one record, returning the ThemeData decoded from the response.
 */
package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.domain.resource.Theme.ThemeData;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The service name resolves from app.services.resource-core and defaults to resource-core.
 */
@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping("/themeData")
public interface ThemeClient {
    @GetMapping("/all")
    List<ThemeData> fetchAll();

    /**
     * Each filter is optional, and Feign leaves a null argument out of the query, so passing all
     * three as null sends no filters.
     */
    @GetMapping("/queryThemeData")
    List<ThemeData> queryThemeDataFilter(@RequestParam(name = "themeId", required = false) String themeId,
                                         @RequestParam(name = "themeYear", required = false) String themeYear,
                                         @RequestParam(name = "themeLevel", required = false) String themeLevel);

    @PostMapping("/save")
    ThemeData saveThemeData(@RequestBody ThemeData themeData);
}
