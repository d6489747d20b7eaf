// Stand-in for the app's back end, which can't be had here: a small HTTP server on this machine.
// POST user/uploadUserImage takes the multipart form (token, mfile), keeps the file and answers
// {"code":200,"data":"<its URL>"} as NetApi declares; GET files/<name> serves the kept file.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files

class BackendStub(port: Int, val dir: File = Files.createTempDirectory("backend").toFile()) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val baseUrl = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/user/uploadUserImage", ::upload)
        server.createContext("/files/") { ex -> answer(ex, File(dir, ex.requestURI.path.substringAfterLast('/'))) }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun upload(ex: HttpExchange) {
        // Bytes as ISO-8859-1 text, one char a byte, so the file's bytes survive the split.
        val boundary = ex.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")
        val body = String(ex.requestBody.readBytes(), Charsets.ISO_8859_1)
        val parts = if (boundary.isNullOrEmpty()) emptyList() else body.split("--$boundary").mapNotNull {
            val head = it.substringBefore("\r\n\r\n", "")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            Triple(name, Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1), it.substringAfter("\r\n\r\n").removeSuffix("\r\n"))
        }
        val file = parts.find { it.first == "mfile" && !it.second.isNullOrEmpty() }
        val json = if (parts.none { it.first == "token" } || file == null) {
            """{"code":400,"msg":"token and mfile are needed"}"""
        } else {
            val name = File(file.second!!).name
            File(dir, name).writeBytes(file.third.toByteArray(Charsets.ISO_8859_1))
            """{"code":200,"msg":"ok","data":"${baseUrl}files/$name"}"""
        }
        ex.responseHeaders.add("Content-Type", "application/json")
        send(ex, 200, json.toByteArray())
    }

    private fun answer(ex: HttpExchange, file: File) =
        if (file.isFile) send(ex, 200, file.readBytes()) else send(ex, 404, ByteArray(0))

    private fun send(ex: HttpExchange, code: Int, bytes: ByteArray) {
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
