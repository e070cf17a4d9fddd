// Stands in for the Google Drive v3 server (not rebuilt): a local HTTP server at BuildConfig.DRIVE_URL that
// keeps files in a folder: <id> holds the bytes, <id>.json the metadata, <id>.permissions.json the grants.
// It answers files list (with a q of name and mimeType), files create (metadata only, or a resumable media upload) and permissions create.
package app.drive

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPInputStream

/**
 * Serves a local imitation of Drive v3 file listing, file creation (metadata only or by resumable
 * upload) and permission creation. It stores each file's metadata, bytes and grants as separate
 * files in the folder, and gives out ids from a counter.
 */
class DriveServerStandIn(private val folder: File, port: Int) {
    private val ids = AtomicInteger(metadata().size)
    private val pending = ConcurrentHashMap<String, JsonObject>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        start()
    }

    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val raw = ex.requestBody.readBytes()
        val body = if (ex.requestHeaders.getFirst("Content-Encoding") == "gzip") GZIPInputStream(raw.inputStream()).readBytes() else raw
        val permissions = Regex("/drive/v3/files/([^/]+)/permissions").matchEntire(path)
        when {
            ex.requestMethod == "GET" && path == "/drive/v3/files" -> {
                // q: each "field = 'value'" clause must match; the others (trashed = false) hold for every file kept here
                val q = ex.requestURI.rawQuery.orEmpty().split('&').firstOrNull { it.startsWith("q=") }?.let { URLDecoder.decode(it.drop(2), "UTF-8") }.orEmpty()
                val clauses = Regex("(\\w+) = '([^']*)'").findAll(q).map { it.groupValues[1] to it.groupValues[2] }.toList()
                // Unlike Drive, q is matched only by exact equality on top-level string fields,
                // with every clause required. Other operators are ignored, and the list is never
                // split into pages.
                val files = metadata().filter { m -> clauses.all { (field, value) -> m[field]?.asString == value } }
                reply(ex, 200, JsonObject().apply { add("files", JsonArray().apply { files.forEach { add(it) } }) })
            }
            ex.requestMethod == "POST" && path == "/drive/v3/files" -> reply(ex, 200, save(newId(), json(body), null))
            ex.requestMethod == "POST" && path == "/upload/drive/v3/files" -> {
                val id = newId()
                pending[id] = json(body)
                ex.responseHeaders.add("Location", "http://127.0.0.1:${server.address.port}$path?uploadType=resumable&upload_id=$id")
                reply(ex, 200, null)
            }
            ex.requestMethod == "PUT" && pending.containsKey(ex.requestURI.query?.substringAfter("upload_id=")) -> {
                val id = ex.requestURI.query.substringAfter("upload_id=")
                val part = File(folder, "$id.part").apply { appendBytes(body) }
                // Content-Range: "bytes a-b/total", total "*" while the size is still unknown.
                val total = ex.requestHeaders.getFirst("Content-Range")?.substringAfter('/')
                if (total == part.length().toString()) {
                    reply(ex, 200, save(id, pending.remove(id)!!, part))
                } else {
                    if (part.length() > 0) ex.responseHeaders.add("Range", "bytes=0-${part.length() - 1}")
                    reply(ex, 308, null)
                }
            }
            ex.requestMethod == "POST" && permissions != null && File(folder, "${permissions.groupValues[1]}.json").exists() -> {
                val file = File(folder, "${permissions.groupValues[1]}.permissions.json")
                val all = if (file.exists()) JsonParser.parseString(file.readText()).asJsonArray else JsonArray()
                val permission = json(body).apply { addProperty("id", "p${all.size()}") }
                file.writeText(all.apply { add(permission) }.toString())
                reply(ex, 200, permission)
            }
            else -> reply(ex, 404, JsonObject().apply {
                add("error", JsonObject().apply { addProperty("code", 404); addProperty("message", "Not found: $path") })
            })
        }
    }

    private fun newId() = "%08d".format(ids.incrementAndGet())

    private fun json(body: ByteArray) = JsonParser.parseString(String(body).ifBlank { "{}" }).asJsonObject

    private fun metadata() = (folder.listFiles { f -> f.name.endsWith(".json") && !f.name.endsWith(".permissions.json") } ?: emptyArray())
        .sortedBy { it.name }.map { JsonParser.parseString(it.readText()).asJsonObject }

    private fun save(id: String, meta: JsonObject, content: File?): JsonObject {
        meta.addProperty("id", id)
        if (content != null) {
            content.renameTo(File(folder, id))
            meta.addProperty("size", File(folder, id).length().toString())
        }
        File(folder, "$id.json").writeText(meta.toString())
        return meta
    }

    private fun reply(ex: HttpExchange, code: Int, json: JsonObject?) {
        val bytes = json?.toString()?.toByteArray()
        if (bytes != null) ex.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        ex.sendResponseHeaders(code, bytes?.size?.toLong() ?: -1)
        bytes?.let { ex.responseBody.write(it) }
    }
}
