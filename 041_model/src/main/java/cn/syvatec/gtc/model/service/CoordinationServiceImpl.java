/*
 * Decides which running instance of this application keeps each shard, using the Eureka registry
 * as shared state. Each instance publishes every shard it holds as a metadata entry from shard
 * name to a version string, and an empty value marks a released shard. Lookups read versions from
 * the registry's copy of the instances and elect a keeper when no instance or several instances
 * hold a shard. Changes are then written either into this instance's own metadata or through PUT
 * and DELETE calls to a peer's "/shards" endpoint. A scheduled rebalance, also run when this
 * instance reports up, moves shards from the busiest instance onto this one.
 */
package cn.syvatec.gtc.model.service;

import cn.syvatec.gtc.model.exception.EntityCrudException;
import cn.syvatec.gtc.model.exception.PeerUnreachableException;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.netflix.appinfo.InstanceInfo;
import com.netflix.discovery.EurekaClient;
import com.netflix.discovery.StatusChangeEvent;
import com.netflix.discovery.shared.Application;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.http.HttpEntity;
import org.springframework.retry.annotation.Retryable;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.AsyncResult;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;
import org.springframework.util.concurrent.ListenableFuture;
import org.springframework.web.client.RestTemplate;

/**
 * 分区服务指派实现
 *
 */
@Service("localCoordinator")
public class CoordinationServiceImpl implements CoordinationService, ApplicationContextAware {
    private static final Logger log = LoggerFactory.getLogger(CoordinationServiceImpl.class);

    /**
     * Filled lazily by getEntityMetaService from the context given to setApplicationContext, not
     * through the constructor.
     */
    private EntityMetaService entityMetaService;
    private ApplicationContext applicationContext;

    private final EurekaClient eurekaClient;
    private final RestTemplate restTemplate;
    /**
     * Registry application name under which getInstances looks up this instance and its peers.
     */
    private final String appName;

    @Autowired
    public CoordinationServiceImpl(final EurekaClient eurekaClient, final RestTemplate restTemplate, @Value("${spring.application.name}") final String appName) {
        this.eurekaClient = eurekaClient;
        this.restTemplate = restTemplate;
        this.appName = appName;

        // Once registered, every up status event reaches reBalance. Its updateShardBySelf calls
        // need the application context to be set already.
        eurekaClient.registerEventListener(event -> {
            // reBalance when a status change reports the instance as up
            if (event instanceof StatusChangeEvent && ((StatusChangeEvent) event).isUp()) {
                reBalance();
            }
        });
    }

    @Override
    public boolean canHandle(final String shardName) {
        final InstanceInfo self = eurekaClient.getApplicationInfoManager().getInfo();
        final Long selfShardVersion = getInstanceShardVersion(self, shardName);

        // A missing or empty entry reads as version 0, so an instance that never took the shard,
        // or has released it, cannot handle it.
        if (selfShardVersion <= 0) {
            return false;
        }

        // Only a strictly newer version elsewhere wins. The registry copy of this instance, or a
        // peer with an equal version, still leaves this instance in charge. Example: self 1700 and
        // peer 1800 gives false.
        final boolean anyOther = getInstances().stream()
                .anyMatch(instanceInfo -> getInstanceShardVersion(instanceInfo, shardName) > selfShardVersion);

        return !anyOther;
    }

    @Override
    public List<String> listLocalHandledDatabaseConnectionNames() {
        // Every metadata entry with a non-empty value counts as a held shard, and its key is
        // returned. Shards released to "" are left out.
        return eurekaClient.getApplicationInfoManager().getInfo()
                .getMetadata().entrySet().stream()
                .filter(entry -> !Strings.isNullOrEmpty(entry.getValue()))
                .map(Map.Entry::getKey)
                .collect(Collectors.toList());
    }

