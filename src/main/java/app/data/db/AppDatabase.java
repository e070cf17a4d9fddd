package app.data.db;

import core.AppComponent;

import util.ComposeHelpers;

/**
 * Exposes the category store for this database.
 */
public abstract class AppDatabase
        extends ComposeHelpers implements AppComponent {
    public abstract CategoryStore getCategoryDao();
}
