/*
 * Gives a named lock that serializes threads in this process through a shared ReentrantLock and,
 * when asked, other processes through an OS lock on name.lck in parentDir. Call lock, then unlock
 * on the same thread. If the file lock fails, lock still returns holding only the thread lock.
 */
package app.filelock

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.HashMap
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

// Nivel de concurrencia: locks por nombre en memoria (para threads del mismo proceso)
private val locksByName = HashMap<String?, Lock?>()

class NamedFileLock(name: String, parentDir: File?) {
    fun unlock() {
        try {
            channel?.close()
        } catch (_: IOException) {
        }
        // The channel is closed first, which releases the OS lock, while the thread lock is still
        // held.
        threadLock.unlock()
    }

    // Lock de thread (si se usa en el mismo proceso)
    private val threadLock: Lock = synchronized(locksByName) {
        // One lock per name, shared by every instance; entries are never removed.
        var lock = locksByName[name]
        if (lock == null) {
            lock = ReentrantLock()
            locksByName[name] = lock
        }
        lock!!
    }

    // Lock de proceso (archivo .lck)
    private val lockFile: File? =
        if (parentDir != null) File(parentDir, "$name.lck") else null

    private var channel: FileChannel? = null

    fun lock(tryToUseFile: Boolean) {
        threadLock.lock()
        if (tryToUseFile) {
            try {
                if (lockFile == null) {
                    throw IOException("No lock directory was provided.")
                }
                val parent = lockFile.parentFile
                if (parent != null) {
                    parent.mkdirs()
                }
                val fos = FileOutputStream(lockFile)
                val ch = fos.getChannel()
                // Blocks until no other process holds a lock on this file.
                ch.lock()
                channel = ch
            } catch (_: IOException) {
                channel = null
            }
        }
    }
}
