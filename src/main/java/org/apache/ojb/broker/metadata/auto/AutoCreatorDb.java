/*
 * Creates a database table for each class descriptor in a repository that has a table name, using
 * the crossdb SQL library. autoCreate maps the default connection's DBMS name to a crossdb factory
 * class, loads that class by reflection and opens one connection. For each descriptor it then
 * builds a create-table query with one column per field descriptor (column name, JDBC type,
 * auto-increment flag) and executes it. Errors are printed, not thrown: a failed CREATE is
 * reported and the loop goes on, while a setup error ends the run, and the connection is closed at
 * the end.
 */
package org.apache.ojb.broker.metadata.auto;

import com.crossdb.sql.Column;
import com.crossdb.sql.CreateTableQuery;
import com.crossdb.sql.SQLFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;

import org.apache.ojb.broker.PersistenceBrokerException;
import org.apache.ojb.broker.accesslayer.ConnectionFactoryDefaultImpl;
import org.apache.ojb.broker.accesslayer.LookupException;
import org.apache.ojb.broker.metadata.ClassDescriptor;
import org.apache.ojb.broker.metadata.DescriptorRepository;
import org.apache.ojb.broker.metadata.FieldDescriptor;
import org.apache.ojb.broker.metadata.JdbcConnectionDescriptor;
import org.apache.ojb.broker.singlevm.PersistenceBrokerImpl;

public class AutoCreatorDb {
    public static void autoCreate(DescriptorRepository dr, PersistenceBrokerImpl pb) {
        JdbcConnectionDescriptor cd = dr.getDefaultJdbcConnection();
        // getDbms must not be null, since getCrossdbDriverFromPlatform calls equalsIgnoreCase on
        // it.
        String crossdbFactoryClass = getCrossdbDriverFromPlatform(cd.getDbms());
        System.out.println("CREATING: "+crossdbFactoryClass + " - " + cd.getDbms());
        // An unsupported DBMS gives null here, and then nothing is created and nothing more is
        // printed.
        if (crossdbFactoryClass != null) {
            Connection conn = null;
            try {
                // The factory class needs an accessible no-arg constructor; loading or
                // instantiation failures end up in the catch clauses below.
                SQLFactory fab = (SQLFactory) Class.forName(crossdbFactoryClass).newInstance();
                ConnectionFactoryDefaultImpl conFactory = new ConnectionFactoryDefaultImpl();
                conn = conFactory.lookupConnection(cd);

                // Tables are created in whatever order this enumeration returns the descriptors.
                Enumeration en = dr.getDescriptorTable().elements();
                int debugCount = 0;
                while (en.hasMoreElements()) {
                    ClassDescriptor cld = (ClassDescriptor) en.nextElement();
                    String tableName = cld.getFullTableName();
                    // Descriptors without a table name are skipped but still counted, so
                    // debugCount is the position in the enumeration: if the first descriptor has
                    // no table, the next one prints as 1, not 0.
                    if(tableName != null){
                        CreateTableQuery ctq = fab.getCreateTableQuery();
                        ctq.setName(tableName);
                        FieldDescriptor[] fds = cld.getFieldDescriptions();
                        if(fds != null){
                            for (int i = 0; i < fds.length; i++) {
                                FieldDescriptor fd = fds[i];
                                Column c = new Column(fd.getColumnName(), fd.getColumnJdbcType());
                                c.setAutoIncrement(fd.isAutoIncrement());
                                ctq.addColumn(c);
                            }
                        }
                        System.out.println(debugCount+" - "+ctq);
                        // A failing CREATE is only printed with its position, and the loop moves
                        // on to the next descriptor.
                        try{
                            ctq.execute(conn);
                        }catch(SQLException e){
                            System.out.println("ERROR ON "+debugCount+" - "+e.getMessage());
                        }
                    }
                    debugCount++;
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (PersistenceBrokerException e) {
                e.printStackTrace();
            } catch (LookupException e) {
                e.printStackTrace();
            } finally {
                // Running in finally, this closes the connection even after one of the errors
                // above; a failure while closing is only printed.
                if (conn != null) {
                    try {
                        conn.close();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Compares the platform name case-insensitively, so "MySQL" and "mysql" map to the same
     * factory; any other name returns null.
     */
    static String getCrossdbDriverFromPlatform(String platform) {
        String driver = null;
        if (platform.equalsIgnoreCase("hsqldb")) {
            driver = "com.spaceprogram.sql.hsqldb.HsqldbFactory";
        } else if (platform.equalsIgnoreCase("mysql")) {
            driver = "com.spaceprogram.sql.mysql.MySQLFactory";
        } else if (platform.equalsIgnoreCase("mssql")) {
            driver = "com.thinkvirtual.sql.sqlserver.SQLServerFactory";
        } else if (platform.equalsIgnoreCase("oracle")) {
            driver = "com.thinkvirtual.sql.oracle.OracleSQLFactory";
        } else if (platform.equalsIgnoreCase("sybase")) {
            driver = "com.thinkvirtual.sql.sybase.SybaseFactory";
        }
        return driver;
    }
}
