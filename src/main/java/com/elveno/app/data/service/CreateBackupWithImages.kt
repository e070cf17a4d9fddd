/*
 * Builds a full backup ZIP in the app's external files directory and returns it as a Result. It
 * first gets the JSON data from createBackupJson and stops early if that fails, then calls
 * downloadImagesFromFirebase and collects local inventory, profile and business image files. The
 * ZIP holds backup_data.json plus each existing local image under images/<category>/<name>.
 * Progress goes to onProgress at fixed steps of 0, 20, 30, 40, 60 and 100, and after success the
 * time is stored under last_backup_time in the backup_data preferences.
 */
package com.elveno.app.data.service

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The default is a shared no-op callback, so callers may skip progress reporting.
 */
suspend fun BackupService.createBackupWithImages(
    onProgress: (Int, String) -> Unit = CreateBackupWithImagesNoOpProgress
): Result<File> {
    // All work runs on the IO dispatcher because it reads and writes files and preferences.
    return withContext(Dispatchers.IO) {
        try {
            onProgress(0, "Preparando backup con imágenes...")

            // 1. Crear JSON con todos los datos
            onProgress(20, "Generando datos JSON...")
            val jsonResult = createBackupJson()
            if (jsonResult.isFailure) {
                // A JSON failure returns before any file is created, passing on its exception or a
                // generic one when none is attached.
                return@withContext Result.failure(
                    jsonResult.exceptionOrNull() ?: Exception("Error generando JSON")
                )
            }

            // 2. Descargar imágenes desde Firebase Storage
            onProgress(30, "Descargando imágenes desde la nube...")
            val firebaseImages = downloadImagesFromFirebase(imageService, onProgress)
            println("📸 DEBUG: ${firebaseImages.size} imágenes descargadas desde Firebase Storage")

            // 3. Buscar imágenes locales
            onProgress(40, "Buscando imágenes locales...")
            val inventoryImages = findImageFiles()
            val profileImages = findProfileImages()
            val businessImages = findBusinessImages()
            println(
                "📸 DEBUG: Encontradas ${(inventoryImages + profileImages + businessImages + firebaseImages).size} imágenes para respaldar " +
                        "(${inventoryImages.size} inventario, ${profileImages.size} perfil, " +
                        "${businessImages.size} empresa, ${firebaseImages.size} desde nube)"
            )

            // 4. Crear ZIP con JSON + imágenes
            onProgress(60, "Creando archivo ZIP...")
            // The millisecond timestamp in the name keeps successive backups from overwriting each
            // other.
            val backupFile = File(
                context.getExternalFilesDir(null),
                "backup_completo_${System.currentTimeMillis()}.zip"
            )

            // use closes the stream even when an entry write throws, and the exception then
            // reaches the catch below.
            ZipOutputStream(FileOutputStream(backupFile)).use { zipOutputStream ->
                // Agregar JSON
                val jsonEntry = ZipEntry("backup_data.json")
                zipOutputStream.putNextEntry(jsonEntry)
                // toByteArray encodes the JSON as UTF-8.
                zipOutputStream.write(jsonResult.getOrNull()?.toByteArray())
                zipOutputStream.closeEntry()

                // Agregar imágenes de inventario
                var imageCount = 0
                // Files gone since they were listed are skipped and not counted. Entries use only
                // the file name, so two files with the same name in one category make putNextEntry
                // throw, which fails the whole backup.
                inventoryImages.forEach { imageFile ->
                    if (imageFile.exists()) {
                        val imageEntry = ZipEntry("images/inventory/${imageFile.name}")
                        zipOutputStream.putNextEntry(imageEntry)
                        FileInputStream(imageFile).use { fis ->
                            fis.copyTo(zipOutputStream)
                        }
                        zipOutputStream.closeEntry()
                        imageCount++
                    }
                }

                // Agregar imágenes de perfil
                profileImages.forEach { imageFile ->
                    if (imageFile.exists()) {
                        val imageEntry = ZipEntry("images/profile/${imageFile.name}")
                        zipOutputStream.putNextEntry(imageEntry)
                        FileInputStream(imageFile).use { fis ->
                            fis.copyTo(zipOutputStream)
                        }
                        zipOutputStream.closeEntry()
                        imageCount++
                    }
                }

                // Agregar imágenes de empresa
                businessImages.forEach { imageFile ->
                    if (imageFile.exists()) {
                        val imageEntry = ZipEntry("images/business/${imageFile.name}")
                        zipOutputStream.putNextEntry(imageEntry)
                        FileInputStream(imageFile).use { fis ->
                            fis.copyTo(zipOutputStream)
                        }
                        zipOutputStream.closeEntry()
                        imageCount++
                    }
                }

                // imageCount covers only images written to the ZIP from the three local lists.
                println("✅ DEBUG: Backup creado con $imageCount imágenes")
            }

            onProgress(100, "Backup con imágenes completado")

            // Guardar timestamp del backup
            val prefs = context.getSharedPreferences("backup_data", Context.MODE_PRIVATE)
            // The timestamp is saved only after the ZIP closed without error, and apply writes it
            // asynchronously.
            prefs.edit().putLong("last_backup_time", System.currentTimeMillis()).apply()

            Result.success(backupFile)
        } catch (e: Exception) {
            println("❌ DEBUG: Error creando backup con imágenes: ${e.message}")
            // Any exception from the steps above becomes a failed Result instead of propagating.
            Result.failure(e)
        }
    }
}
