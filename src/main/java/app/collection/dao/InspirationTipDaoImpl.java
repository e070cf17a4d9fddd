/*
 * Implements InspirationTipDao over the inspiration_tips table. Each read method acquires a pooled
 * RoomSQLiteQuery, binds its arguments and wraps it in an InspirationTipLookup. The lookup's
 * variant tells it whether to map a row to an InspirationTipEntity or to read a single count. The
 * lookup, a new CancellationSignal and the caller's continuation go to ComposeHelpers.execute.
 * Write methods instead hand an object to ComposeHelpers.runInTransaction. The lookup closes the
 * cursor and releases the query, so each acquired query serves exactly one call.
 */
package app.collection.dao;

import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.elveno.app.data.local.dao.InspirationTipDao;
import com.elveno.app.data.local.database.ElveNoDatabase;
import com.elveno.app.data.local.entity.InspirationTipEntity;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import util.ComposeHelpers;

public final class InspirationTipDaoImpl implements InspirationTipDao {
    public final RoomDatabase database;
    public final MultiEntityUpdateAdapter updateAdapter;
    public final TableInsertionAdapter insertionAdapter;
    /**
     * Built with variant 0, whose SQL sets isUsed back to 0 on every tip.
     */
    public final TipSharedQuery resetAllQuery;

    public InspirationTipDaoImpl(ElveNoDatabase database) {
        this.database = database;
        this.insertionAdapter = new TableInsertionAdapter(this, database, 3);
        this.updateAdapter = new MultiEntityUpdateAdapter(this, database, 2);
        TipSharedQuery resetAllQuery = new TipSharedQuery(database, 0);
        this.resetAllQuery = resetAllQuery;
        // Created but never kept.
        new TipSharedQuery(database, 1);
    }

    @Override
    public final Object deleteTip(String category, Continuation continuation) {
        Object result;
        // The second argument of acquire is the number of ? arguments, and it must match the binds
        // that follow: here, one.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT COUNT(*) FROM inspiration_tips \n        WHERE timeOfDay = ? AND isUsed = 0\n    ", 1);

        query.bindString(1, category);
        boolean readOnly = false;

        CancellationSignal cancellationSignal = new CancellationSignal();
        InspirationTipLookup lookup = new InspirationTipLookup(this, query, 2);
        result = ComposeHelpers.execute(database, readOnly, cancellationSignal, lookup, continuation);
        return result;
    }

    @Override
    public final Object updateTip(InspirationTipEntity tip, Continuation continuation) {
        Object result;
        androidx.loader.content.g_2 task = new androidx.loader.content.g_2(10, this, tip);

        result = ComposeHelpers.runInTransaction(database, task, continuation);
        return result;
    }

    @Override
    public final Object getTipsByCategory(String category, Continuation continuation) {
        Object result;
        // Picks one unused tip for the timeOfDay at random. Through lookup variant 0 it returns
        // null when none is left.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * FROM inspiration_tips \n        WHERE timeOfDay = ? \n        AND isUsed = 0 \n        ORDER BY RANDOM() \n        LIMIT 1\n    ", 1);

        query.bindString(1, category);
        boolean inTransaction = false;

        CancellationSignal cancellationSignal = new CancellationSignal();

        InspirationTipLookup lookup = new InspirationTipLookup(this, query, 0);
        result = ComposeHelpers.execute(database, inTransaction, cancellationSignal, lookup, continuation);
        return result;
    }

    @Override
    public final Object insertTips(ArrayList tips, Continuation continuation) {
        Object result;
        androidx.loader.content.g_2 task = new androidx.loader.content.g_2(9, this, tips);

        result = ComposeHelpers.runInTransaction(database, task, continuation);
        return result;
    }

    @Override
    public final Object resetAllTips(Continuation continuation) {
        Object result;
        DeleteAllCallable task = new DeleteAllCallable(this, 3);

        result = ComposeHelpers.runInTransaction(database, task, continuation);
        return result;
    }

    @Override
    public final Object markTipSeen(String category, Continuation continuation) {
        Object result;
        // Counts every tip for the timeOfDay, used or not, through lookup variant 3.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM inspiration_tips WHERE timeOfDay = ?", 1);

        query.bindString(1, category);
        boolean inTransaction = false;

        CancellationSignal cancellationSignal = new CancellationSignal();
        InspirationTipLookup lookup = new InspirationTipLookup(this, query, 3);

        result = ComposeHelpers.execute(database, inTransaction, cancellationSignal, lookup, continuation);
        return result;
    }

    @Override
    public final Object deleteTipById(long id, Continuation continuation) {
        Object result;
        // Loads the tip with this id. Variant 4 falls to the lookup's default branch, which maps
        // the row or returns null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM inspiration_tips WHERE id = ?", 1);

        query.bindLong(1, id);
        boolean inTransaction = false;

        CancellationSignal cancellationSignal = new CancellationSignal();

        InspirationTipLookup lookup = new InspirationTipLookup(this, query, 4);
        result = ComposeHelpers.execute(database, inTransaction, cancellationSignal, lookup, continuation);
        return result;
    }

    @Override
    public final Object updateTipStatus(String timeOfDay, String category, Continuation continuation) {
        Object result;
        // Works like getTipsByCategory but skips tips whose category equals the second argument,
        // so it takes two bound arguments: timeOfDay at index 1 and category at index 2.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * FROM inspiration_tips \n        WHERE timeOfDay = ? \n        AND category != ? \n        AND isUsed = 0 \n        ORDER BY RANDOM() \n        LIMIT 1\n    ", 2);

        query.bindString(1, timeOfDay);
        query.bindString(2, category);
        boolean inTransaction = false;

        CancellationSignal cancellationSignal = new CancellationSignal();
        InspirationTipLookup lookup = new InspirationTipLookup(this, query, 1);
        result = ComposeHelpers.execute(database, inTransaction, cancellationSignal, lookup, continuation);
        return result;
    }
}
