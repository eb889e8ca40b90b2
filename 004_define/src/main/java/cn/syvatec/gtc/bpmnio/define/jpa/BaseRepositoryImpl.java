/*
 * Adds a partial save to every repository. saveNotNull looks up the stored row by the entity's id,
 * copies onto it only the properties that are not null in the incoming entity, and saves the
 * result. The list form runs that for each entity in turn, so a null property can never clear a
 * stored value through these methods.
 */
package cn.syvatec.gtc.bpmnio.define.jpa;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.data.jpa.repository.support.JpaEntityInformation;
import org.springframework.data.jpa.repository.support.SimpleJpaRepository;
import org.springframework.transaction.annotation.Transactional;

/**
 * BaseRepository's body: saveNotNull writes only the properties the given entity holds (not null)
 * over the stored row; an entity without a stored row is saved as it is.
 */
public class BaseRepositoryImpl<T, ID extends Serializable> extends SimpleJpaRepository<T, ID> implements BaseRepository<T, ID> {
    /**
     * Read by saveNotNull to get the id of an incoming entity.
     */
    private final JpaEntityInformation<T, ?> entityInformation;

    public BaseRepositoryImpl(JpaEntityInformation<T, ?> entityInformation, EntityManager entityManager) {
        super(entityInformation, entityManager);
        this.entityInformation = entityInformation;
    }

    @Override
    @Transactional
    @SuppressWarnings("unchecked")
    public T saveNotNull(T t) {
        ID id = (ID) entityInformation.getId(t);
        // findById rejects a null id, so an entity without one skips the lookup and is inserted by
        // save.
        T stored = id == null ? null : findById(id).orElse(null);
        if (stored == null) {
            return save(t);
        }
        BeanWrapper source = new BeanWrapperImpl(t);
        List<String> nullNames = new ArrayList<>();
        // Collects the names to skip. Example: stored {name first, icon task.svg, sort 5} and
        // incoming {id, name renamed, icon null, sort null} skip icon and sort, giving {renamed,
        // task.svg, 5}. A primitive property such as Group.sort is never null, so it is always
        // copied.
        for (java.beans.PropertyDescriptor pd : source.getPropertyDescriptors()) {
            if (source.isReadableProperty(pd.getName()) && source.getPropertyValue(pd.getName()) == null) {
                nullNames.add(pd.getName());
            }
        }
        BeanUtils.copyProperties(t, stored, nullNames.toArray(new String[0]));
        return save(stored);
    }

    @Override
    @Transactional
    public <S extends T> List<S> saveNotNull(Iterable<S> entities) {
        List<S> result = new ArrayList<>();
        // The result list keeps the iterable's order, and an empty iterable gives an empty list.
        for (S entity : entities) {
            result.add((S) saveNotNull(entity));
        }
        return result;
    }
}
