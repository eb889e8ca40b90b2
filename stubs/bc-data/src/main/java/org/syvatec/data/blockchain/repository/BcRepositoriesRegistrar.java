package org.syvatec.data.blockchain.repository;

import java.util.Map;

import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.context.annotation.ImportBeanDefinitionRegistrar;
import org.springframework.core.type.AnnotationMetadata;
import org.springframework.core.type.filter.AssignableTypeFilter;
import org.springframework.util.ClassUtils;

/**
 * Stand-in (org.syvatec.data.*): scans the packages named by {@link EnableBcRepositories} for
 * repository interfaces and registers a {@link BcRepositoryFactoryBean} for each.
 */
public class BcRepositoriesRegistrar implements ImportBeanDefinitionRegistrar {

    @Override
    public void registerBeanDefinitions(AnnotationMetadata metadata, BeanDefinitionRegistry registry) {
        Map<String, Object> attrs = metadata.getAnnotationAttributes(EnableBcRepositories.class.getName());
        String[] packages = (String[]) attrs.get("basePackages");
        if (packages.length == 0) {
            packages = new String[]{ClassUtils.getPackageName(metadata.getClassName())};
        }
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false) {
            @Override
            protected boolean isCandidateComponent(AnnotatedBeanDefinition beanDefinition) {
                return beanDefinition.getMetadata().isInterface();
            }
        };
        scanner.addIncludeFilter(new AssignableTypeFilter(BlockChainRepository.class));
        for (String pkg : packages) {
            for (BeanDefinition candidate : scanner.findCandidateComponents(pkg)) {
                BeanDefinitionBuilder builder = BeanDefinitionBuilder.genericBeanDefinition(BcRepositoryFactoryBean.class);
                builder.addConstructorArgValue(candidate.getBeanClassName());
                String name = ClassUtils.getShortNameAsProperty(ClassUtils.resolveClassName(candidate.getBeanClassName(), null));
                registry.registerBeanDefinition(name, builder.getBeanDefinition());
            }
        }
    }
}
