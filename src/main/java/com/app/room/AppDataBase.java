package com.app.room;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.app.room.dao.BookmarkDao;
import com.app.room.dao.CategoryDao;
import com.app.room.entity.BookmarkInfo;
import com.app.room.entity.CategoryInfo;

@Database(entities = {CategoryInfo.class, BookmarkInfo.class}, version = 1)
public abstract class AppDataBase extends RoomDatabase {

    private static AppDataBase INSTANCE;

    public abstract CategoryDao categoryDao();

    public abstract BookmarkDao bookmarkDao();

    /**
     * One database for the whole app. The screens call the DAOs on the main thread, so main
     * thread queries are allowed.
     */
    public static AppDataBase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, "social_media.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return INSTANCE;
    }
}
