/*
 * Handles every call on a repository proxy. Object-declared methods such as toString, equals and
 * hashCode run on the shared SimpleLazyJpaRepository. Any other method is wrapped with its
 * arguments in a fresh LazyQueryMetadata, turned into a support object chosen by query type, and
 * executed. The return value is therefore either the query result or the affected-row count.
 */
package org.wu.framework.lazy.orm.database.jpa.repository.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.wu.framework.lazy.orm.database.jpa.repository.core.DefaultLazyJapRepositoryMetadata;
import org.wu.framework.lazy.orm.database.jpa.repository.query.LazyQueryMetadata;
import org.wu.framework.lazy.orm.database.jpa.repository.support.LazySimpleQueryFactory;

/**
 * Repository代理: Object方法交给简单存储层, 其他方法按方法名生成SQL执行
 *
 */
public class LazyJpaRepositoryProxy implements InvocationHandler {

    private final DefaultLazyJapRepositoryMetadata lazyJapRepositoryMetadata;

    public LazyJpaRepositoryProxy(DefaultLazyJapRepositoryMetadata lazyJapRepositoryMetadata) {
        this.lazyJapRepositoryMetadata = lazyJapRepositoryMetadata;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Checked first because names such as toString, hashCode and equals start with no
        // recognised prefix and would otherwise get no query type.
        if (Object.class.equals(method.getDeclaringClass())) {
            // args is null for no-argument methods such as toString; Method.invoke accepts null as
            // an empty argument list.
            return method.invoke(lazyJapRepositoryMetadata.getSimpleLazyJpaRepository(), args);
        }
        LazyQueryMetadata lazyQueryMetadata = new LazyQueryMetadata(method, args, lazyJapRepositoryMetadata);
        return LazySimpleQueryFactory.createLazySimpleQuerySupport(lazyQueryMetadata).execute();
    }
}
