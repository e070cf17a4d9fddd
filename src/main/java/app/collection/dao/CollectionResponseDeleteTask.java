/*
 * Performs one of two writes on collection responses, chosen by which constructor built the
 * object. The String constructor (variant 0) binds a collection id, or null, and a response id
 * into CollectionResponseDao2's shared updateResponseStatement. The list constructor (variant 1)
 * compiles a fresh DELETE that removes every response of one collection whose id is not in the
 * list. Both paths run their statement inside a Room transaction.
 */
package app.collection.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import util.ComposeHelpers;

public final class CollectionResponseDeleteTask implements Callable {
    public final int variant;
    public final String collectionId;
    /**
     * Holds a String for variant 0 and a List of String ids for variant 1. deleteResponses casts
     * it according to the variant, so the two must stay paired.
     */
    public final Object responseIds;
    public final CollectionResponseDao2 database;

    /**
     * Sets variant 0, so responseIds holds the single response id.
     */
    public CollectionResponseDeleteTask(CollectionResponseDao2 database, String collectionId, String responseId) {
        this.variant = 0;
        this.collectionId = collectionId;
        this.responseIds = responseId;
        this.database = database;
    }

    /**
     * Sets variant 1. The argument order differs from the other constructor: the id list comes
     * before the collection id.
     */
    public CollectionResponseDeleteTask(CollectionResponseDao2 database, ArrayList responseIds, String collectionId) {
        this.variant = 1;
        this.responseIds = responseIds;
        this.collectionId = collectionId;
        this.database = database;
    }

    public final Unit deleteResponses() {
        CollectionResponseDao2 database = this.database;

        switch (this.variant) {
            case 0:
                SharedSQLiteStatement updateResponseStatement = database.updateResponseStatement;
                RoomDatabase appDatabase = database.roomDatabase;
                SupportSQLiteStatement statement = updateResponseStatement.acquire();
                // A null collection id is bound as SQL NULL instead of being passed to bindString.
                if (this.collectionId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, this.collectionId);
                }
                statement.bindString(2, (String)this.responseIds);
                Unit result;
                try {
                    appDatabase.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        appDatabase.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        appDatabase.endTransaction();
                    }
                } finally {
                    updateResponseStatement.release(statement);
                }
                return result;

            default:
                // The statement text depends on the list size, so it is built and compiled here
                // instead of coming from a shared statement.
                StringBuilder deleteSql = new StringBuilder("DELETE FROM collection_responses WHERE collectionId = ? AND id NOT IN (");
                List responseList = (List)this.responseIds;
                // Called with the list size so the query has a placeholder for each id that the
                // loop below binds. With ids a and b, a goes to index 2 and b to index 3.
                ComposeHelpers.appendPlaceholders(responseList.size(), deleteSql);
                String deleteQuery = deleteSql.append(")").toString();

                SupportSQLiteStatement statementDelete = database.roomDatabase.compileStatement(deleteQuery);
                statementDelete.bindString(1, this.collectionId);
                // Ids are bound after the collection id, starting at index 2.
                int index = 2;
                Iterator iter = responseList.iterator();
                while (iter.hasNext()) {
                    String id = (String)iter.next();
                    statementDelete.bindString(index, id);
                    ++index;
                }

                RoomDatabase appDatabaseDelete = database.roomDatabase;
                // beginTransaction sits outside the try, so endTransaction only runs for a
                // transaction that was actually opened.
                appDatabaseDelete.beginTransaction();
                try {
                    statementDelete.executeUpdateDelete();
                    appDatabaseDelete.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    appDatabaseDelete.endTransaction();
                }
        }
    }

    @Override
    public final Object call() {
        switch (this.variant) {
            case 0:
                return deleteResponses();
            default:
                return deleteResponses();
        }
    }
}
