/*
 * A BaseValue that can also resolve itself to a DatabaseRecord.
 */
package app.value;

import app.data.db.DatabaseRecord;

public interface ResolvableValue extends BaseValue {
    DatabaseRecord resolve();
}
