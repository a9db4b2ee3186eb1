/*
 * Example repository whose method names produce the SQL. A List return gives all rows, SysUser
 * gives the first row or null, and int gives the affected-row count. Parameters must follow the
 * field order in the method name.
 */
package org.wu.framework.lazy.orm.database.jpa.repository.example;

import java.util.List;

import org.wu.framework.lazy.orm.database.jpa.repository.LazyJpaRepository;

/**
 * 示例存储层: 方法名即SQL, 参数按位置绑定
 *
 */
public interface SysUserRepository extends LazyJpaRepository<SysUser, Long> {

    List<SysUser> findAll();

    SysUser findByUserName(String userName);

    List<SysUser> findUserNameById(Long id);

    List<SysUser> findByIdIn(List<Long> idList);

    int updateAgeById(Integer age, Long id);

    int deleteById(Long id);

    int insertIdAndUserNameAndAge(Long id, String userName, Integer age);
}
