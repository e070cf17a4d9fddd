/*
 * Binds collection responses and their line items into Room insert statements, with the kind fixed
 * at construction choosing the table and the entity type for every call. Room prepares the SQL
 * from createQuery and then calls bind for each entity, so the bind positions must follow the
 * column order in the matching query string. Both statements use INSERT OR REPLACE, so inserting a
 * row whose key already exists replaces the stored row instead of failing.
 */
package app.collection.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.local.entity.CollectionResponseEntity
import com.elveno.app.data.local.entity.CollectionResponseItemEntity

/**
 * Insert adapter for collection responses: kind 0 writes a [CollectionResponseEntity],
 * any other kind writes a [CollectionResponseItemEntity].
 */
class CollectionResponseInsertAdapter(
    database: ElveNoDatabase,
    val kind: Int
) : EntityInsertionAdapter<Any>(database) {

    /**
     * Positions are 1-based and match the placeholders in createQuery one for one, so adding or
     * reordering a column means changing both places together.
     */
    public override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        // The adapter never looks at the runtime type of the entity; kind alone picks the branch,
        // so each instance binds only one entity type.
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if a kind 0 adapter is handed an item entity,
                // before anything is bound.
                val response = entity as CollectionResponseEntity
                statement.bindString(1, response.id)
                statement.bindString(2, response.collectionId)
                // Every nullable field is checked first so that a null is written as SQL NULL
                // through bindNull rather than passed to bindString or bindLong.
                if (response.customerId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, response.customerId)
                }
                if (response.accessToken == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, response.accessToken)
                }
                statement.bindString(5, response.clientName)
                statement.bindString(6, response.clientEmail)
                statement.bindString(7, response.clientPhone)
                statement.bindString(8, response.deliveryMethod)
                if (response.address == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, response.address)
                }
                statement.bindString(10, response.paymentMethod)
                if (response.desiredDate == null) {
                    statement.bindNull(11)
                } else {
                    // The optional desired date is stored as a plain integer column, like
                    // createdAt and updatedAt below.
                    statement.bindLong(11, response.desiredDate)
                }
                // SQLite has no boolean type, so flags are stored as integers: urgent = true binds
                // 1 and urgent = false binds 0.
                statement.bindLong(12, (if (response.urgent) 1 else 0).toLong())
                if (response.observations == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindString(13, response.observations)
                }
                // The subtotal goes into a REAL column through bindDouble, so it keeps
                // floating-point precision and is not rounded to cents.
                statement.bindDouble(14, response.subtotal)
                // The Int item count is widened to Long because the statement only offers bindLong
                // for integers.
                statement.bindLong(15, response.itemCount.toLong())
                statement.bindString(16, response.status)
                if (response.feedbackComments == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindString(17, response.feedbackComments)
                }
                statement.bindLong(18, (if (response.consentToContact) 1 else 0).toLong())
                if (response.businessNotes == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindString(19, response.businessNotes)
                }
                if (response.locationCity == null) {
                    statement.bindNull(20)
                } else {
                    statement.bindString(20, response.locationCity)
                }
                if (response.locationRegion == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindString(21, response.locationRegion)
                }
                if (response.tags == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindString(22, response.tags)
                }
                statement.bindLong(23, response.createdAt)
                statement.bindLong(24, response.updatedAt)
                // needsSync follows the same 1/0 encoding as the other flags.
                statement.bindLong(25, (if (response.needsSync) 1 else 0).toLong())
                if (response.lastSyncError == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindString(26, response.lastSyncError)
                }
            }
            else -> {
                // Item rows are keyed by response id and product id together; responseId and
                // productId are both bound as non-null strings.
                val item = entity as CollectionResponseItemEntity
                statement.bindString(1, item.responseId)
                statement.bindString(2, item.productId)
                statement.bindLong(3, item.quantity.toLong())
                if (item.rating == null) {
                    statement.bindNull(4)
                } else {
                    // An absent rating becomes NULL, while a present one, for example 4, is
                    // widened and stored as the integer 4.
                    statement.bindLong(4, item.rating.toLong())
                }
                if (item.notes == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, item.notes)
                }
                if (item.customization == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, item.customization)
                }
            }
        }
    }

    /**
     * Kind 0 names 26 columns with 26 placeholders; any other kind names 6 columns with 6
     * placeholders.
     */
    public override fun createQuery(): String = when (kind) {
        0 -> "INSERT OR REPLACE INTO `collection_responses` (`id`,`collectionId`,`customerId`,`accessToken`,`clientName`,`clientEmail`,`clientPhone`,`deliveryMethod`,`address`,`paymentMethod`,`desiredDate`,`urgent`,`observations`,`subtotal`,`itemCount`,`status`,`feedbackComments`,`consentToContact`,`businessNotes`,`locationCity`,`locationRegion`,`tags`,`createdAt`,`updatedAt`,`needsSync`,`lastSyncError`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `collection_response_items` (`responseId`,`productId`,`quantity`,`rating`,`notes`,`customization`) VALUES (?,?,?,?,?,?)"
    }
}
