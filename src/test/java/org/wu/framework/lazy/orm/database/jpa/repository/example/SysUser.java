/*
 * Row type for sys_user; its private fields are filled reflectively by snake-case column name, and
 * toString produces the exact text the tests compare.
 */
package org.wu.framework.lazy.orm.database.jpa.repository.example;

/**
 * 示例实体, 对应表 sys_user
 *
 */
public class SysUser {

    private Long id;
    private String userName;
    private Integer age;

    @Override
    public String toString() {
        return "SysUser{id=" + id + ", userName=" + userName + ", age=" + age + "}";
    }
}
