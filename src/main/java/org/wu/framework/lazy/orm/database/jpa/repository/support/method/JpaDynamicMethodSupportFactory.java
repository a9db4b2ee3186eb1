/*
 * Maps a repository method to SQL text by matching its name against the prefixes of
 * MethodName2SQLType and delegating to one shared support instance per query type.
 */
package org.wu.framework.lazy.orm.database.jpa.repository.support.method;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import org.wu.framework.lazy.orm.database.jpa.repository.enums.MethodName2SQLType;
import org.wu.framework.lazy.orm.database.jpa.repository.enums.QueryType;

public class JpaDynamicMethodSupportFactory {

    /**
     * An anonymous subclass initializer fills the map once, with one entry for each of the four
     * query types.
     */
    protected final static ConcurrentHashMap<QueryType, LazyDynamicMethodSimpleQuerySupport>
            cache = new ConcurrentHashMap<QueryType, LazyDynamicMethodSimpleQuerySupport>() {{
        put(QueryType.INSERT, new LazyInsertMethodSupport());
        put(QueryType.DELETE, new LazyDeleteMethodSupport());
        put(QueryType.UPDATE, new LazyUpdateMethodSupport());
        put(QueryType.SELECT, new LazySelectMethodSupport());
    }};


    public static String createSqlByMethod(Method method) {
        String methodName = method.getName();
        // Constants are tried in declaration order and the first prefix that starts the name wins;
        // if none matches, Optional.get throws NoSuchElementException.
        MethodName2SQLType methodName2SQLType = Arrays.stream(MethodName2SQLType.values())
                .filter(item -> methodName.startsWith(item.getStartMethodNamePrefix()))
                .findFirst().get();
        QueryType queryType = methodName2SQLType.getQueryType();

        return cache.get(queryType).methodName2SQL(method);
    }
}
