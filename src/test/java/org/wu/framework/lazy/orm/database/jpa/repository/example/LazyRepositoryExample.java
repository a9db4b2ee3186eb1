/*
 * Builds a SysUserRepository over an H2 in-memory database seeded with three users. In main, it
 * prints the result of each repository method in turn. The update, delete and insert run in
 * sequence, so the final findAll shows zhangsan at age 30, lisi removed and zhaoliu added.
 */
package org.wu.framework.lazy.orm.database.jpa.repository.example;

import java.util.Arrays;

import org.h2.jdbcx.JdbcDataSource;
import org.wu.framework.lazy.orm.database.jpa.repository.support.LazyRepositoryFactorySupport;
import org.wu.framework.lazy.orm.database.lambda.stream.lambda.LazyLambdaStream;

/**
 * 示例: H2内存库上的SysUserRepository
 *
 */
public class LazyRepositoryExample {

    public static void main(String[] args) {
        // Uses a database name different from the test's: setup creates the table every time, and
        // a second create on the same live database would fail with a RuntimeException.
        SysUserRepository sysUserRepository = createSysUserRepository("jdbc:h2:mem:example;DB_CLOSE_DELAY=-1");
        System.out.println("findAll() = " + sysUserRepository.findAll());
        System.out.println("findByUserName(\"lisi\") = " + sysUserRepository.findByUserName("lisi"));
        System.out.println("findUserNameById(1) = " + sysUserRepository.findUserNameById(1L));
        System.out.println("findByIdIn([1, 3]) = " + sysUserRepository.findByIdIn(Arrays.asList(1L, 3L)));
        System.out.println("updateAgeById(30, 1) = " + sysUserRepository.updateAgeById(30, 1L));
        System.out.println("deleteById(2) = " + sysUserRepository.deleteById(2L));
        System.out.println("insertIdAndUserNameAndAge(4, \"zhaoliu\", 24) = " + sysUserRepository.insertIdAndUserNameAndAge(4L, "zhaoliu", 24));
        System.out.println("findAll() = " + sysUserRepository.findAll());
    }

    /**
     * 建表 sys_user, 写入三行, 创建存储层
     *
     * @param url H2内存库地址
     * @return SysUserRepository
     */
    public static SysUserRepository createSysUserRepository(String url) {
        JdbcDataSource dataSource = new JdbcDataSource();
        dataSource.setURL(url);
        LazyLambdaStream lazyLambdaStream = new LazyLambdaStream(dataSource);
        // Columns id, user_name and age are the snake-case forms of SysUser's fields, which is how
        // query results find their fields.
        lazyLambdaStream.executeUpdate("create table sys_user(id bigint primary key, user_name varchar(64), age int)");
        // The names in the braces are only labels; the three values bind by position: id, then
        // name, then age.
        String insertSql = "insert into sys_user(id, user_name, age) values ({id}, {user_name}, {age})";
        lazyLambdaStream.executeUpdate(insertSql, 1L, "zhangsan", 18);
        lazyLambdaStream.executeUpdate(insertSql, 2L, "lisi", 20);
        lazyLambdaStream.executeUpdate(insertSql, 3L, "wangwu", 22);
        // The repository shares this stream and its data source, so its queries see the seeded
        // rows.
        return LazyRepositoryFactorySupport.createLazyJpaRepository(lazyLambdaStream, SysUserRepository.class);
    }
}
