/*
 * Checks the repository pipeline stage by stage: the SQL text produced from method names, the
 * entity and id types read from a repository interface, the support class chosen per query type,
 * and end-to-end calls against an H2 in-memory database. The SQL assertions compare exact strings,
 * so the spacing in the generated SQL, such as the double space after =, is part of what they pin
 * down.
 */
package org.wu.framework.lazy.orm.database.jpa.repository;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.wu.framework.lazy.orm.database.jpa.repository.core.LazyJpaEntityMetadata;
import org.wu.framework.lazy.orm.database.jpa.repository.example.LazyRepositoryExample;
import org.wu.framework.lazy.orm.database.jpa.repository.example.SysUser;
import org.wu.framework.lazy.orm.database.jpa.repository.example.SysUserRepository;
import org.wu.framework.lazy.orm.database.jpa.repository.query.LazyQueryMetadata;
import org.wu.framework.lazy.orm.database.jpa.repository.support.LazyRepositoryFactorySupport;
import org.wu.framework.lazy.orm.database.jpa.repository.support.LazySimpleQueryFactory;
import org.wu.framework.lazy.orm.database.jpa.repository.support.SimpleLazyJpaRepository;
import org.wu.framework.lazy.orm.database.jpa.repository.support.delete.LazySimpleDeleteQuerySupport;
import org.wu.framework.lazy.orm.database.jpa.repository.support.insert.LazySimpleInsertQuerySupport;
import org.wu.framework.lazy.orm.database.jpa.repository.support.method.JpaDynamicMethodSupportFactory;
import org.wu.framework.lazy.orm.database.jpa.repository.support.select.LazySimpleSelectQuerySupport;
import org.wu.framework.lazy.orm.database.jpa.repository.support.update.LazySimpleUpdateQuerySupport;

class LazyJpaRepositoryTest {

    /**
     * 只用于生成SQL的方法名
     */
    interface SysUserSqlRepository extends LazyJpaRepository<SysUser, Long> {
        /**
         * These methods are void and take no parameters because they are only looked up by
         * reflection for SQL generation and support selection, never invoked.
         */
        void findByUserName();

        void findUserNameById();

        void findByIdIn();

        void findAll();

        void updateAgeById();

        void updateById();

        void deleteById();

        void insertUserName();

        void getByBudget();

        void updateUpdateTimeById();

        /**
         * countAll starts with no recognised prefix, so choosing a support for it is expected to
         * fail.
         */
        void countAll();
    }

    /**
     * getMethod throws NoSuchMethodException for a name not declared on SysUserSqlRepository.
     */
    private static String sql(String methodName) throws NoSuchMethodException {
        return JpaDynamicMethodSupportFactory.createSqlByMethod(SysUserSqlRepository.class.getMethod(methodName));
    }

    private static Class<?> supportClass(String methodName) throws NoSuchMethodException {
        // The test expects choosing a support to need only the method, so null args and null
        // repository metadata are passed.
        LazyQueryMetadata lazyQueryMetadata = new LazyQueryMetadata(SysUserSqlRepository.class.getMethod(methodName), null, null);
        return LazySimpleQueryFactory.createLazySimpleQuerySupport(lazyQueryMetadata).getClass();
    }

    @Test
    void createSqlByMethodTurnsMethodNamesIntoSql() throws Exception {
        assertEquals("select * from sys_user WHERE user_name =  {user_name}", sql("findByUserName"));
        assertEquals("select user_name from sys_user WHERE id =  {id}", sql("findUserNameById"));
        // A trailing In field becomes an in clause, and LazyLambdaStream later expands its
        // placeholder once per list element.
        assertEquals("select * from sys_user WHERE id in  {id_in}", sql("findByIdIn"));
        assertEquals("select * from sys_user", sql("findAll"));
        assertEquals("update sys_user set age = {age} WHERE  id = {id}", sql("updateAgeById"));
        // The space inside {id } makes no difference at execution, because placeholders are
        // matched brace to brace and bound by position.
        assertEquals("delete from sys_user WHERE id = {id }", sql("deleteById"));
        assertEquals("insert into sys_user (user_name) values ({user_name})", sql("insertUserName"));
        // updateById names no field between update and By, so there is nothing to set, and a
        // RuntimeException is expected.
        assertThrows(RuntimeException.class, () -> sql("updateById"));
    }

