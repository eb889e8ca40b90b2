package cn.syvatec.gtc.workflow.define.modeler.impl;

import java.util.concurrent.Callable;

import org.flowable.idm.api.User;
import org.flowable.idm.engine.impl.persistence.entity.UserEntityImpl;
import org.flowable.ui.common.security.SecurityUtils;

/**
 * Runs modeler calls that read the acting user from the modeler's security context as the given
 * user id.
 */
final class ModelerSupport {

    private ModelerSupport() {
    }

    static User user(String userId) {
        User user = new UserEntityImpl();
        user.setId(userId);
        return user;
    }

    static <T> T asUser(String userId, Callable<T> call) {
        SecurityUtils.assumeUser(user(userId));
        try {
            return call.call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        } finally {
            SecurityUtils.clearAssumeUser();
        }
    }
}
