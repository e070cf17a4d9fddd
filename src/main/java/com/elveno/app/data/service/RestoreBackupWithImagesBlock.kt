/*
 * Restores a backup archive by streaming a ZIP entry by entry: it keeps the JSON data entry in
 * memory and writes image entries into app storage, counting each file it writes. After the stream
 * closes, it passes the JSON to restoreFromBackup and maps that call's 0–100 progress onto 60–100.
 * Two separate runCatching passes then relink product photos in the database, and profile and logo
 * paths in the "user_preferences" preferences. An exception in the outer block becomes a failed
 * Result, while errors inside the relink passes are discarded.
 */
package com.elveno.app.data.service

import android.content.Context
import java.io.File

/**
 * Compares canonical paths, so ".." segments and symlinks are resolved before the prefix test, and
 * the added separator keeps a sibling such as "inventory2" from matching. For example, fileName
 * "../x.png" resolves into the parent folder and returns false, and an empty fileName resolves to
 * the base directory itself and also returns false.
 */
private fun isInsideDir(baseDir: File, file: File): Boolean {
    val basePath = baseDir.canonicalPath
    return file.canonicalPath.startsWith(basePath + File.separator)
}

/**
 * A missing file fails before any stream is opened. Entries are read in stream order, and the data
 * restore runs only after every entry has been extracted, whether the JSON came first or last.
 */
