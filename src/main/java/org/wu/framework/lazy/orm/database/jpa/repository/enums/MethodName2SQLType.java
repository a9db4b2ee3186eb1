/*
 * Maps each recognised method-name prefix to the kind of statement it produces, with several
 * synonyms per kind. LazyQueryMetadata scans values() in declaration order and takes the first
 * prefix the method name starts with, so saveAll resolves to INSERT and updateUpdateTimeById to
 * UPDATE.
 */
package org.wu.framework.lazy.orm.database.jpa.repository.enums;

/**
 * 方法名前缀与查询类型
 *
 */
public enum MethodName2SQLType {
    INSERT("insert", QueryType.INSERT),
    SAVE("save", QueryType.INSERT),
    DELETE("delete", QueryType.DELETE),
    REMOVE("remove", QueryType.DELETE),
    UPDATE("update", QueryType.UPDATE),
    CHANGE("change", QueryType.UPDATE),
    LIST("list", QueryType.SELECT),
    QUERY("query", QueryType.SELECT),
    SELECT("select", QueryType.SELECT),
    PAGE("page", QueryType.SELECT),
    FIND("find", QueryType.SELECT),
    /**
     * A name matching none of these prefixes, such as countAll, gets no query type at all.
     */
    GET("get", QueryType.SELECT);

    /**
     * 方法名前缀
     */
    private final String startMethodNamePrefix;
    /**
     * 查询类型
     */
    private final QueryType queryType;

    MethodName2SQLType(String startMethodNamePrefix, QueryType queryType) {
        this.startMethodNamePrefix = startMethodNamePrefix;
        this.queryType = queryType;
    }

    public String getStartMethodNamePrefix() {
        return startMethodNamePrefix;
    }

    public QueryType getQueryType() {
        return queryType;
    }
}
