/*
 * Reads collection response rows through a RoomSQLiteQuery on the owning dao's database and maps
 * each row into a CollectionResponseEntity, with the result shape picked by kind. Kind 0 gives a
 * list whose responses carry items, 1 gives the first row with items or null, 2 gives the first
 * row without items or null, and any other kind gives a plain list. The item-bearing reads run in
 * a transaction: they collect row ids into a map, let dao.loadItems fill it, then make a second
 * cursor pass. Every read except the kind 0 list releases the query itself; finalize releases that
 * one.
 */
package app.collection.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.collection.ArrayMap;

import com.elveno.app.data.local.entity.CollectionResponseEntity;
import com.elveno.app.data.local.entity.CollectionResponseWithItemsEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import util.ComposeHelpers;

/**
 * Each instance is fixed at construction to one kind, one query and one dao, and call() is the
 * entry point that dispatches on kind.
 */
public final class CollectionResponseQuery implements Callable {
  // Selects which query this callable runs.
  public final int kind;

  /**
   * Its bound arguments decide which rows come back. The flat and single-row reads release it in
   * their finally blocks, and for kind 0 finalize does.
   */
  public final RoomSQLiteQuery query;

  /**
   * Supplies the RoomDatabase that every read queries and the loadItems step that fills item lists
   * for the item-bearing reads.
   */
  public final CollectionResponseDao2 dao;

  /**
   * Arguments are stored as given. Because call() returns Object, the kind passed here is what
   * tells a caller which result type to expect.
   */
  public CollectionResponseQuery(CollectionResponseDao2 collectionResponseDao,
      RoomSQLiteQuery roomSQLiteQuery, int kind) {
    this.kind=kind;
    query=roomSQLiteQuery;
    dao=collectionResponseDao;
  }

