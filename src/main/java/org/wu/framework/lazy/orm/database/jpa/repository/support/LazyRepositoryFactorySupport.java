/*
 * Turns a repository interface into a working instance by building a JDK dynamic proxy around it.
 * The entity and ID classes come from the type arguments that the interface passes to its
 * LazyRepository-compatible parent. That metadata is kept per interface class in a static map
 * shared by all callers. createLazyJpaRepository resolves the metadata, builds a
 * SimpleLazyJpaRepository over the given LazyLambdaStream for the entity class, bundles both into
 * repository metadata, and hands it to a LazyJpaRepositoryProxy that receives the calls made on
 * the proxy.
 */
package org.wu.framework.lazy.orm.database.jpa.repository.support;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentHashMap;

import org.wu.framework.core.exception.RuntimeExceptionFactory;
import org.wu.framework.lazy.orm.database.jpa.repository.LazyJpaRepository;
import org.wu.framework.lazy.orm.database.jpa.repository.LazyRepository;
import org.wu.framework.lazy.orm.database.jpa.repository.core.DefaultLazyJapRepositoryMetadata;
import org.wu.framework.lazy.orm.database.jpa.repository.core.DefaultLazyJpaEntityMetadata;
import org.wu.framework.lazy.orm.database.jpa.repository.core.LazyJpaEntityMetadata;
import org.wu.framework.lazy.orm.database.jpa.repository.proxy.LazyJpaRepositoryProxy;
import org.wu.framework.lazy.orm.database.lambda.stream.lambda.LazyLambdaStream;

/**
 * 简单JPA存储层支持
 *
 */
public final class LazyRepositoryFactorySupport {

    /**
     * 元数据缓存
     */
    private final static ConcurrentHashMap<Class<?>, LazyJpaEntityMetadata<?, ?, ?>>
            cacheLazyJpaMetadata = new ConcurrentHashMap<>();


    /**
     * 创建存储层
     *
     * @param lazyLambdaStream 底层实现
     * @param lazyJpaRepositoryClass JPARepository接口类
     * @param <R> Repository实例类
     * @return Repository实例
     */
    @SuppressWarnings("all")
    public static <R extends LazyJpaRepository<?, ?>> R createLazyJpaRepository(LazyLambdaStream lazyLambdaStream, Class<?> lazyJpaRepositoryClass){
        // Metadata is resolved first because the SimpleLazyJpaRepository below is built for the
        // entity class it holds.
        LazyJpaEntityMetadata<?, ?, ?> lazyJpaEntityMetadata = getJpaMetadata(lazyJpaRepositoryClass);
        Class<?> entityClass = lazyJpaEntityMetadata.getEntityClass();

        // 简单SimpleLazyJpaRepository实现
        SimpleLazyJpaRepository<?, ?> simpleLazyJpaRepository
                = new SimpleLazyJpaRepository<>(lazyLambdaStream, entityClass);

        DefaultLazyJapRepositoryMetadata defaultLazyJapRepositoryMetadata =
                new DefaultLazyJapRepositoryMetadata(lazyJpaEntityMetadata, simpleLazyJpaRepository, lazyLambdaStream);

        // 中间层 LazyJpaRepositoryProxy: 参数传递Repository元数据
        LazyJpaRepositoryProxy lazyJpaRepositoryProxy = new LazyJpaRepositoryProxy(defaultLazyJapRepositoryMetadata);
        // Proxy.newProxyInstance needs lazyJpaRepositoryClass to be an interface; the proxy
        // implements only that interface, is defined in its class loader, and the cast to R is
        // unchecked.
        return (R) Proxy.newProxyInstance(lazyJpaRepositoryClass.getClassLoader(), new Class[]{lazyJpaRepositoryClass}, lazyJpaRepositoryProxy);
    }


    /**
     * 根据Repository接口类获取基本的Jpa元数据
     *
     * @param lazyJpaRepositoryClass Repository接口类
     * @param <T> 实体类型
     * @param <ID> ID主键类型
     * @param <R> Repository实例类
     * @return Jpa元数据
     */
    public static <T, ID, R extends LazyJpaRepository<T, ID>> LazyJpaEntityMetadata getJpaMetadata(Class<?> lazyJpaRepositoryClass) {
        // The check and the read are separate steps, so callers racing on an uncached class may
        // each scan it and put their own entry.
        if (cacheLazyJpaMetadata.containsKey(lazyJpaRepositoryClass)) {
            return cacheLazyJpaMetadata.get(lazyJpaRepositoryClass);
        }
        // 1. 获取接口的父接口,有LazyRepository接口
        Type[] genericInterfaces = lazyJpaRepositoryClass.getGenericInterfaces();

        // 2. 循环便利父接口参数泛型
        DefaultLazyJpaEntityMetadata<?, ?, ?> defaultLazyJpaEntityMetadata = null;
        // Only interfaces declared directly on the class are examined, and the first parameterized
        // one assignable to LazyRepository wins; for a declaration like UserRepository extends
        // SomeRepository<User, Long>, the entity is User and the ID is Long.
        for (Type genericInterface : genericInterfaces) {
            // 3. ParameterizedType判断
            if (genericInterface instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType) genericInterface;
                Type rawType = parameterizedType.getRawType();

                // 4. 判断父接口是否为LazyRepository
                if (LazyRepository.class.isAssignableFrom((Class<?>) rawType)) {
                    Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
                    // A type argument that is a type variable, a wildcard or a nested generic is
                    // not a Class, and this cast then fails with ClassCastException.
                    Class<?> entityClass = (Class<?>)actualTypeArguments[0];
                    Class<?> idClass = (Class<?>)actualTypeArguments[1];
                    defaultLazyJpaEntityMetadata = new DefaultLazyJpaEntityMetadata<>(entityClass, idClass, lazyJpaRepositoryClass);
                    cacheLazyJpaMetadata.put(lazyJpaRepositoryClass, defaultLazyJpaEntityMetadata);
                    break;
                }
            }
        }

        if (defaultLazyJpaEntityMetadata == null) {
            RuntimeExceptionFactory.of("无法获取:" + lazyJpaRepositoryClass.getName() + "中的范型");
        }
        // The result is read back from the cache, which holds the entry put in the loop.
        return cacheLazyJpaMetadata.get(lazyJpaRepositoryClass);
    }

}
