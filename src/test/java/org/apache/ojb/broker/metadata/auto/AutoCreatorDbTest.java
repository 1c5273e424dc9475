/*
 * Checks AutoCreatorDb.autoCreate against real databases. With the default repository it must
 * create BASE_DISPLAY_PROPERTIES with a self-numbering ID, and report errors when run a second
 * time. With a dbms that has no table factory it must create nothing. Output goes to System.out,
 * which the helper captures so the tests can inspect it.
 */
package org.apache.ojb.broker.metadata.auto;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.ojb.broker.accesslayer.ConnectionFactoryDefaultImpl;
import org.apache.ojb.broker.metadata.DescriptorRepository;
import org.apache.ojb.broker.metadata.JdbcConnectionDescriptor;
import org.junit.Test;

public class AutoCreatorDbTest
{
    private static String autoCreate(DescriptorRepository repository)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true));
        try
        {
            // No broker is passed; the repository alone supplies the descriptors and the
            // connection.
            AutoCreatorDb.autoCreate(repository, null);
        }
        finally
        {
            // Restored in finally so that a throwing autoCreate does not leave System.out
            // redirected for later tests.
            System.setOut(stdout);
        }
        return out.toString();
    }

    private static int countColumns(Connection conn) throws Exception
    {
        // The null catalog, schema and column patterns match everything. The table name has to be
        // in the letter case the database stores.
        ResultSet rs = conn.getMetaData().getColumns(null, null, "BASE_DISPLAY_PROPERTIES", null);
        int columns = 0;
        while (rs.next())
        {
            columns++;
        }
        return columns;
    }

    @Test
    public void createsTheMappedTablesOnce() throws Exception
    {
        // getDefaultInstance caches the repository, so both tests share the same parsed
        // descriptors.
        DescriptorRepository repository = DescriptorRepository.getDefaultInstance();
        assertFalse(autoCreate(repository).contains("ERROR"));
        Connection conn = new ConnectionFactoryDefaultImpl().lookupConnection(repository.getDefaultJdbcConnection());
        // The mapped class must produce exactly three columns, among them ID and NAME.
        assertEquals(3, countColumns(conn));
        PreparedStatement insert = conn.prepareStatement("INSERT INTO BASE_DISPLAY_PROPERTIES (NAME) VALUES (?)");
        insert.setString(1, "a");
        insert.executeUpdate();
        ResultSet rs = conn.createStatement().executeQuery("SELECT ID FROM BASE_DISPLAY_PROPERTIES");
        assertTrue(rs.next());
        // Only NAME was inserted, so a non-null ID shows that the ID column numbers itself.
        assertNotNull(rs.getObject(1));

        // A second run on the same database is expected to print ERROR ON 0, since the table
        // already exists.
        assertTrue(autoCreate(repository).contains("ERROR ON 0"));
        conn.close();
    }

    @Test
    public void createsNothingWithoutAFactoryForTheDbms() throws Exception
    {
        DescriptorRepository repository = new DescriptorRepository();
        // Copies the default class descriptors but not the connection, so the same tables are
        // mapped while the default repository and its database stay untouched.
        repository.getDescriptorTable().putAll(DescriptorRepository.getDefaultInstance().getDescriptorTable());
        JdbcConnectionDescriptor jcd = new JdbcConnectionDescriptor();
        // A dbms without a table factory. The HSQLDB driver still lets the connection work, and
        // the alias names a separate in-memory database.
        jcd.setDbms("db2");
        jcd.setDriver("org.hsqldb.jdbc.JDBCDriver");
        jcd.setSubprotocol("hsqldb");
        jcd.setDbAlias("mem:nofactory");
        jcd.setUser("SA");
        jcd.setPassword("");
        repository.setDefaultJdbcConnection(jcd);
        autoCreate(repository);
        Connection conn = new ConnectionFactoryDefaultImpl().lookupConnection(jcd);
        // Zero columns means no table was created, even though autoCreate returned without
        // throwing.
        assertEquals(0, countColumns(conn));
        conn.close();
    }
}
