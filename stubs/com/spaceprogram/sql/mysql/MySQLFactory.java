// Stand-in for the crossdb SQL library's MySQL factory, which no registry here serves.
package com.spaceprogram.sql.mysql;

import com.crossdb.sql.CreateTableQuery;
import com.crossdb.sql.SQLFactory;

/**
 * MySQL's dialect, as MariaDB speaks it too.
 */
public class MySQLFactory implements SQLFactory
{
    public CreateTableQuery getCreateTableQuery()
    {
        return new CreateTableQuery("AUTO_INCREMENT PRIMARY KEY");
    }
}
