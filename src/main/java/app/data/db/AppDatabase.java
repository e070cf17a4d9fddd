/*
 * Room database declaring one DAO accessor, getCategoryDao, that returns a CustomCategoryDao.
 */
package app.data.db;

import androidx.room.RoomDatabase;

import com.elveno.app.data.local.dao.CustomCategoryDao;

public abstract class AppDatabase
        extends RoomDatabase {
    public abstract CustomCategoryDao getCategoryDao();
}
