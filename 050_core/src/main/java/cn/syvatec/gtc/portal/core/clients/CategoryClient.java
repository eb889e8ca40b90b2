package cn.syvatec.gtc.portal.core.clients;

import cn.syvatec.gtc.category.client.v1.DomainCategoryClient;
import cn.syvatec.gtc.category.common.dto.DomainCategory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * Service name comes from property app.services.category-center, defaulting to category-center.
 * The read mappings come from DomainCategoryClient; this interface adds create, update and delete.
 */
// not primary: DomainCategoryClient, which this extends, stays the one injected by that type
@FeignClient(value = "${app.services.category-center:category-center}", primary = false)
public interface CategoryClient extends DomainCategoryClient {
    /**
     * Posts to the client's root path and returns the response body as a String.
     */
    @PostMapping
    @ResponseStatus(HttpStatus.CREATED)
    String insert(@RequestBody DomainCategory domainCategory);

    @PutMapping("{id}")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    void update(@PathVariable("id") String id, @RequestBody DomainCategory domainCategory);

    @DeleteMapping("{id}")
    @ResponseStatus(HttpStatus.NO_CONTENT)
    void delete(@PathVariable("id") String id);
}
