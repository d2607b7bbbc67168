/*
 * Provides app-wide helpers: an HTTP file download with progress reporting, hex digests of the
 * package's signing certificates, and a manufacturer or brand check. The download first checks
 * connectivity on the calling thread, then streams the response to disk on a background thread. It
 * reports each chunk through the progress callback and hands over the finished file at the end.
 * The other helpers read from PackageManager and Build and share no state with the download.
 */
package com.calsavik.calendartime

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.calsavik.calendartime.app.ZjzyApplication
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

object DownloadManager {

    /**
     * The connectivity failure calls onResult synchronously on the caller's thread, while the
     * download itself returns at once and does its work later in the background.
     */
    fun download(
        url: String?,
        fileFullName: String,
        downloadDir: String,
        onSuccessCallback: (Float, file: File?) -> Unit,
        onResult: ((Boolean) -> Unit)? = null,
        showErrorToast: Boolean = true
    ) {
        // 检查网络是否可用
        if (!ZjzyApplication.instance().isNetworkAvailable()) {
            if (showErrorToast) {
                ZjzyApplication.instance()
                    .showToast(ZjzyApplication.instance().getString(R.string.text_network_error_try_again))
            }
            onResult?.invoke(false)
            return
        }

        // 下载
        ThreadUtils.runInBackground {
            // These are declared outside the try so that catch and finally can delete the partial
            // file and close whichever streams were opened.
            var filePathFile:File? = null
            var inputStream: BufferedInputStream? = null
            var outputStream: FileOutputStream? = null

            try {
                val u = URL(url)
                val conn = u.openConnection() as HttpURLConnection
                conn.requestMethod = "GET"
                conn.connectTimeout = 2000
                conn.setRequestProperty("Charset", "UTF-8")
                conn.connect()

                inputStream = BufferedInputStream(conn.inputStream)
                inputStream!!.available()

                val filePath = downloadDir + File.separatorChar + fileFullName
                filePathFile = File(filePath)
                if (!filePathFile.parentFile.exists()) {
                    filePathFile.parentFile.mkdirs()
                }
                // Deleting an existing file first means each download starts from an empty file
                // rather than overwriting in place.
                if (filePathFile.exists()) {
                    filePathFile.delete()
                }
                filePathFile.createNewFile()
                outputStream = FileOutputStream(filePathFile)
                val buff = ByteArray(1024)
                // 获取文件大小以计算进度
                val fileLength = conn.contentLength.toFloat()
                var downloadProgress = 0.0F
                var total = 0
                var len: Int
                while (inputStream.read(buff).also { len = it } != -1) {
                    total += len
                    outputStream.write(buff, 0, len)
                    // contentLength is -1 when the server sends none, and may be zero; progress
                    // then stays at 0.
                    downloadProgress = if (fileLength > 0) total.toFloat() / fileLength else 0.0F
                    // This runs on the background thread once per chunk, and the file argument
                    // stays null until the loop ends.
                    onSuccessCallback(downloadProgress, null)
                }
                // Only this final call passes the file, and it repeats the last progress value.
                onSuccessCallback(downloadProgress, filePathFile)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure after the file was created removes the partial download, so no
                // truncated file is left under the target name.
                filePathFile?.delete() // 删除该文件
                ThreadUtils.runOnUiThread { onResult?.invoke(true) }
            } finally {
                inputStream?.close()
                outputStream?.close()
            }
        }
    }

    /**
     * Returns one SHA-1 hex string and one SHA-256 hex string per signer, both in the same order;
     * on any lookup failure both lists are empty.
     */
    fun getSignatureHashes(
        context: Context,
        pkgName: String = context.packageName
    ): Pair<List<String>, List<String>> {
        val packageManager = context.packageManager
        val signatureHashes = mutableListOf<ByteArray>()
        try {
            // Versions before P only expose the older signatures field, and later versions use
            // signingInfo with the current APK signers.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    packageManager.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES).signatures?.forEach { signature ->
                        signatureHashes.add( signature.toByteArray())
                    }

            } else {
                    packageManager.getPackageInfo(pkgName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo?.let { signingInfo ->
                        signingInfo.apkContentsSigners!!.forEach { signature ->
                            signatureHashes.add(signature.toByteArray())
                        }
                    }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 将 SHA-1 哈希值列表和 SHA-256 哈希值列表分别返回
        val sha1Hashes = signatureHashes.map { hashBytes ->
            val digest = MessageDigest.getInstance("SHA-1")
            digest.update(hashBytes)
            val sha1Bytes = digest.digest()
            bytesToHex(sha1Bytes)
        }
        val sha256Hashes = signatureHashes.map { hashBytes ->
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(hashBytes)
            val sha256Bytes = digest.digest()
            bytesToHex(sha256Bytes)
        }
        return Pair(sha1Hashes, sha256Hashes)
    }
    // 将字节数组转换为 16 进制 Hex 字符串
    private fun bytesToHex(bytes: ByteArray): String {
        // Each byte becomes two uppercase hex digits, so a byte of -1 becomes "FF" and a 20-byte
        // SHA-1 digest gives 40 characters.
        return bytes.joinToString("") { byte -> "%02X".format(byte.toByte()) }
    }

    fun isSamsungDevice():Boolean{
        var manufacturer = ""
        var brand = ""
        try {
            manufacturer = Build.MANUFACTURER
            brand = Build.BRAND
        } catch (exception: Exception) {
            exception.printStackTrace()
            manufacturer = ""
            brand = ""
        }
        // The prefix checks are case-sensitive and accept only these three spellings, in either
        // the manufacturer or the brand; if Build cannot be read, both strings stay empty and the
        // result is false.
        return manufacturer.startsWith("samsung")
                    || manufacturer.startsWith("SamSung")
                    || manufacturer.startsWith("SAMSUNG")
                    || brand.startsWith("samsung")
                    || brand.startsWith("SamSung")
                    || brand.startsWith("SAMSUNG")
    }

}
