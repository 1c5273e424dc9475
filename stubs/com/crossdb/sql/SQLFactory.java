// Stand-in for the crossdb SQL library, which no registry here serves: only what AutoCreatorDb calls.
package com.crossdb.sql;

/**
 * Makes the queries of one database's SQL dialect.
 */
public interface SQLFactory
{
    public CreateTableQuery getCreateTableQuery();
}
