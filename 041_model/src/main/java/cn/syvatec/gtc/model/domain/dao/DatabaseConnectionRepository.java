package cn.syvatec.gtc.model.domain.dao;

import cn.syvatec.gtc.model.domain.entity.DatabaseConnection;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * The primary key is a String. All queries are inherited from JpaRepository.
 */
public interface DatabaseConnectionRepository extends JpaRepository<DatabaseConnection, String> { }
