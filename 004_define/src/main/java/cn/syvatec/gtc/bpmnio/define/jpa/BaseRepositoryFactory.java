/*
 * A Spring Data JPA factory bean whose one change is the repository factory it creates: that
 * factory builds each repository on BaseRepositoryImpl rather than the plain SimpleJpaRepository,
 * so the interfaces it serves get saveNotNull along with the usual CRUD methods.
 */
package cn.syvatec.gtc.bpmnio.define.jpa;

import java.io.Serializable;

import javax.persistence.EntityManager;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.support.JpaRepositoryFactory;
import org.springframework.data.jpa.repository.support.JpaRepositoryFactoryBean;
import org.springframework.data.repository.core.support.RepositoryFactorySupport;

/**
 * Builds every repository of DefineApp on BaseRepositoryImpl, so that BaseRepository.saveNotNull
 * has a body.
 */
public class BaseRepositoryFactory<R extends JpaRepository<T, I>, T, I extends Serializable> extends JpaRepositoryFactoryBean<R, T, I> {

    public BaseRepositoryFactory(Class<? extends R> repositoryInterface) {
        super(repositoryInterface);
    }

    @Override
    protected RepositoryFactorySupport createRepositoryFactory(EntityManager entityManager) {
        JpaRepositoryFactory factory = new JpaRepositoryFactory(entityManager);
        // Spring Data creates the base class by reflection from the entity information and the
        // entity manager, which is why BaseRepositoryImpl offers a constructor taking exactly
        // those two.
        factory.setRepositoryBaseClass(BaseRepositoryImpl.class);
        return factory;
    }
}
