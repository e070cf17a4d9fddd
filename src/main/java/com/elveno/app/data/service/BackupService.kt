/*
 * Builds and restores backups in two forms. One is a JSON snapshot of every Room table plus
 * profile and settings data, read and written directly through the SQLite helper. The other is a
 * cloud copy delegated to CloudSyncRepository for the signed-in user. performFullBackup chains the
 * local ZIP and the cloud upload on one progress scale from 0 to 100. The image helpers gather
 * product, profile and business photo files from app folders and from paths stored in the database
 * and preferences, deduplicated by file name.
 */
package com.elveno.app.data.service

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.sync.CloudSyncRepository
import com.elveno.app.data.local.database.ElveNoDatabase
import com.elveno.app.data.parsing.SocialMediaParser
import com.elveno.app.data.preferences.ThemeManager
import com.elveno.app.domain.repository.AuthRepository
import com.elveno.app.domain.repository.CustomCategoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * Respaldos: el ZIP local (JSON de todas las tablas + imágenes, ver createBackupWithImages y
 * restoreBackupWithImagesBlock) y el respaldo en Firebase a través de CloudSyncRepository.
 */
class BackupService(
    val context: Context,
    private val customCategoryRepository: CustomCategoryRepository,
    private val authRepository: AuthRepository,
    private val themeManager: ThemeManager,
    private val socialMediaParser: SocialMediaParser,
    private val loginTrackingService: LoginTrackingService,
    private val cloudSyncRepository: CloudSyncRepository,
    val imageService: ImageService
) {
    /**
     * Both are getters, so each access fetches the database instance and rebuilds the folder path
     * instead of caching them.
     */
    private val database get() = ElveNoDatabase.getInstance(context)
    private val imagesDir get() = File(context.getExternalFilesDir(null), "images")

    /** Respaldo local con imágenes y luego en Firebase; devuelve el ZIP creado. */
    suspend fun performFullBackup(onProgress: (Int, String) -> Unit = PerformFullBackupNoOpProgress): Result<File> {
        onProgress(0, "Creando respaldo local...")
        // The ZIP step gets its own no-op progress, and a failed ZIP returns at once without
        // trying the cloud.
        val zip = createBackupWithImages(PerformFullBackupSecondNoOpProgress).getOrElse { return Result.failure(it) }
        onProgress(50, "Respaldo local creado")
        // Cloud progress is squeezed into the second half: a cloud report of 40 shows as 50 + 20 =
        // 70. A cloud failure fails the whole call even though the ZIP was created.
        return performFirebaseBackup { p, s -> onProgress(50 + p / 2, s) }.map { zip }
    }

    /** Sube los datos del usuario con sesión a Firebase. */
    suspend fun performFirebaseBackup(onProgress: (Int, String) -> Unit = PerformFirebaseBackupNoOpProgress): Result<Unit> {
        // Only the first value of the user id flow is taken; a signed-out user gets a failure
        // without contacting the cloud.
        val userId = authRepository.getCurrentUserId().first()
            ?: return Result.failure(Exception("Inicia sesión para respaldar en la nube"))
        return cloudSyncRepository.syncToCloud(userId, onProgress).onSuccess { onProgress(100, "Respaldo en la nube completado") }
    }

    /** Trae a este teléfono los datos respaldados en Firebase. */
    suspend fun restoreFromFirebase(onProgress: (Int, String) -> Unit): Result<Unit> {
        onProgress(0, "Conectando con la nube...")
        val userId = authRepository.getCurrentUserId().first()
            ?: return Result.failure(Exception("Inicia sesión para restaurar desde la nube"))
        return cloudSyncRepository.syncFromCloud(userId, RestoreResultProgress(onProgress))
            .onSuccess { onProgress(100, "Datos restaurados desde la nube") }
    }

    suspend fun restoreBackupWithImages(backupFile: File, onProgress: (Int, String) -> Unit = RestoreBackupWithImagesNoOpProgress) =
        restoreBackupWithImagesBlock(backupFile, onProgress)

    /** Todas las tablas, las fotos de productos del ZIP, el perfil y los ajustes, en JSON. */
    suspend fun createBackupJson(): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            val db = database.openHelper.readableDatabase
            val tables = JSONObject()
            // Each table is dumped in full, with column names as JSON keys; a table missing from
            // the schema throws, and the whole result becomes a failure.
            TABLES.forEach { table -> db.query("SELECT * FROM $table").use { tables.put(table, rowsOf(it)) } }
            val photos = JSONArray()
            db.query("SELECT id, photoUrl FROM products WHERE photoUrl IS NOT NULL").use { c ->
                while (c.moveToNext()) {
                    // Only product photos that resolve to an existing local file are listed, by
                    // bare file name; remote and content URIs are skipped.
                    val file = localFile(c.getString(1)) ?: continue
                    photos.put(JSONObject().put("productId", c.getString(0)).put("fileName", file.name))
                }
            }
            val user = authRepository.getCurrentUser().first()
            val userJson = JSONObject().apply {
                user?.let { u ->
                    put("id", u.id).put("name", u.name).put("email", u.email).put("phone", u.phone)
                        .put("businessName", u.businessName).put("businessRut", u.businessRut)
                        .put("businessAddress", u.businessAddress).put("businessPhone", u.businessPhone)
                        .put("businessEmail", u.businessEmail).put("socialMedia", socialMediaParser.toJson(u.businessSocialMedia))
                }
                // Only the first profile image and the first business image are recorded, even
                // when several are found.
                findProfileImages().firstOrNull()?.let { put("profilePhotoFileName", it.name) }
                findBusinessImages().firstOrNull()?.let { put("businessLogoFileName", it.name) }
            }
            val settings = JSONObject().put("themeMode", themeManager.getThemeMode())
                .put("loginCount", loginTrackingService.getLoginCount())
                .put("lastLogin", loginTrackingService.getLastLogin()?.toString())
            JSONObject().put("version", db.version).put("createdAt", System.currentTimeMillis())
                .put("tables", tables).put("productPhotos", photos).put("user", userJson).put("settings", settings)
                .toString()
        }
    }

    /** Reemplaza cada tabla del respaldo por sus filas y vuelve a aplicar los ajustes. */
    suspend fun restoreFromBackup(json: String, onProgress: (Int, String) -> Unit): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            val root = JSONObject(json)
            val tables = root.getJSONObject("tables")
            // Only tables that are both in TABLES and in the JSON are touched; all other tables
            // keep their current rows.
            val present = TABLES.filter { tables.has(it) }
            var rows = 0
            // Deletes and inserts share one transaction, so a bad row rolls every table back to
            // its previous contents and the error becomes the failed result.
            database.runInTransaction(Runnable {
                val db = database.openHelper.writableDatabase
                // Hijas primero al borrar, padres primero al insertar
                present.reversed().forEach { db.delete(it, null, null) }
                present.forEachIndexed { index, table ->
                    onProgress(index * 100 / present.size, "Restaurando $table...")
                    val array = tables.getJSONArray(table)
                    for (i in 0 until array.length()) {
                        val row = array.getJSONObject(i)
                        val values = ContentValues()
                        row.keys().forEach { key -> putValue(values, key, row.get(key)) }
                        // CONFLICT_REPLACE makes a duplicate key in the JSON overwrite the earlier
                        // row instead of failing.
                        db.insert(table, SQLiteDatabase.CONFLICT_REPLACE, values)
                        rows++
                    }
                }
            })
            // The theme is reapplied only after the transaction, and only if a non-blank value was
            // saved.
            root.optJSONObject("settings")?.optString("themeMode")?.takeIf { it.isNotBlank() }?.let { themeManager.setThemeMode(it) }
            onProgress(100, "Datos restaurados")
            "$rows registros restaurados"
        }
    }

    /** Baja a la caché las fotos de productos que solo están en la nube. */
    internal suspend fun downloadImagesFromFirebase(imageService: ImageService, onProgress: (Int, String) -> Unit): List<File> {
        val urls = withContext(Dispatchers.IO) {
            database.openHelper.readableDatabase.query("SELECT id, photoUrl FROM products WHERE photoUrl IS NOT NULL").use { c ->
                buildList { while (c.moveToNext()) if (!imageService.isLocalUrl(c.getString(1))) add(c.getString(0) to c.getString(1)) }
            }
        }
        // Download progress fills the range 30 to 40: image 3 of 5 reports 30 + 2 * 10 / 5 = 34.
        // Failed downloads are dropped from the result instead of stopping the loop.
        return urls.mapIndexedNotNull { index, (productId, url) ->
            onProgress(30 + index * 10 / urls.size, "Descargando imagen ${index + 1} de ${urls.size}...")
            imageService.downloadImage(url, File(context.cacheDir, "firebase_images/$productId.jpg")).getOrNull()
        }
    }

    /** Fotos de productos: las guardadas por ImageService, las restauradas y las que usan los productos. */
    internal suspend fun findImageFiles(): List<File> = withContext(Dispatchers.IO) {
        // Product paths are checked against the file system, so a product pointing to a deleted
        // file is left out. When the merged lists hold files with the same name, distinctBy keeps
        // the first, so folder copies win over product paths.
        val used = database.openHelper.readableDatabase.query("SELECT photoUrl FROM products WHERE photoUrl IS NOT NULL").use { c ->
            buildList { while (c.moveToNext()) localFile(c.getString(0))?.let { add(it) } }
        }
        (filesIn(File(context.filesDir, "images")) + filesIn(File(imagesDir, "inventory")) + used).distinctBy { it.name }
    }

    internal suspend fun findProfileImages() = userImages("profile", "profile_photo_url") { it?.profilePhotoUrl }

    internal suspend fun findBusinessImages() = userImages("business", "business_logo_url") { it?.businessLogoUrl }

    private suspend fun userImages(folder: String, prefKey: String, fromUser: (com.elveno.app.domain.model.User?) -> String?): List<File> {
        val prefs = context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE)
        val user = authRepository.getCurrentUser().first()
        // The order sets priority for distinctBy: first the preference path, then the user's
        // stored URL, then every file in the folder.
        return (listOfNotNull(localFile(prefs.getString(prefKey, null)), localFile(fromUser(user))) + filesIn(File(imagesDir, folder)))
            .distinctBy { it.name }
    }

    /**
     * A missing folder makes listFiles return null, which becomes an empty list; subfolders are
     * skipped.
     */
    private fun filesIn(dir: File) = dir.listFiles()?.filter { it.isFile }.orEmpty()

    private fun localFile(path: String?): File? {
        if (path.isNullOrBlank() || !imageService.isLocalUrl(path) || path.startsWith("content://")) return null
        return File(path.removePrefix("file://")).takeIf { it.isFile }
    }

    private fun rowsOf(c: Cursor) = JSONArray().apply {
        while (c.moveToNext()) put(JSONObject().apply {
            // SQLite types map to JSON as long, double or string; BLOB and NULL columns both
            // become JSON null, so blob contents are not carried over.
            for (i in 0 until c.columnCount) put(c.getColumnName(i), when (c.getType(i)) {
                Cursor.FIELD_TYPE_INTEGER -> c.getLong(i)
                Cursor.FIELD_TYPE_FLOAT -> c.getDouble(i)
                Cursor.FIELD_TYPE_STRING -> c.getString(i)
                else -> JSONObject.NULL
            })
        })
    }

    /**
     * Integers are widened to long and booleans become 1 or 0. Any other number is stored as a
     * double, and anything else, including nested JSON, as its text.
     */
    private fun putValue(values: ContentValues, key: String, value: Any?) = when (value) {
        null, JSONObject.NULL -> values.putNull(key)
        is Int -> values.put(key, value.toLong())
        is Long -> values.put(key, value)
        is Number -> values.put(key, value.toDouble())
        is Boolean -> values.put(key, if (value) 1L else 0L)
        else -> values.put(key, value.toString())
    }

    /**
     * The same list drives both the dump order and the restore order; a table must be listed here
     * to appear in backups at all.
     */
    private companion object {
        // Orden de las claves foráneas: cada tabla después de la que referencia
        val TABLES = listOf("custom_categories", "products", "stock_movements", "customers", "sales", "expenses", "collections",
            "collection_items", "invoices", "inspiration_tips", "collection_responses", "collection_response_items")
    }
}
