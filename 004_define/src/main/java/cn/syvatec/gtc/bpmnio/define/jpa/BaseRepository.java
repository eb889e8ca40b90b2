package cn.syvatec.gtc.bpmnio.define.jpa;

import java.io.Serializable;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.repository.NoRepositoryBean;

/**
 * jpa基础操作类
 *
 */
@NoRepositoryBean
public interface BaseRepository<T, ID extends Serializable> extends JpaRepository<T, ID> {
    /**
     * saveNotNull
     *
     * @param t t
     * @return entity
     */
    T saveNotNull(T t);

    /**
     * saveNotNull
     *
     * @param entities entities
     * @param <S>      <S>
     * @return entities
     */
    <S extends T> List<S> saveNotNull(Iterable<S> entities);
}
