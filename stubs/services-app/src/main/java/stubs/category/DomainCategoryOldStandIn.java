package stubs.category;

import cn.syvatec.gtc.category.client.DomainCategoryClient;
import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.model.common.result.BaseResult;

import java.util.List;

import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for category-center's older /domain-category (category.client.DomainCategoryClient, as
 * form-app calls it): same store as the /v1 stand-in, answers wrapped in BaseResult.
 */
@RestController
public class DomainCategoryOldStandIn implements DomainCategoryClient {
    private final CategoryStore store;

    public DomainCategoryOldStandIn(CategoryStore store) {
        this.store = store;
    }

    @Override
    public BaseResult<List<DomainCategory>> list(String fullName, String type) {
        return BaseResult.makeResult(store.list(fullName, type));
    }

    @Override
    public BaseResult<DomainCategory> get(String id, String type) {
        return BaseResult.makeResultDependingOnExistence(store.find(id, type), "成功", "分类不存在");
    }
}