    @Override
    public String getPeerLocation(final String shardName) {
        final InstanceInfo self = eurekaClient.getApplicationInfoManager().getInfo();
        final List<InstanceInfo> instances = getInstances();

        // Candidates are the instances whose registry entry for the shard has a positive version.
        final List<InstanceInfo> candidates = instances.stream()
                .filter(instanceInfo -> getInstanceShardVersion(instanceInfo, shardName) > 0)
                .collect(Collectors.toList());
        final InstanceInfo elected;

        // When no instance holds the shard, the least-loaded instance is given it with a fresh
        // timestamp version.
        if (candidates.isEmpty()) {
            // elect for a shard
            elected = electForShardFromInstances(shardName, getNextVersion(), instances, self);
        } else if (candidates.size() == 1) {
            elected = candidates.get(0);
        } else {
            // When several instances hold it, the newest version wins and the other copies are
            // cleared.
            elected = electForShardFromCandidates(shardName, candidates, self);
        }

        // Returns the elected instance's home page URL with any trailing slash removed.
        return getInstanceBaseUrl(elected);
    }

    @Override
    @Retryable
    public void updateShardByAll(final String shardName, final Long version) {
        // Assigns the shard to the least-loaded instance at the caller's version. Other instances
        // that already hold it are not cleared here.
        final InstanceInfo self = eurekaClient.getApplicationInfoManager().getInfo();

        final List<InstanceInfo> instances = getInstances();
        electForShardFromInstances(shardName, version, instances, self);
    }

    @Override
    @Retryable
    public void deleteShardByAll(final String shardName) {
        final InstanceInfo self = eurekaClient.getApplicationInfoManager().getInfo();
        final String selfId = self.getId();

        List<InstanceInfo> instances = getInstances().stream()
                .filter(instanceInfo -> getInstanceShardVersion(instanceInfo, shardName) > 0)
                .collect(Collectors.toList());
        // This instance is cleared through its own metadata, not over HTTP. Only the remaining
        // peers get a delete request. Its own metadata is read too, since the registry's copy may
        // not hold a shard written moments ago.
        boolean selfListed = instances.removeIf(instanceInfo -> selfId.equals(instanceInfo.getId()));
        if (selfListed || getInstanceShardVersion(self, shardName) > 0) {
            deleteShardBySelf(shardName);
        }

        // A failing DELETE to a peer propagates, so peers later in the list are not asked.
        instances.forEach(instanceInfo -> deleteShardByPeer(shardName, instanceInfo));
    }

    @Override
    public void updateShardBySelf(final String shardName, final Long version) {
        // Publishes shardName to version in this instance's registry metadata, then refreshes
        // entity metadata so the new shard is visible locally. A shard that cannot be loaded, such as
        // a connection that does not exist, is given up again, so later refreshes do not fail on it.
        eurekaClient.getApplicationInfoManager().registerAppMetadata(Collections.singletonMap(shardName, version.toString()));
        try {
            getEntityMetaService().refresh();
        } catch (RuntimeException ex) {
            // Releases the shard before rethrowing, so the metadata does not advertise a shard
            // that failed to load.
            deleteShardBySelf(shardName);
            throw ex;
        }
    }

    @Override
    public void deleteShardBySelf(final String shardName) {
        // The key is kept with an empty value instead of being removed. getInstanceShardVersion
        // reads that as version 0, which counts as not held.
        eurekaClient.getApplicationInfoManager().registerAppMetadata(Collections.singletonMap(shardName, ""));
    }

    @Override
    public long getNextVersion() {
        // Milliseconds since the epoch. A later assignment therefore outranks an earlier one, but
        // two calls in the same millisecond give equal versions.
        return new Date().getTime();
    }

    @Async
    protected ListenableFuture<Boolean> updateShardByPeer(final String shardName, final Long version, final InstanceInfo peer) {
        boolean success = true;

        try {
            // The template variables {shardName} and {version} are filled from the map below, so
            // the version travels as a query parameter.
            final String uri = getInstanceBaseUrl(peer) + "/shards/{shardName}?version={version}";
            restTemplate.put(uri, HttpEntity.EMPTY, ImmutableMap.<String, String>builder()
                    .put("shardName", shardName)
                    .put("version", version.toString())
                    .build());
        } catch (RuntimeException ex) {
            // Any RuntimeException from the PUT, such as a connection failure or an error status,
            // becomes false instead of propagating. The caller then raises
            // PeerUnreachableException.
            success = false;
        }

        // The future is returned already completed, holding the outcome of the PUT.
        return new AsyncResult<>(success);
    }

    @Async
    protected void deleteShardByPeer(final String shardName, final InstanceInfo peer) {
        // Unlike updateShardByPeer, errors from this DELETE are not caught and reach the caller.
        restTemplate.delete(getInstanceBaseUrl(peer) + "/shards/{shardName}", Collections.singletonMap("shardName", shardName));
    }

