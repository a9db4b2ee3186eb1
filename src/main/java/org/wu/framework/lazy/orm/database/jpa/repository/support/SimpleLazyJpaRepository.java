/*
 * Target for the Object-declared methods of a repository proxy, so a repository's toString, equals
 * and hashCode are those of this instance; it declares no repository methods of its own.
 */
package org.wu.framework.lazy.orm.database.jpa.repository.support;

import org.wu.framework.lazy.orm.database.jpa.repository.LazyJpaRepository;
import org.wu.framework.lazy.orm.database.lambda.stream.lambda.LazyLambdaStream;

/**
 * 简单JPA存储层实现, 代理将Object声明的方法交给它
 *
 */
public class SimpleLazyJpaRepository<T, ID> implements LazyJpaRepository<T, ID> {

    private final LazyLambdaStream lazyLambdaStream;
    private final Class<T> entityClass;

    public SimpleLazyJpaRepository(LazyLambdaStream lazyLambdaStream, Class<T> entityClass) {
        this.lazyLambdaStream = lazyLambdaStream;
        this.entityClass = entityClass;
    }
}
