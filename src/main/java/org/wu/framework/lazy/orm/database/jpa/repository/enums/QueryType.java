/*
 * The four statement kinds a repository method name can resolve to.
 */
package org.wu.framework.lazy.orm.database.jpa.repository.enums;

/**
 * 查询类型
 *
 */
public enum QueryType {
    SELECT,
    UPDATE,
    DELETE,
    INSERT
}