    /**
     * Both delays default to 900000 ms, which is 15 minutes. The instance is pulled toward balance
     * only from its own side, by taking shards and never by giving them away.
     */
    @Scheduled(initialDelayString = "${app.sharding.rebalance.initialDelay:900000}", fixedDelayString = "${app.sharding.rebalance.fixedDelay:900000}")
    protected void reBalance() {
        final int SHARDS_THRESHOLD = 2, TWICE = 2;
        final InstanceInfo selfInstance = eurekaClient.getApplicationInfoManager().getInfo();
        final String selfInstanceId = selfInstance.getId();

        if (Strings.isNullOrEmpty(selfInstanceId)) {
            throw new EntityCrudException("节点信息有误");
        }

        final List<InstanceInfo> instances = getInstances();
        if (instances.isEmpty()) {
            return;
        }

        // Builds the newest positive version of each shard across all instances. Released entries
        // read as 0 and are skipped.
        Map<String, Long> shardVersions = new HashMap<>();
        for (InstanceInfo instance : instances) {
            for (String shardName : instance.getMetadata().keySet()) {
                Long oldVersion = shardVersions.getOrDefault(shardName, Long.MIN_VALUE);
                Long version =  getInstanceShardVersion(instance, shardName);

                if (version > oldVersion && version > 0L) {
                    shardVersions.put(shardName, version);
                }
            }
        }

        // With fewer than two live shards there is nothing worth moving.
        if (shardVersions.size() < SHARDS_THRESHOLD) {
            return;
        }

        // Counts, for each instance, only the shards for which it holds the newest version. Stale
        // copies don't count. A released shard is absent from shardVersions, and its MAX_VALUE
        // default never matches.
        List<Pair<InstanceInfo, Long>> instanceAndShardCountPairs = instances.stream()
                .map(instance -> Pair.of(instance, instance.getMetadata().keySet().stream()
                        .filter(shardName -> shardVersions.getOrDefault(shardName, Long.MAX_VALUE).equals(getInstanceShardVersion(instance, shardName)))
                        .count()))
                .collect(Collectors.toList());

        Long maxShardCount = instanceAndShardCountPairs.stream()
                .map(Pair::getValue)
                .max(Long::compareTo)
                .orElse(0L);

        // If the registry does not yet list this instance, its count is taken as 0.
        Long selfShardCount = instanceAndShardCountPairs.stream()
                .filter(pair -> selfInstanceId.equals(pair.getKey().getId()))
                .findAny()
                .orElse(Pair.of(selfInstance, 0L))
                .getValue();
        // A gap below two is left alone. Example: max 5 and self 1 gives a gap of 4, so the run
        // goes on.
        if (maxShardCount - selfShardCount < SHARDS_THRESHOLD) {
            return;
        }

        // If several instances tie for the maximum, any one of them is chosen.
        InstanceInfo heavyLoadInstance = instanceAndShardCountPairs.stream()
                .filter(pair -> pair.getValue().equals(maxShardCount))
                .map(Pair::getKey)
                .findAny()
                .orElse(null);
        if (heavyLoadInstance == null) {
            return ;
        }

        List<String> shardNames = heavyLoadInstance.getMetadata().keySet().stream()
                .filter(shardName -> shardVersions.getOrDefault(shardName, Long.MAX_VALUE)
                        .equals(getInstanceShardVersion(heavyLoadInstance, shardName)))
                .collect(Collectors.toList());

        // Moves gap/2 shards, rounded down, picking indexes 2i-1. Example: a gap of 4 takes
        // indexes 3 and 1. Since shardNames has maxShardCount entries and 2i-1 is at most gap-1,
        // every index is in range.
        for (int i = (int) (maxShardCount - selfShardCount) / TWICE; i > 0; --i) {
            String shardName = shardNames.get(i * TWICE - 1);
            // This instance claims the shard first with a newer version, then the heavy instance
            // is told to drop its copy.
            updateShardBySelf(shardName, getNextVersion());
            deleteShardByPeer(shardName, heavyLoadInstance);
        }
    }