    @Test
    void createSqlByMethodRemovesOnlyTheLeadingPrefix() throws Exception {
        // Budget ends in get, so removing every occurrence of the prefix would leave the column
        // bud; in updateUpdateTimeById the second, capitalised Update must survive to produce
        // update_time.
        assertEquals("select * from sys_user WHERE budget =  {budget}", sql("getByBudget"));
        assertEquals("update sys_user set update_time = {update_time} WHERE  id = {id}", sql("updateUpdateTimeById"));
    }

    @Test
    void getJpaMetadataReadsEntityAndIdTypes() {
        // SysUserRepository extends LazyJpaRepository<SysUser, Long>, which supplies the expected
        // entity and id types.
        LazyJpaEntityMetadata<?, ?, ?> lazyJpaEntityMetadata = LazyRepositoryFactorySupport.getJpaMetadata(SysUserRepository.class);
        assertEquals(SysUser.class, lazyJpaEntityMetadata.getEntityClass());
        assertEquals(Long.class, lazyJpaEntityMetadata.getIdClass());
        // assertSame requires a second lookup to return the identical cached object, not just an
        // equal new one.
        assertSame(lazyJpaEntityMetadata, LazyRepositoryFactorySupport.getJpaMetadata(SysUserRepository.class));
        // Runnable is not a LazyJpaRepository, so it has no type arguments to read.
        assertThrows(RuntimeException.class, () -> LazyRepositoryFactorySupport.getJpaMetadata(Runnable.class));
    }

    @Test
    void createLazySimpleQuerySupportFollowsQueryType() throws Exception {
        assertEquals(LazySimpleSelectQuerySupport.class, supportClass("findAll"));
        assertEquals(LazySimpleUpdateQuerySupport.class, supportClass("updateAgeById"));
        // The delete and insert supports subclass the update support, so comparing exact classes
        // also confirms that the most specific one is chosen.
        assertEquals(LazySimpleDeleteQuerySupport.class, supportClass("deleteById"));
        assertEquals(LazySimpleInsertQuerySupport.class, supportClass("insertUserName"));
        assertThrows(RuntimeException.class, () -> supportClass("countAll"));
    }

    @Test
    void createLazyJpaRepositoryRunsMethodsOnDatabase() {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after each connection closes;
        // because LazyLambdaStream closes its connection after every statement, the seeded table
        // would otherwise vanish.
        SysUserRepository sysUserRepository = LazyRepositoryExample.createSysUserRepository("jdbc:h2:mem:test;DB_CLOSE_DELAY=-1");
        // Expects the three seeded rows; later assertions depend on the steps running in this
        // order.
        assertEquals(3, sysUserRepository.findAll().size());
        // A single-entity return type gets the first row, and toString shows every mapped column.
        assertEquals("SysUser{id=2, userName=lisi, age=20}", sysUserRepository.findByUserName("lisi").toString());
        assertNull(sysUserRepository.findByUserName("nobody"));
        // Only user_name is selected, so id and age stay null.
        assertEquals("[SysUser{id=null, userName=zhangsan, age=null}]", sysUserRepository.findUserNameById(1L).toString());
        // The list argument expands to in (?, ?) and matches ids 1 and 3.
        assertEquals(2, sysUserRepository.findByIdIn(Arrays.asList(1L, 3L)).size());
        // Arguments bind in name order, age = 30 and then id = 1, and exactly one row changes.
        assertEquals(1, sysUserRepository.updateAgeById(30, 1L));
        assertEquals("SysUser{id=1, userName=zhangsan, age=30}", sysUserRepository.findByUserName("zhangsan").toString());
        assertEquals(1, sysUserRepository.deleteById(2L));
        // Deleting id 2 leaves two of the three seeded rows.
        assertEquals(2, sysUserRepository.findAll().size());
        assertEquals(1, sysUserRepository.insertIdAndUserNameAndAge(4L, "zhaoliu", 24));
        assertEquals("SysUser{id=4, userName=zhaoliu, age=24}", sysUserRepository.findByUserName("zhaoliu").toString());
        // toString is declared by Object, so the proxy sends it to SimpleLazyJpaRepository, whose
        // inherited toString starts with its class name.
        assertTrue(sysUserRepository.toString().startsWith(SimpleLazyJpaRepository.class.getName()));
    }
}
