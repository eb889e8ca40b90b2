/*
 * Replaces the metadata reader factory used in configuration-class parsing with one that can fall
 * back to reflection. initialize adds a registry post-processor to the context. When that
 * post-processor runs, it sets the metadataReaderFactory property on the configuration-class
 * post-processor's definition. ReflectiveFallbackFactory reads class files the usual way first.
 * Only when that fails does it load the class and build metadata from the loaded Class.
 */
package cn.syvatec.gtc.chain.config;

import java.io.IOException;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;
import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.AnnotationConfigUtils;
import org.springframework.core.Ordered;
import org.springframework.core.io.DescriptiveResource;
import org.springframework.core.io.Resource;
import org.springframework.core.type.AnnotationMetadata;
import org.springframework.core.type.ClassMetadata;
import org.springframework.core.type.StandardAnnotationMetadata;
import org.springframework.core.type.classreading.CachingMetadataReaderFactory;
import org.springframework.core.type.classreading.MetadataReader;
import org.springframework.util.ClassUtils;

/**
 * Spring 5.1 reads class files with an ASM that cannot read those of JDK 17 (major version 61); a
 * component implementing a JDK interface outside java.* (XsdCheckServiceImpl: org.xml.sax.ErrorHandler)
 * then stops the start. The configuration class parser here reads such classes by reflection instead.
 * Registered in META-INF/spring.factories; runs after Boot's shared metadata reader factory set-up.
 */
public class ReflectiveMetadataReaderInitializer implements ApplicationContextInitializer<ConfigurableApplicationContext>, Ordered {

    @Override
    public int getOrder() {
        // Lowest precedence makes this initializer run after the others, so its post-processor is
        // added after Boot's and, running later, replaces the value that one set.
        return Ordered.LOWEST_PRECEDENCE;
    }

    @Override
    public void initialize(ConfigurableApplicationContext context) {
        context.addBeanFactoryPostProcessor(new BeanDefinitionRegistryPostProcessor() {
            @Override
            public void postProcessBeanDefinitionRegistry(BeanDefinitionRegistry registry) throws BeansException {
                // Without this definition there is no configuration-class parsing to adjust, so
                // nothing is done.
                if (registry.containsBeanDefinition(AnnotationConfigUtils.CONFIGURATION_ANNOTATION_PROCESSOR_BEAN_NAME)) {
                    // add replaces any earlier value stored under the same property name.
                    registry.getBeanDefinition(AnnotationConfigUtils.CONFIGURATION_ANNOTATION_PROCESSOR_BEAN_NAME).getPropertyValues()
                            .add("metadataReaderFactory", new ReflectiveFallbackFactory(context.getClassLoader()));
                }
            }

            // Required by the interface; all the work happens in the registry phase above.
            @Override
            public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) throws BeansException {
            }
        });
    }

    static class ReflectiveFallbackFactory extends CachingMetadataReaderFactory {

        private final ClassLoader classLoader;

        ReflectiveFallbackFactory(ClassLoader classLoader) {
            super(classLoader);
            this.classLoader = classLoader;
        }

        @Override
        public MetadataReader getMetadataReader(String className) throws IOException {
            try {
                // The normal path reads and caches the class file; results from the fallback below
                // are built anew on each call.
                return super.getMetadataReader(className);
            } catch (IOException | IllegalArgumentException e) {
                Class<?> type;
                try {
                    // Loading goes through the context class loader, so the class must be
                    // reachable from it.
                    type = ClassUtils.forName(className, classLoader);
                } catch (ClassNotFoundException | LinkageError notFound) {
                    // If the class cannot be loaded either, the original read failure is rethrown,
                    // so that failure is what gets reported.
                    throw e;
                }
                // true returns nested annotations as attribute maps, the same form the class-file
                // reader gives.
                AnnotationMetadata metadata = new StandardAnnotationMetadata(type, true);
                return new MetadataReader() {
                    @Override
                    public Resource getResource() {
                        // Only describes the class name; there is no class file behind it to read.
                        return new DescriptiveResource(className);
                    }

                    @Override
                    public ClassMetadata getClassMetadata() {
                        // AnnotationMetadata extends ClassMetadata, so the one object serves both
                        // getters.
                        return metadata;
                    }

                    @Override
                    public AnnotationMetadata getAnnotationMetadata() {
                        return metadata;
                    }
                };
            }
        }
    }
}