  /**
   * Kind 0 takes the item-bearing list branch and any other kind takes the flat list branch.
   * call() routes kind 0 here, and every kind except 1 and 2, so those two never reach this method
   * through call().
   */
  public ArrayList loadWithItems() {
    switch (kind) {

      case 0: {
        // The database is taken from the dao once and used for both the transaction and the query.
        final RoomDatabase _db = dao.database;


        // The parent query and the loadItems lookup both run inside this one transaction, and it
        // is marked successful only after every row has been turned into a result.
        _db.beginTransaction();
        try {
        final Cursor _cursor = ComposeHelpers.queryCursor(_db, query, true);
        try {
          // Column positions are resolved by name once before any loop, so each row read below
          // uses a fixed index instead of a lookup per row.
          final int _cursorIndexOfId = ComposeHelpers.columnIndex("id", _cursor);
          final int _cursorIndexOfCollectionId = ComposeHelpers.columnIndex("collectionId", _cursor);
          final int _cursorIndexOfCustomerId = ComposeHelpers.columnIndex("customerId", _cursor);
          final int _cursorIndexOfAccessToken = ComposeHelpers.columnIndex("accessToken", _cursor);
          final int _cursorIndexOfClientName = ComposeHelpers.columnIndex("clientName", _cursor);
          final int _cursorIndexOfClientEmail = ComposeHelpers.columnIndex("clientEmail", _cursor);
          final int _cursorIndexOfClientPhone = ComposeHelpers.columnIndex("clientPhone", _cursor);
          final int _cursorIndexOfDeliveryMethod = ComposeHelpers.columnIndex("deliveryMethod", _cursor);
          final int _cursorIndexOfAddress = ComposeHelpers.columnIndex("address", _cursor);
          final int _cursorIndexOfPaymentMethod = ComposeHelpers.columnIndex("paymentMethod", _cursor);
          final int _cursorIndexOfDesiredDate = ComposeHelpers.columnIndex("desiredDate", _cursor);
          final int _cursorIndexOfUrgent = ComposeHelpers.columnIndex("urgent", _cursor);
          final int _cursorIndexOfObservations = ComposeHelpers.columnIndex("observations", _cursor);
          final int _cursorIndexOfSubtotal = ComposeHelpers.columnIndex("subtotal", _cursor);
          final int _cursorIndexOfItemCount = ComposeHelpers.columnIndex("itemCount", _cursor);
          final int _cursorIndexOfStatus = ComposeHelpers.columnIndex("status", _cursor);
          final int _cursorIndexOfFeedbackComments = ComposeHelpers.columnIndex("feedbackComments", _cursor);
          final int _cursorIndexOfConsentToContact = ComposeHelpers.columnIndex("consentToContact", _cursor);
          final int _cursorIndexOfBusinessNotes = ComposeHelpers.columnIndex("businessNotes", _cursor);
          final int _cursorIndexOfLocationCity = ComposeHelpers.columnIndex("locationCity", _cursor);
          final int _cursorIndexOfLocationRegion = ComposeHelpers.columnIndex("locationRegion", _cursor);
          final int _cursorIndexOfTags = ComposeHelpers.columnIndex("tags", _cursor);
          final int _cursorIndexOfCreatedAt = ComposeHelpers.columnIndex("createdAt", _cursor);
          final int _cursorIndexOfUpdatedAt = ComposeHelpers.columnIndex("updatedAt", _cursor);
          final int _cursorIndexOfNeedsSync = ComposeHelpers.columnIndex("needsSync", _cursor);
          final int _cursorIndexOfLastSyncError = ComposeHelpers.columnIndex("lastSyncError", _cursor);
          // Maps each distinct response id to its own list. It starts with capacity 0 and grows as
          // ids are added.
          final ArrayMap _collectionItemsMap = new ArrayMap(0);
          // In the first pass only the id column is read, so every id that needs items is known
          // before any entity is built.
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfId);
            // The containsKey check keeps one list per id. For ids "a", "b", "a" the map ends with
            // two keys, and both "a" rows later receive the same list object.
            if (!_collectionItemsMap.containsKey(_tmpKey)) {
              _collectionItemsMap.put(_tmpKey, new ArrayList());
            }
          }
          // Rewinds to before the first row. Without this, the second loop's first moveToNext
          // would return false and the result would come back empty.
          _cursor.moveToPosition(-1);
          // loadItems receives the map with one empty list per id, and whatever it leaves in those
          // lists is what each response carries.
          dao.loadItems(_collectionItemsMap);
          // getCount() only sets the list's starting capacity; its length still comes from the
          // rows added in the loop.
          final ArrayList<CollectionResponseWithItemsEntity> _result = new ArrayList<CollectionResponseWithItemsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CollectionResponseWithItemsEntity _item;
            final CollectionResponseEntity _tmpResponse;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCollectionId;
            _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
            final String _tmpCustomerId;
            // Nullable columns are checked with isNull first and become Java null. Columns read
            // without that check, such as clientName or status, go straight to getString.
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomerId = null;
            } else {
              _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
            }
            final String _tmpAccessToken;
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmpAccessToken = null;
            } else {
              _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            }
            final String _tmpClientName;
            _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
            final String _tmpClientEmail;
            _tmpClientEmail = _cursor.getString(_cursorIndexOfClientEmail);
            final String _tmpClientPhone;
            _tmpClientPhone = _cursor.getString(_cursorIndexOfClientPhone);
            final String _tmpDeliveryMethod;
            _tmpDeliveryMethod = _cursor.getString(_cursorIndexOfDeliveryMethod);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpPaymentMethod;
            _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
            final Long _tmpDesiredDate;
            // desiredDate is held in a boxed Long so that SQL NULL stays null. createdAt and
            // updatedAt below are primitive longs and are read without a null check.
            if (_cursor.isNull(_cursorIndexOfDesiredDate)) {
              _tmpDesiredDate = null;
            } else {
              _tmpDesiredDate = _cursor.getLong(_cursorIndexOfDesiredDate);
            }
            final boolean _tmpUrgent;
            final int _tmp;
            // Booleans are stored as integers, so any nonzero value such as 1 or 2 becomes true
            // and only 0 becomes false.
            _tmp = _cursor.getInt(_cursorIndexOfUrgent);
            _tmpUrgent = _tmp != 0;
            final String _tmpObservations;
            if (_cursor.isNull(_cursorIndexOfObservations)) {
              _tmpObservations = null;
            } else {
              _tmpObservations = _cursor.getString(_cursorIndexOfObservations);
            }
            final double _tmpSubtotal;
            // subtotal is read as a double and itemCount as an int, both without a null check.
            _tmpSubtotal = _cursor.getDouble(_cursorIndexOfSubtotal);
            final int _tmpItemCount;
            _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpFeedbackComments;
            if (_cursor.isNull(_cursorIndexOfFeedbackComments)) {
              _tmpFeedbackComments = null;
            } else {
              _tmpFeedbackComments = _cursor.getString(_cursorIndexOfFeedbackComments);
            }
            final boolean _tmpConsentToContact;
            final int _tmp_1;
            // consentToContact follows the same integer-to-boolean rule as urgent.
            _tmp_1 = _cursor.getInt(_cursorIndexOfConsentToContact);
            _tmpConsentToContact = _tmp_1 != 0;
            final String _tmpBusinessNotes;
            if (_cursor.isNull(_cursorIndexOfBusinessNotes)) {
              _tmpBusinessNotes = null;
            } else {
              _tmpBusinessNotes = _cursor.getString(_cursorIndexOfBusinessNotes);
            }
            final String _tmpLocationCity;
            if (_cursor.isNull(_cursorIndexOfLocationCity)) {
              _tmpLocationCity = null;
            } else {
              _tmpLocationCity = _cursor.getString(_cursorIndexOfLocationCity);
            }
            final String _tmpLocationRegion;
            if (_cursor.isNull(_cursorIndexOfLocationRegion)) {
              _tmpLocationRegion = null;
            } else {
              _tmpLocationRegion = _cursor.getString(_cursorIndexOfLocationRegion);
            }
            final String _tmpTags;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmpTags = null;
            } else {
              _tmpTags = _cursor.getString(_cursorIndexOfTags);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final boolean _tmpNeedsSync;
            final int _tmp_2;
            // needsSync also uses the nonzero-is-true rule, so 0 is the only value read as false.
            _tmp_2 = _cursor.getInt(_cursorIndexOfNeedsSync);
            _tmpNeedsSync = _tmp_2 != 0;
            final String _tmpLastSyncError;
            if (_cursor.isNull(_cursorIndexOfLastSyncError)) {
              _tmpLastSyncError = null;
            } else {
              _tmpLastSyncError = _cursor.getString(_cursorIndexOfLastSyncError);
            }
            // The constructor arguments are positional and follow the column order read above.
            // Adding or reordering a column means changing both the index lookups and this
            // argument list, or values land in the wrong fields.
            _tmpResponse = new CollectionResponseEntity(_tmpId,_tmpCollectionId,_tmpCustomerId,_tmpAccessToken,_tmpClientName,_tmpClientEmail,_tmpClientPhone,_tmpDeliveryMethod,_tmpAddress,_tmpPaymentMethod,_tmpDesiredDate,_tmpUrgent,_tmpObservations,_tmpSubtotal,_tmpItemCount,_tmpStatus,_tmpFeedbackComments,_tmpConsentToContact,_tmpBusinessNotes,_tmpLocationCity,_tmpLocationRegion,_tmpTags,_tmpCreatedAt,_tmpUpdatedAt,_tmpNeedsSync,_tmpLastSyncError);
            final ArrayList _tmpItemsCollection;
            final String _tmpKey_1;
            // The id is read again from the current row to find this response's list in the map
            // that loadItems filled.
            _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
            // ArrayMap.get returns null for a key it does not hold, in which case the response is
            // built with a null item list.
            _tmpItemsCollection = (ArrayList) _collectionItemsMap.get(_tmpKey_1);
            // The response and its items are paired into one wrapper, and the wrapper is what the
            // list holds.
            _item = new CollectionResponseWithItemsEntity(_tmpResponse,_tmpItemsCollection);
            _result.add(_item);
          }
          // Set only after every row is mapped. If an exception comes first, endTransaction closes
          // the transaction without marking it successful.
          _db.setTransactionSuccessful();
          return _result;
        } finally {
          // This finally is nested inside the transaction's try, so the cursor is closed before
          // the transaction ends.
          _cursor.close();
        }
         } finally {
           // endTransaction runs on every exit, including when the query or loadItems throws.
           _db.endTransaction();
         }
      }
    // Flat list read: no transaction and no item map, just one CollectionResponseEntity per row.
    default:
      {
        // This read passes false where the item-bearing reads pass true.
        final Cursor _cursor = ComposeHelpers.queryCursor(dao.database, query, false);
        try {
          final int _cursorIndexOfId = ComposeHelpers.columnIndex("id", _cursor);
          final int _cursorIndexOfCollectionId = ComposeHelpers.columnIndex("collectionId", _cursor);
          final int _cursorIndexOfCustomerId = ComposeHelpers.columnIndex("customerId", _cursor);
          final int _cursorIndexOfAccessToken = ComposeHelpers.columnIndex("accessToken", _cursor);
          final int _cursorIndexOfClientName = ComposeHelpers.columnIndex("clientName", _cursor);
          final int _cursorIndexOfClientEmail = ComposeHelpers.columnIndex("clientEmail", _cursor);
          final int _cursorIndexOfClientPhone = ComposeHelpers.columnIndex("clientPhone", _cursor);
          final int _cursorIndexOfDeliveryMethod = ComposeHelpers.columnIndex("deliveryMethod", _cursor);
          final int _cursorIndexOfAddress = ComposeHelpers.columnIndex("address", _cursor);
          final int _cursorIndexOfPaymentMethod = ComposeHelpers.columnIndex("paymentMethod", _cursor);
          final int _cursorIndexOfDesiredDate = ComposeHelpers.columnIndex("desiredDate", _cursor);
          final int _cursorIndexOfUrgent = ComposeHelpers.columnIndex("urgent", _cursor);
          final int _cursorIndexOfObservations = ComposeHelpers.columnIndex("observations", _cursor);
          final int _cursorIndexOfSubtotal = ComposeHelpers.columnIndex("subtotal", _cursor);
          final int _cursorIndexOfItemCount = ComposeHelpers.columnIndex("itemCount", _cursor);
          final int _cursorIndexOfStatus = ComposeHelpers.columnIndex("status", _cursor);
          final int _cursorIndexOfFeedbackComments = ComposeHelpers.columnIndex("feedbackComments", _cursor);
          final int _cursorIndexOfConsentToContact = ComposeHelpers.columnIndex("consentToContact", _cursor);
          final int _cursorIndexOfBusinessNotes = ComposeHelpers.columnIndex("businessNotes", _cursor);
          final int _cursorIndexOfLocationCity = ComposeHelpers.columnIndex("locationCity", _cursor);
          final int _cursorIndexOfLocationRegion = ComposeHelpers.columnIndex("locationRegion", _cursor);
          final int _cursorIndexOfTags = ComposeHelpers.columnIndex("tags", _cursor);
          final int _cursorIndexOfCreatedAt = ComposeHelpers.columnIndex("createdAt", _cursor);
          final int _cursorIndexOfUpdatedAt = ComposeHelpers.columnIndex("updatedAt", _cursor);
          final int _cursorIndexOfNeedsSync = ComposeHelpers.columnIndex("needsSync", _cursor);
          final int _cursorIndexOfLastSyncError = ComposeHelpers.columnIndex("lastSyncError", _cursor);
          // As with the item-bearing list, getCount() only sizes the starting capacity.
          final ArrayList<CollectionResponseEntity> _result = new ArrayList<CollectionResponseEntity>(_cursor.getCount());
          // Each row yields one entity. An empty cursor gives an empty list, not null.
          while (_cursor.moveToNext()) {
            final CollectionResponseEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCollectionId;
            _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
            final String _tmpCustomerId;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomerId = null;
            } else {
              _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
            }
            final String _tmpAccessToken;
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmpAccessToken = null;
            } else {
              _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            }
            final String _tmpClientName;
            _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
            final String _tmpClientEmail;
            _tmpClientEmail = _cursor.getString(_cursorIndexOfClientEmail);
            final String _tmpClientPhone;
            _tmpClientPhone = _cursor.getString(_cursorIndexOfClientPhone);
            final String _tmpDeliveryMethod;
            _tmpDeliveryMethod = _cursor.getString(_cursorIndexOfDeliveryMethod);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpPaymentMethod;
            _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
            // The same boxed Long treatment as before keeps a NULL desiredDate as null.
            final Long _tmpDesiredDate;
            if (_cursor.isNull(_cursorIndexOfDesiredDate)) {
              _tmpDesiredDate = null;
            } else {
              _tmpDesiredDate = _cursor.getLong(_cursorIndexOfDesiredDate);
            }
            // Integer flags map to booleans the same way here: nonzero is true.
            final boolean _tmpUrgent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUrgent);
            _tmpUrgent = _tmp != 0;
            final String _tmpObservations;
            if (_cursor.isNull(_cursorIndexOfObservations)) {
              _tmpObservations = null;
            } else {
              _tmpObservations = _cursor.getString(_cursorIndexOfObservations);
            }
            final double _tmpSubtotal;
            _tmpSubtotal = _cursor.getDouble(_cursorIndexOfSubtotal);
            final int _tmpItemCount;
            _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpFeedbackComments;
            if (_cursor.isNull(_cursorIndexOfFeedbackComments)) {
              _tmpFeedbackComments = null;
            } else {
              _tmpFeedbackComments = _cursor.getString(_cursorIndexOfFeedbackComments);
            }
            final boolean _tmpConsentToContact;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfConsentToContact);
            _tmpConsentToContact = _tmp_1 != 0;
            final String _tmpBusinessNotes;
            if (_cursor.isNull(_cursorIndexOfBusinessNotes)) {
              _tmpBusinessNotes = null;
            } else {
              _tmpBusinessNotes = _cursor.getString(_cursorIndexOfBusinessNotes);
            }
            final String _tmpLocationCity;
            if (_cursor.isNull(_cursorIndexOfLocationCity)) {
              _tmpLocationCity = null;
            } else {
              _tmpLocationCity = _cursor.getString(_cursorIndexOfLocationCity);
            }
            final String _tmpLocationRegion;
            if (_cursor.isNull(_cursorIndexOfLocationRegion)) {
              _tmpLocationRegion = null;
            } else {
              _tmpLocationRegion = _cursor.getString(_cursorIndexOfLocationRegion);
            }
            final String _tmpTags;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmpTags = null;
            } else {
              _tmpTags = _cursor.getString(_cursorIndexOfTags);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final boolean _tmpNeedsSync;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNeedsSync);
            _tmpNeedsSync = _tmp_2 != 0;
            final String _tmpLastSyncError;
            if (_cursor.isNull(_cursorIndexOfLastSyncError)) {
              _tmpLastSyncError = null;
            } else {
              _tmpLastSyncError = _cursor.getString(_cursorIndexOfLastSyncError);
            }
            // This uses the same positional mapping as the item-bearing branch, but the entity
            // itself is the list element, with no item list attached.
            _item = new CollectionResponseEntity(_tmpId,_tmpCollectionId,_tmpCustomerId,_tmpAccessToken,_tmpClientName,_tmpClientEmail,_tmpClientPhone,_tmpDeliveryMethod,_tmpAddress,_tmpPaymentMethod,_tmpDesiredDate,_tmpUrgent,_tmpObservations,_tmpSubtotal,_tmpItemCount,_tmpStatus,_tmpFeedbackComments,_tmpConsentToContact,_tmpBusinessNotes,_tmpLocationCity,_tmpLocationRegion,_tmpTags,_tmpCreatedAt,_tmpUpdatedAt,_tmpNeedsSync,_tmpLastSyncError);
            _result.add(_item);
          }
          // The return sits inside the try, so the finally still closes the cursor and releases
          // the query after the list is built.
          return _result;
        } finally {
          // The cursor is closed before the query is released, and both steps run even when
          // mapping a row throws.
          _cursor.close();
          query.release();
        }
      }
  }
  }

  /**
   * Dispatches on kind. Kind 0, and any kind other than 1 and 2, goes through loadWithItems; kinds
   * 1 and 2 are handled inline as single-row reads.
   */
  @Override
  public Object call() {
    switch (kind) {

      case 0: {
        // For kind 0 the list comes from loadWithItems' transactional branch, which leaves the
        // query unreleased.
        final ArrayList<CollectionResponseWithItemsEntity> _result = loadWithItems();
        return _result;
      }
    // Single response with items. Every row's id goes into the map just as in the list read, but
    // only the first row is turned into a result.
    case 1:
      {
        final RoomDatabase _db = dao.database;


        // As in the kind 0 list, one transaction wraps both the cursor read and loadItems.
        _db.beginTransaction();
        try {
        // The same flag value is passed here as in the kind 0 list read.
        final Cursor _cursor = ComposeHelpers.queryCursor(_db, query, true);
        try {
          final int _cursorIndexOfId = ComposeHelpers.columnIndex("id", _cursor);
          final int _cursorIndexOfCollectionId = ComposeHelpers.columnIndex("collectionId", _cursor);
          final int _cursorIndexOfCustomerId = ComposeHelpers.columnIndex("customerId", _cursor);
          final int _cursorIndexOfAccessToken = ComposeHelpers.columnIndex("accessToken", _cursor);
          final int _cursorIndexOfClientName = ComposeHelpers.columnIndex("clientName", _cursor);
          final int _cursorIndexOfClientEmail = ComposeHelpers.columnIndex("clientEmail", _cursor);
          final int _cursorIndexOfClientPhone = ComposeHelpers.columnIndex("clientPhone", _cursor);
          final int _cursorIndexOfDeliveryMethod = ComposeHelpers.columnIndex("deliveryMethod", _cursor);
          final int _cursorIndexOfAddress = ComposeHelpers.columnIndex("address", _cursor);
          final int _cursorIndexOfPaymentMethod = ComposeHelpers.columnIndex("paymentMethod", _cursor);
          final int _cursorIndexOfDesiredDate = ComposeHelpers.columnIndex("desiredDate", _cursor);
          final int _cursorIndexOfUrgent = ComposeHelpers.columnIndex("urgent", _cursor);
          final int _cursorIndexOfObservations = ComposeHelpers.columnIndex("observations", _cursor);
          final int _cursorIndexOfSubtotal = ComposeHelpers.columnIndex("subtotal", _cursor);
          final int _cursorIndexOfItemCount = ComposeHelpers.columnIndex("itemCount", _cursor);
          final int _cursorIndexOfStatus = ComposeHelpers.columnIndex("status", _cursor);
          final int _cursorIndexOfFeedbackComments = ComposeHelpers.columnIndex("feedbackComments", _cursor);
          final int _cursorIndexOfConsentToContact = ComposeHelpers.columnIndex("consentToContact", _cursor);
          final int _cursorIndexOfBusinessNotes = ComposeHelpers.columnIndex("businessNotes", _cursor);
          final int _cursorIndexOfLocationCity = ComposeHelpers.columnIndex("locationCity", _cursor);
          final int _cursorIndexOfLocationRegion = ComposeHelpers.columnIndex("locationRegion", _cursor);
          final int _cursorIndexOfTags = ComposeHelpers.columnIndex("tags", _cursor);
          final int _cursorIndexOfCreatedAt = ComposeHelpers.columnIndex("createdAt", _cursor);
          final int _cursorIndexOfUpdatedAt = ComposeHelpers.columnIndex("updatedAt", _cursor);
          final int _cursorIndexOfNeedsSync = ComposeHelpers.columnIndex("needsSync", _cursor);
          final int _cursorIndexOfLastSyncError = ComposeHelpers.columnIndex("lastSyncError", _cursor);
          // Every returned row's id is collected, even though only the first row becomes a result
          // below.
          final ArrayMap _collectionItemsMap = new ArrayMap(0);
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfId);
            if (!_collectionItemsMap.containsKey(_tmpKey)) {
              _collectionItemsMap.put(_tmpKey, new ArrayList());
            }
          }
          _cursor.moveToPosition(-1);
          // loadItems receives all collected ids before the first row is mapped.
          dao.loadItems(_collectionItemsMap);
          final CollectionResponseWithItemsEntity _result;
          // moveToFirst positions on the first row no matter where the cursor stands. It returns
          // false on an empty cursor, which yields a null result rather than an exception.
          if (_cursor.moveToFirst()) {
            final CollectionResponseEntity _tmpResponse;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCollectionId;
            _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
            final String _tmpCustomerId;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomerId = null;
            } else {
              _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
            }
            final String _tmpAccessToken;
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmpAccessToken = null;
            } else {
              _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            }
            final String _tmpClientName;
            _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
            final String _tmpClientEmail;
            _tmpClientEmail = _cursor.getString(_cursorIndexOfClientEmail);
            final String _tmpClientPhone;
            _tmpClientPhone = _cursor.getString(_cursorIndexOfClientPhone);
            final String _tmpDeliveryMethod;
            _tmpDeliveryMethod = _cursor.getString(_cursorIndexOfDeliveryMethod);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpPaymentMethod;
            _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
            final Long _tmpDesiredDate;
            if (_cursor.isNull(_cursorIndexOfDesiredDate)) {
              _tmpDesiredDate = null;
            } else {
              _tmpDesiredDate = _cursor.getLong(_cursorIndexOfDesiredDate);
            }
            final boolean _tmpUrgent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUrgent);
            _tmpUrgent = _tmp != 0;
            final String _tmpObservations;
            if (_cursor.isNull(_cursorIndexOfObservations)) {
              _tmpObservations = null;
            } else {
              _tmpObservations = _cursor.getString(_cursorIndexOfObservations);
            }
            final double _tmpSubtotal;
            _tmpSubtotal = _cursor.getDouble(_cursorIndexOfSubtotal);
            final int _tmpItemCount;
            _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpFeedbackComments;
            if (_cursor.isNull(_cursorIndexOfFeedbackComments)) {
              _tmpFeedbackComments = null;
            } else {
              _tmpFeedbackComments = _cursor.getString(_cursorIndexOfFeedbackComments);
            }
            final boolean _tmpConsentToContact;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfConsentToContact);
            _tmpConsentToContact = _tmp_1 != 0;
            final String _tmpBusinessNotes;
            if (_cursor.isNull(_cursorIndexOfBusinessNotes)) {
              _tmpBusinessNotes = null;
            } else {
              _tmpBusinessNotes = _cursor.getString(_cursorIndexOfBusinessNotes);
            }
            final String _tmpLocationCity;
            if (_cursor.isNull(_cursorIndexOfLocationCity)) {
              _tmpLocationCity = null;
            } else {
              _tmpLocationCity = _cursor.getString(_cursorIndexOfLocationCity);
            }
            final String _tmpLocationRegion;
            if (_cursor.isNull(_cursorIndexOfLocationRegion)) {
              _tmpLocationRegion = null;
            } else {
              _tmpLocationRegion = _cursor.getString(_cursorIndexOfLocationRegion);
            }
            final String _tmpTags;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmpTags = null;
            } else {
              _tmpTags = _cursor.getString(_cursorIndexOfTags);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final boolean _tmpNeedsSync;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNeedsSync);
            _tmpNeedsSync = _tmp_2 != 0;
            final String _tmpLastSyncError;
            if (_cursor.isNull(_cursorIndexOfLastSyncError)) {
              _tmpLastSyncError = null;
            } else {
              _tmpLastSyncError = _cursor.getString(_cursorIndexOfLastSyncError);
            }
            // The same positional constructor call as in the list read; the argument order must
            // match the column reads above.
            _tmpResponse = new CollectionResponseEntity(_tmpId,_tmpCollectionId,_tmpCustomerId,_tmpAccessToken,_tmpClientName,_tmpClientEmail,_tmpClientPhone,_tmpDeliveryMethod,_tmpAddress,_tmpPaymentMethod,_tmpDesiredDate,_tmpUrgent,_tmpObservations,_tmpSubtotal,_tmpItemCount,_tmpStatus,_tmpFeedbackComments,_tmpConsentToContact,_tmpBusinessNotes,_tmpLocationCity,_tmpLocationRegion,_tmpTags,_tmpCreatedAt,_tmpUpdatedAt,_tmpNeedsSync,_tmpLastSyncError);
            final ArrayList _tmpItemsCollection;
            final String _tmpKey_1;
            _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
            // The first row's list is looked up by its id in the map that loadItems filled. If the
            // id has no entry, a null list is passed on.
            _tmpItemsCollection = (ArrayList) _collectionItemsMap.get(_tmpKey_1);
            _result = new CollectionResponseWithItemsEntity(_tmpResponse,_tmpItemsCollection);
          } else {
            // No rows means no response, and the caller receives null.
            _result = null;
          }
          // The transaction is marked successful even when the result is null, so an empty read
          // ends the same way as a found one.
          _db.setTransactionSuccessful();
          return _result;
        } finally {
          // Unlike the kind 0 list, this branch releases the query right after closing the cursor.
          _cursor.close();
          query.release();
        }
         } finally {
           // endTransaction runs last, after the cursor is closed and the query released.
           _db.endTransaction();
         }
      }
    // Single flat response: no transaction, no item map, and only the first row, if any, is
    // mapped.
    case 2:
      {
        final Cursor _cursor = ComposeHelpers.queryCursor(dao.database, query, false);
        try {
          final int _cursorIndexOfId = ComposeHelpers.columnIndex("id", _cursor);
          final int _cursorIndexOfCollectionId = ComposeHelpers.columnIndex("collectionId", _cursor);
          final int _cursorIndexOfCustomerId = ComposeHelpers.columnIndex("customerId", _cursor);
          final int _cursorIndexOfAccessToken = ComposeHelpers.columnIndex("accessToken", _cursor);
          final int _cursorIndexOfClientName = ComposeHelpers.columnIndex("clientName", _cursor);
          final int _cursorIndexOfClientEmail = ComposeHelpers.columnIndex("clientEmail", _cursor);
          final int _cursorIndexOfClientPhone = ComposeHelpers.columnIndex("clientPhone", _cursor);
          final int _cursorIndexOfDeliveryMethod = ComposeHelpers.columnIndex("deliveryMethod", _cursor);
          final int _cursorIndexOfAddress = ComposeHelpers.columnIndex("address", _cursor);
          final int _cursorIndexOfPaymentMethod = ComposeHelpers.columnIndex("paymentMethod", _cursor);
          final int _cursorIndexOfDesiredDate = ComposeHelpers.columnIndex("desiredDate", _cursor);
          final int _cursorIndexOfUrgent = ComposeHelpers.columnIndex("urgent", _cursor);
          final int _cursorIndexOfObservations = ComposeHelpers.columnIndex("observations", _cursor);
          final int _cursorIndexOfSubtotal = ComposeHelpers.columnIndex("subtotal", _cursor);
          final int _cursorIndexOfItemCount = ComposeHelpers.columnIndex("itemCount", _cursor);
          final int _cursorIndexOfStatus = ComposeHelpers.columnIndex("status", _cursor);
          final int _cursorIndexOfFeedbackComments = ComposeHelpers.columnIndex("feedbackComments", _cursor);
          final int _cursorIndexOfConsentToContact = ComposeHelpers.columnIndex("consentToContact", _cursor);
          final int _cursorIndexOfBusinessNotes = ComposeHelpers.columnIndex("businessNotes", _cursor);
          final int _cursorIndexOfLocationCity = ComposeHelpers.columnIndex("locationCity", _cursor);
          final int _cursorIndexOfLocationRegion = ComposeHelpers.columnIndex("locationRegion", _cursor);
          final int _cursorIndexOfTags = ComposeHelpers.columnIndex("tags", _cursor);
          final int _cursorIndexOfCreatedAt = ComposeHelpers.columnIndex("createdAt", _cursor);
          final int _cursorIndexOfUpdatedAt = ComposeHelpers.columnIndex("updatedAt", _cursor);
          final int _cursorIndexOfNeedsSync = ComposeHelpers.columnIndex("needsSync", _cursor);
          final int _cursorIndexOfLastSyncError = ComposeHelpers.columnIndex("lastSyncError", _cursor);
          final CollectionResponseEntity _result;
          // An empty cursor gives null. With several rows, only the first is read and the rest are
          // ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCollectionId;
            _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
            final String _tmpCustomerId;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomerId = null;
            } else {
              _tmpCustomerId = _cursor.getString(_cursorIndexOfCustomerId);
            }
            final String _tmpAccessToken;
            if (_cursor.isNull(_cursorIndexOfAccessToken)) {
              _tmpAccessToken = null;
            } else {
              _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
            }
            final String _tmpClientName;
            _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
            final String _tmpClientEmail;
            _tmpClientEmail = _cursor.getString(_cursorIndexOfClientEmail);
            final String _tmpClientPhone;
            _tmpClientPhone = _cursor.getString(_cursorIndexOfClientPhone);
            final String _tmpDeliveryMethod;
            _tmpDeliveryMethod = _cursor.getString(_cursorIndexOfDeliveryMethod);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpPaymentMethod;
            _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
            final Long _tmpDesiredDate;
            if (_cursor.isNull(_cursorIndexOfDesiredDate)) {
              _tmpDesiredDate = null;
            } else {
              _tmpDesiredDate = _cursor.getLong(_cursorIndexOfDesiredDate);
            }
            final boolean _tmpUrgent;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUrgent);
            _tmpUrgent = _tmp != 0;
            final String _tmpObservations;
            if (_cursor.isNull(_cursorIndexOfObservations)) {
              _tmpObservations = null;
            } else {
              _tmpObservations = _cursor.getString(_cursorIndexOfObservations);
            }
            final double _tmpSubtotal;
            _tmpSubtotal = _cursor.getDouble(_cursorIndexOfSubtotal);
            final int _tmpItemCount;
            _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpFeedbackComments;
            if (_cursor.isNull(_cursorIndexOfFeedbackComments)) {
              _tmpFeedbackComments = null;
            } else {
              _tmpFeedbackComments = _cursor.getString(_cursorIndexOfFeedbackComments);
            }
            final boolean _tmpConsentToContact;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfConsentToContact);
            _tmpConsentToContact = _tmp_1 != 0;
            final String _tmpBusinessNotes;
            if (_cursor.isNull(_cursorIndexOfBusinessNotes)) {
              _tmpBusinessNotes = null;
            } else {
              _tmpBusinessNotes = _cursor.getString(_cursorIndexOfBusinessNotes);
            }
            final String _tmpLocationCity;
            if (_cursor.isNull(_cursorIndexOfLocationCity)) {
              _tmpLocationCity = null;
            } else {
              _tmpLocationCity = _cursor.getString(_cursorIndexOfLocationCity);
            }
            final String _tmpLocationRegion;
            if (_cursor.isNull(_cursorIndexOfLocationRegion)) {
              _tmpLocationRegion = null;
            } else {
              _tmpLocationRegion = _cursor.getString(_cursorIndexOfLocationRegion);
            }
            final String _tmpTags;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmpTags = null;
            } else {
              _tmpTags = _cursor.getString(_cursorIndexOfTags);
            }
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final boolean _tmpNeedsSync;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNeedsSync);
            _tmpNeedsSync = _tmp_2 != 0;
            final String _tmpLastSyncError;
            if (_cursor.isNull(_cursorIndexOfLastSyncError)) {
              _tmpLastSyncError = null;
            } else {
              _tmpLastSyncError = _cursor.getString(_cursorIndexOfLastSyncError);
            }
            // The entity is built directly as the result, with no item list attached.
            _result = new CollectionResponseEntity(_tmpId,_tmpCollectionId,_tmpCustomerId,_tmpAccessToken,_tmpClientName,_tmpClientEmail,_tmpClientPhone,_tmpDeliveryMethod,_tmpAddress,_tmpPaymentMethod,_tmpDesiredDate,_tmpUrgent,_tmpObservations,_tmpSubtotal,_tmpItemCount,_tmpStatus,_tmpFeedbackComments,_tmpConsentToContact,_tmpBusinessNotes,_tmpLocationCity,_tmpLocationRegion,_tmpTags,_tmpCreatedAt,_tmpUpdatedAt,_tmpNeedsSync,_tmpLastSyncError);
          } else {
            _result = null;
          }
          // The value is returned from inside the try, so the finally below still runs before the
          // caller receives it.
          return _result;
        } finally {
          // The same cleanup order as the flat list: the cursor is closed first, then the query is
          // released.
          _cursor.close();
          query.release();
        }
      }
    // Any kind other than 0, 1 and 2 lands here, and loadWithItems then takes its flat-list branch
    // for that kind.
    default:
      return loadWithItems();
  }
  }

  // The transactional list query keeps its statement until this callable is collected.
  @Override
  public void finalize() throws Throwable {
    // Kind 0 is the one read path whose call() does not release the query, so it is the one
    // released here. Other kinds only delegate to the superclass, since their read paths release
    // the query themselves.
    switch (kind) {

      case 0: {
        // Release happens at collection time, so for kind 0 the query stays held for as long as
        // this callable is reachable.
        query.release();
        break;
      }
    default: {
        // Every kind other than 0 only runs the superclass finalize and does not touch the query.
        super.finalize();
        break;
      }
    }
  }
}