    // elect an instance in self and instances to be the keeper of the specified shardName
    private InstanceInfo electForShardFromInstances(final String shardName, final Long version, final Collection<InstanceInfo> instances, final InstanceInfo self) {
        final String selfId = self.getId();
        // Load is the number of non-empty metadata values, so stale copies of shards also count
        // here.
        final InstanceInfo elected = instances.stream()
                // the size of shards in the metadata of an instance
                .map(instanceInfo -> Pair.of(
                        instanceInfo,
                        instanceInfo.getMetadata().values().stream().filter(value -> !Strings.isNullOrEmpty(value)).count()))
                // elect the instance with the fewest shards
                .min((left, right) -> {
                    final int diff = left.getValue().compareTo(right.getValue());
                    // on a tie, prefer the local instance
                    if (diff == 0) {
                        if (selfId.equals(left.getKey().getId())) {
                            return -1;
                        }
                        if (selfId.equals(right.getKey().getId())) {
                            return 1;
                        }
                    }
                    return diff;
                })
                .orElse(Pair.of(self, 0L))
                .getKey();

        if (selfId.equals(elected.getId())) {
            updateShardBySelf(shardName, version);
        } else {
            final ListenableFuture<Boolean> future = updateShardByPeer(shardName, version, elected);

            final boolean taken;
            try {
                // Blocks until the peer's PUT has finished.
                taken = future.get();
            } catch (Exception ex) {
                // Failures while waiting are reported with only their message, as
                // EntityCrudException.
                throw new EntityCrudException(ex.getMessage());
            }
            // A false result means the peer did not take the shard. PeerUnreachableException makes
            // the peer services take the shard here.
            if (!taken) {
                throw new PeerUnreachableException(String.format("节点未能接管分片【%s】", shardName));
            }
        }

        return elected;
    }

    // elect an instance with the newest version of the shard and delete the shard from other candidates
    private InstanceInfo electForShardFromCandidates(final String shardName, final Collection<InstanceInfo> candidates, final InstanceInfo self) {
        // simply elect the node with the max version of the shard
        final InstanceInfo elected = candidates.stream()
                .max(Comparator.comparing(instanceInfo -> getInstanceShardVersion(instanceInfo, shardName)))
                .orElseThrow(() -> new EntityCrudException("候选服务节点为空"));

        // delete the shard from other instances
        final long version = getInstanceShardVersion(elected, shardName);
        // Only copies with a different version are removed. Candidates that share the maximum
        // version keep theirs.
        List<InstanceInfo> others = candidates.stream().filter(instanceInfo -> version != getInstanceShardVersion(instanceInfo, shardName)).collect(Collectors.toList());

        // This instance's copy is released through its own metadata. Every other stale holder gets
        // a DELETE request.
        if (others.removeIf(instanceInfo -> self.getId().equals(instanceInfo.getId()))) {
            deleteShardBySelf(shardName);
        }
        if (!others.isEmpty()) {
            others.forEach(other -> deleteShardByPeer(shardName, other));
        }

        return elected;
    }

    // The fetched registry may not list this application yet, as on the first instance right after
    // it starts. That reads as no instances, so this instance is elected.
    private List<InstanceInfo> getInstances() {
        final Application application = eurekaClient.getApplication(appName);
        return application == null ? Collections.emptyList() : application.getInstances();
    }

    private String getInstanceBaseUrl(InstanceInfo instanceInfo) {
        return instanceInfo.getHomePageUrl().replaceFirst("\\/$", "");
    }

    private Long getInstanceShardVersion(final InstanceInfo instanceInfo, final String shardName) {
        final String versionString = instanceInfo.getMetadata().getOrDefault(shardName, null);
        // A non-numeric value makes Long.parseLong throw NumberFormatException.
        return Strings.isNullOrEmpty(versionString) ? 0L : Long.parseLong(versionString);
    }

    // looks up the EntityMetaService bean lazily
    private EntityMetaService getEntityMetaService() {
        // The bean is looked up once and then cached.
        if (entityMetaService == null) {
            if (applicationContext == null) {
                throw new EntityCrudException("无法获取EntityMetaService");
            }
            entityMetaService = applicationContext.getBean(EntityMetaService.class);
        }

        return entityMetaService;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        // Must be set before the first updateShardBySelf, otherwise getEntityMetaService throws.
        this.applicationContext = applicationContext;
    }
}
