package cn.syvatec.gtc.model.domain.dao;

import cn.syvatec.gtc.model.domain.entity.DatabaseConnection;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * The primary key is a String. All queries are inherited from JpaRepository.
 */
public interface DatabaseConnectionRepository extends JpaRepository<DatabaseConnection, String> {
    /**
     * The lookup and delete by name that the services call; null when no connection has the name.
     */
    default DatabaseConnection findOne(String name) {
        return findById(name).orElse(null);
    }

    default void delete(String name) {
        deleteById(name);
    }
}
