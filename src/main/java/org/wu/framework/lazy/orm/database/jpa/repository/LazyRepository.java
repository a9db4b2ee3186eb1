package org.wu.framework.lazy.orm.database.jpa.repository;

/**
 * 存储层顶层接口
 *
 * @param <T>  实体类型
 * @param <ID> ID主键类型
 */
public interface LazyRepository<T, ID> {
}
