/*
 * A URLClassLoader, with no URLs by default, that defines generated entity classes from raw bytes
 * and makes addURL public.
 */
package cn.syvatec.gtc.model.domain.helpers;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * 实体类加载器
 */
public class EntityClassLoader extends URLClassLoader {

    /**
     * 使用指定加载器作为父加载器
     *
     * @param parent
     */
    public EntityClassLoader(ClassLoader parent) {
        this(new URL[0], parent);
    }

    public EntityClassLoader(URL[] urls, ClassLoader parent) {
        super(urls, parent);
    }

    /**
     * 加载Class对象
     *
     * @param b 待加载的字节数组
     * @return
     */
    Class<?> findClass(byte[] b) {
        // A null name lets the JVM take the class name from the bytes themselves.
        return defineClass(null, b, 0, b.length);
    }

    @Override
    public void addURL(URL url) {
        super.addURL(url);
    }

}
