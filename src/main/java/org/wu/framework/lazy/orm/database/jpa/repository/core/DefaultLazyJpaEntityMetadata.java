/*
 * Immutable holder of an entity class, its id class and the repository interface class, exposed
 * through the LazyJpaEntityMetadata getters.
 */
package org.wu.framework.lazy.orm.database.jpa.repository.core;

/**
 * 默认Jpa实体元数据
 *
 */
public class DefaultLazyJpaEntityMetadata<T, ID, R> implements LazyJpaEntityMetadata<T, ID, R> {

    /**
     * The select support maps result rows into this class, and the table name is derived from its
     * simple name.
     */
    private final Class<T> entityClass;
    private final Class<ID> idClass;
    /**
     * Repository接口类
     */
    private final Class<R> lazyJpaRepositoryClass;

    public DefaultLazyJpaEntityMetadata(Class<T> entityClass, Class<ID> idClass, Class<R> lazyJpaRepositoryClass) {
        this.entityClass = entityClass;
        this.idClass = idClass;
        this.lazyJpaRepositoryClass = lazyJpaRepositoryClass;
    }

    @Override
    public Class<T> getEntityClass() {
        return entityClass;
    }

    @Override
    public Class<ID> getIdClass() {
        return idClass;
    }
}