suspend fun BackupService.restoreBackupWithImagesBlock(backupFile: File, onProgress: (Int, String) -> Unit): Result<String> {
    return try {
        
        onProgress(0, "Iniciando restauración con imágenes...")
        
        if (!backupFile.exists()) {
            return Result.failure(Exception("Archivo de backup no encontrado"))
        }
        
        // If the archive has no "backup_data.json" entry, this stays null. The data restore and
        // both relink passes are then skipped, and the call still reports success with images
        // only.
        var backupJson: String? = null
        var restoredImages = 0
        
        onProgress(20, "Extrayendo archivos...")
        
        // Extraer contenido del ZIP
        java.util.zip.ZipInputStream(java.io.FileInputStream(backupFile)).use { zipInputStream ->
            var zipEntry = zipInputStream.nextEntry
            
            while (zipEntry != null) {
                when {
                    // readBytes reads only the current entry and decodes it with the platform
                    // default charset. If the name appears twice, the last entry wins.
                    zipEntry!!.name == "backup_data.json" -> {
                        // Leer JSON de datos
                        val jsonBytes = zipInputStream.readBytes()
                        backupJson = String(jsonBytes)
                        
                        onProgress(40, "Datos JSON extraídos")
                    }
                    
                    // Prefixes are tested in this order. A name that matches none of them is not
                    // read here, and closeEntry below skips its bytes.
                    zipEntry!!.name.startsWith("images/inventory/") -> {
                        // Restaurar imagen de inventario
                        val fileName = zipEntry!!.name.removePrefix("images/inventory/")
                        val inventoryDir = File(context.getExternalFilesDir(null), "images/inventory")
                        
                        inventoryDir.mkdirs()
                        
                        val destinationFile = File(inventoryDir, fileName)
                        if (isInsideDir(inventoryDir, destinationFile)) {
                            // A name with subfolders, such as "a/b.png", needs its parent
                            // directory created first. An existing file of the same name is
                            // overwritten.
                            destinationFile.parentFile?.mkdirs()
                            java.io.FileOutputStream(destinationFile).use { fileOutputStream ->
                                zipInputStream.copyTo(fileOutputStream)
                            }
                            
                            restoredImages++
                            println("📸 DEBUG: Imagen de inventario restaurada: $fileName")
                        }
                    }
                    
                    zipEntry!!.name.startsWith("images/profile/") -> {
                        // Restaurar imagen de perfil
                        val fileName = zipEntry!!.name.removePrefix("images/profile/")
                        // Profile images are written to cacheDir, and the preference set below
                        // points at this copy.
                        val destinationFile = File(context.cacheDir, fileName)
                        
                        if (isInsideDir(context.cacheDir, destinationFile)) {
                            destinationFile.parentFile?.mkdirs()
                            java.io.FileOutputStream(destinationFile).use { fileOutputStream ->
                                zipInputStream.copyTo(fileOutputStream)
                            }
                            
                            restoredImages++
                            println("👤 DEBUG: Imagen de perfil restaurada: $fileName")
                            
                            // Actualizar SharedPreferences
                            val sharedPrefs = context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE)
                            // Each profile entry overwrites "profile_photo_url", so the last one
                            // extracted wins. apply saves in the background.
                            sharedPrefs.edit()
                                .putString("profile_photo_url", destinationFile.absolutePath)
                                .apply()
                            println("👤 DEBUG: URL de imagen de perfil actualizada: ${destinationFile.absolutePath}")
                        }
                    }
                    
                    zipEntry!!.name.startsWith("images/business/") -> {
                        // Restaurar imagen de logo de empresa
                        val fileName = zipEntry.name.removePrefix("images/business/")
                        // Logos also go to cacheDir, so a logo and a profile image with the same
                        // file name overwrite each other.
                        val destinationFile = File(context.cacheDir, fileName)
                        
                        if (isInsideDir(context.cacheDir, destinationFile)) {
                            destinationFile.parentFile?.mkdirs()
                            java.io.FileOutputStream(destinationFile).use { fileOutputStream ->
                                zipInputStream.copyTo(fileOutputStream)
                            }
                            
                            restoredImages++
                            println("🏢 DEBUG: Imagen de empresa restaurada: $fileName")
                            
                            // Actualizar SharedPreferences
                            val sharedPrefs = context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE)
                            sharedPrefs.edit()
                                .putString("business_logo_url", destinationFile.absolutePath)
                                .apply()
                            println("🏢 DEBUG: URL de imagen de empresa actualizada: ${destinationFile.absolutePath}")
                        }
                    }
                }
                
                // Closing the entry before asking for the next one moves the stream past any
                // unread bytes of the current entry.
                zipInputStream.closeEntry()
                zipEntry = zipInputStream.nextEntry
            }
        }
        
        // Procesar datos JSON si se encontraron
        backupJson?.let { json ->
            onProgress(60, "Restaurando datos...")
            // For example, inner progress 50 maps to 60 + 20 = 80, and 100 maps to 100, so the
            // data phase fills the last 40 percent.
            val result = restoreFromBackup(json) { progress, message ->
                val adjustedProgress = 60 + (progress * 0.4).toInt()
                onProgress(adjustedProgress, message)
            }
            
            if (result.isFailure) {
                // This return sits inside an inline let, so it leaves the whole function and skips
                // relinking and the final 100 report.
                return Result.failure(result.exceptionOrNull() ?: Exception("Error restaurando datos"))
            }

            // Reenlazar fotos de productos a rutas locales extraídas del ZIP (si vienen en el JSON)
            runCatching {
                val root = org.json.JSONObject(json)
                val photos = root.optJSONArray("productPhotos")
                if (photos != null) {
                    val db = com.elveno.app.data.local.database.ElveNoDatabase.getInstance(context)
                    for (i in 0 until photos.length()) {
                        val o = photos.getJSONObject(i)
                        val productId = o.optString("productId", "")
                        val fileName = o.optString("fileName", "")
                        // optString returns "" for absent keys, so an entry missing either field
                        // is skipped.
                        if (productId.isBlank() || fileName.isBlank()) continue
                        val inventoryDir = File(context.getExternalFilesDir(null), "images/inventory")
                        val photoFile = File(inventoryDir, fileName)
                        // Only photos extracted to the inventory folder are relinked. The product
                        // is rewritten as a copy with only photoUrl changed.
                        if (photoFile.exists()) {
                            db.productDao().getProductById(productId)?.let { product ->
                                db.productDao().insertProduct(product.copy(photoUrl = photoFile.absolutePath))
                            }
                        }
                    }
                }
            }

            // Reenlazar fotos de perfil/logo en SharedPreferences si el JSON incluye fileName
            runCatching {
                val root = org.json.JSONObject(json)
                val userObj = root.optJSONObject("user")
                if (userObj != null) {
                    val profileName = userObj.optString("profilePhotoFileName", "")
                    val logoName = userObj.optString("businessLogoFileName", "")
                    val prefs = context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE)
                    val editor = prefs.edit()
                    if (profileName.isNotBlank()) {
                        // Looks in external images/profile and images/business rather than the
                        // cacheDir copies written during extraction. A file found here replaces
                        // the preference value set earlier.
                        val profileFile = File(File(context.getExternalFilesDir(null), "images/profile"), profileName)
                        if (profileFile.exists()) editor.putString("profile_photo_url", profileFile.absolutePath)
                    }
                    if (logoName.isNotBlank()) {
                        val logoFile = File(File(context.getExternalFilesDir(null), "images/business"), logoName)
                        if (logoFile.exists()) editor.putString("business_logo_url", logoFile.absolutePath)
                    }
                    // apply runs even when neither key was set, which saves an empty edit.
                    editor.apply()
                }
            }
        }
        
        // restoredImages counts only files written during extraction, not the relinked entries.
        onProgress(100, "Restauración completada con $restoredImages imágenes")
        
        Result.success("✅ Restauración completada: datos + $restoredImages imágenes")

    } catch (e: Exception) {
        // Any exception from the existence check, ZIP reading or file writing ends here and is
        // returned as the failure.
        println("❌ DEBUG: Error restaurando backup con imágenes: ${e.message}")
        Result.failure(e)
    }

}
