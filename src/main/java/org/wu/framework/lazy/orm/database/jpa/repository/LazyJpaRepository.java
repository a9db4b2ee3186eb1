package org.wu.framework.lazy.orm.database.jpa.repository;

/**
 * JPA存储层接口, 方法名即SQL
 *
 * @param <T>  实体类型
 * @param <ID> ID主键类型
 */
public interface LazyJpaRepository<T, ID> extends LazyRepository<T, ID> {
}
