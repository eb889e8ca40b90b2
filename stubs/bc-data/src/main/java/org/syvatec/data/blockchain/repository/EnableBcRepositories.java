package org.syvatec.data.blockchain.repository;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * Stand-in for the outside library's switch (org.syvatec.data.*): registers a bean for each
 * interface under {@link #basePackages()} that extends {@link BlockChainRepository}.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import(BcRepositoriesRegistrar.class)
public @interface EnableBcRepositories {

    String[] basePackages() default {};
}
