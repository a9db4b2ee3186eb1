package org.wu.framework.lazy.orm.database.jpa.repository.core;

/**
 * Jpa实体元数据
 *
 * @param <T>  实体类型
 * @param <ID> ID主键类型
 * @param <R>  Repository接口类型
 */
public interface LazyJpaEntityMetadata<T, ID, R> {

    /**
     * @return 实体类
     */
    Class<T> getEntityClass();

    /**
     * @return ID主键类
     */
    Class<ID> getIdClass();
}
