/*
 * Lets other nodes of the service cluster tell this node to reload or drop a named shard. Each
 * request is handed straight to CoordinationService's self-update or self-delete method, and the
 * response body is empty. The class is hidden from the generated API documentation.
 */
package cn.syvatec.gtc.model.web;

import cn.syvatec.gtc.model.service.CoordinationService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@ApiIgnore("服务集群内部使用")
@RequestMapping("/shards")
@RestController
public class ShardController {
    private static final Logger log = LoggerFactory.getLogger(ShardController.class);

    private final CoordinationService coordinationService;

    @Autowired
    public ShardController(CoordinationService coordinationService) {
        this.coordinationService = coordinationService;
    }

    /**
     * version is a required query parameter, so Spring rejects a request without it before
     * CoordinationService is called.
     */
    @PutMapping("{shardName}")
    public void reloadShard(@PathVariable String shardName, @RequestParam Long version) {
        coordinationService.updateShardBySelf(shardName, version);
    }

    /**
     * Removal needs only the shard name from the path; no version is sent.
     */
    @DeleteMapping("{shardName}")
    public void removeShard(@PathVariable String shardName) {
        coordinationService.deleteShardBySelf(shardName);
    }
}
