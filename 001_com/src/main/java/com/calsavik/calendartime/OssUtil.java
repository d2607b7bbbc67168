/*
 * Wraps one lazily built OSS client for uploading, downloading, checking and deleting objects in a
 * storage bucket, using temporary credentials fetched from the app's API service. Every operation
 * goes through getClient, which builds the shared static client once from getEndpoint and the
 * provider held in credentialProviderLazy; later calls reuse it. Asynchronous uploads report back
 * through UploadListener. Upload and delete failures whose client message matches none of the
 * listed strings are sent to an error report on a background thread. uploadDatabase and uploadXlog
 * instead encrypt a local file in RSA blocks and put it synchronously on the calling thread.
 */
package com.calsavik.calendartime;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.internal.StabilityInferred;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.DeleteMultipleObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteMultipleObjectResult;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.app.modelintegral.data.ZhttpIntegral;
import com.app.modelintegral.data.bean.UserInfoBean;
import com.calsavik.calendartime.app.AppConstants;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.excel.ZipUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

import javax.crypto.Cipher;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import kotlin.Pair;

@StabilityInferred(parameters = 0)
public final class OssUtil {

    /**
     * StsProviderFactory builds the provider on the first getValue call, which getClient triggers
     * through getCredentialProvider; later calls get the same instance.
     */
    public static final Lazy<StsCredentialProvider> credentialProviderLazy = LazyKt.lazy(StsProviderFactory.INSTANCE);

    public static @NonNull String TAG = OssUtil.class.getSimpleName();
    /**
     * Default bucket for the *Default helpers, getBucketUrl and both log uploads; it is not final,
     * so assigning it changes all of these.
     */
    public static @NonNull String BUCKET = "zhijianshiguangadmin";
    public static final @NonNull String OSS_ENDPOINT = "https://oss-cn-beijing.aliyuncs.com";
    /**
     * Null until getClient first runs; getClient builds a new client only while this is null, so
     * setting it to null forces a rebuild with the endpoint current at that moment.
     */
    public static @Nullable OSSClient client;
    public static final @NonNull OssUtil INSTANCE = new OssUtil();

    /**
     * Callback for uploadObject; both methods receive the object key passed as savePath, and
     * failed is also called directly when the local file cannot be used.
     */
    public interface UploadListener {
        void complate(@NonNull String savePath);
        void failed(@NonNull String savePath);
    }

    @StabilityInferred(parameters = 0)
    public static final class StsCredentialProvider extends OSSFederationCredentialProvider {

        /**
         * The SDK calls this when it needs credentials. It asks the API service for a token using
         * the channel name, package name and build flavor, and returns null unless the call
         * succeeded (first element true) and the JSON status is 200. optInt gives 0 for a missing
         * status, so such a response counts as failure. A missing key among the four fields makes
         * getString throw JSONException, which sneakyThrow rethrows unchecked.
         */
        @Override
        @Nullable
        public OSSFederationToken getFederationToken() {
            try {
                final ApiService integralAccountApi = UserManager.INSTANCE.getApiService();
                final Pair<Boolean, JSONObject> stsToken = integralAccountApi.getStsToken(AppConstants.Companion.getChannelName(),
                        AppConstants.Companion.getPackageName(),
                        AppConstants.Companion.getBuildFlavor()
                );
                final JSONObject getStsResult = stsToken.getSecond();
                if (stsToken.getFirst() && getStsResult != null && getStsResult.optInt("status") == 200) {
                    final String akid = getStsResult.getString("AccessKeyId");
                    final String akkey = getStsResult.getString("AccessKeySecret");
                    final String securityToken = getStsResult.getString("Security");
                    final String expiration = getStsResult.getString("Expiration");
                    Logger.INSTANCE.log(
                            OssUtil.TAG,
                            new Function0<String>() {
                                @NotNull
                                public String invoke() {
                                    // Only non-secret fields of the STS response are logged
                                    return "json: Expiration=" + expiration;
                                }
                            }
                    );
                    return new OSSFederationToken(akid, akkey, securityToken, expiration);
                }
                return null;
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }
    }

    /**
     * Mirrors Kotlin default arguments: bit 8 of defaultsMask replaces fileType with "image/jpg",
     * and bit 16 replaces bucket with BUCKET; marker is ignored. For example, mask 24 applies both
     * defaults, while mask 0 passes the given arguments through.
     */
    public static void uploadObjectDefault(OssUtil util, String savePath, String storagePath, UploadListener cbk, String fileType, String bucket, int defaultsMask, Object marker) {
        if ((defaultsMask & 8) != 0) {
            fileType = "image/jpg";
        }

        if ((defaultsMask & 16) != 0) {
            bucket = BUCKET;
        }

        util.uploadObject(savePath, storagePath, cbk, fileType, bucket);
    }

    /**
     * Bit 2 of defaultsMask replaces bucket with BUCKET; marker is ignored.
     */
    public static void downloadObjectDefault(OssUtil util, String savePath, String bucket, int defaultsMask, Object marker) {
        if ((defaultsMask & 2) != 0) {
            bucket = BUCKET;
        }

        util.downloadObject(savePath, bucket);
    }

    /**
     * Bit 2 of defaultsMask replaces bucket with BUCKET; marker is ignored.
     */
    public static void deleteObjectsDefault(OssUtil util, List delNames, String bucket, int defaultsMask, Object marker) {
        if ((defaultsMask & 2) != 0) {
            bucket = BUCKET;
        }

        util.deleteObjects(delNames, bucket);
    }

    /**
     * Checks the local file at storagePath first, then starts an asynchronous put of that file
     * under key savePath with fileType as its content type. The outcome reaches cbk through
     * UploadCallback.
     */
    public final void uploadObject(@NonNull String savePath, @NonNull String storagePath, @NonNull UploadListener cbk,
                                   @NonNull String fileType, @NonNull String bucket) {
        Logger.INSTANCE.log(TAG, new Function0<String>() {
            @NotNull
            public String invoke() {
                return "startUpload:" + savePath;
            }
        });
        final ObjectMetadata metadate = new ObjectMetadata();
        metadate.setContentType(fileType);

        final File file = new File(storagePath);
        // Missing, empty or unreadable files are reported through failed and no upload is
        // started.
        if (!file.exists() || !file.isFile() || file.length() <= 0 || !file.canRead()) {
            cbk.failed(savePath);
            return;
        }
        final PutObjectRequest putObject = new PutObjectRequest(bucket, savePath, storagePath, metadate);
        putObject.setProgressCallback(
                (request, currentSize, totalSize) -> onProgress(request, currentSize, totalSize)
        );
        // If getClient or asyncPutObject throws here, neither listener method runs, so the caller
        // gets no callback for this upload.
        try {
            getClient().asyncPutObject(putObject, new UploadCallback(cbk, savePath));
        } catch (Exception e) {
            // Failures to start the upload are ignored
        }

    }

    /**
     * Starts an asynchronous delete of every key in delNames. Results go only to DeleteCallback;
     * nothing reaches the caller.
     */
    public final void deleteObjects(@NonNull List<String> delNames, @NonNull String bucket) {
        final DeleteMultipleObjectRequest delRequest =
                new DeleteMultipleObjectRequest(bucket, delNames, true);
        getClient().asyncDeleteMultipleObject(delRequest, new DeleteCallback());
    }

    public static final void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
    }

    private static final class DeleteCallback implements OSSCompletedCallback<DeleteMultipleObjectRequest, DeleteMultipleObjectResult> {

        @Override
        public void onSuccess(@Nullable DeleteMultipleObjectRequest request, @Nullable DeleteMultipleObjectResult result) {
            if (result != null) {
                List<String> deletedObjects = result.getDeletedObjects();
                if (deletedObjects != null) {
                    for (String object : deletedObjects) {

                    }
                }
            }
            if (result != null) {
                List<String> failedObjects = result.getFailedObjects();
                if (failedObjects != null) {
                    for (String object : failedObjects) {

                    }
                }
            }
        }

        /**
         * Prints the client exception, then drops failures whose message contains "Connection
         * reset", "timeout", "after 15000ms" or "Stream Closed", matched case-sensitively
         * (ignoreCase is false). Any other failure, including one that carries only a service
         * exception, is reported on a background thread.
         */
        @Override
        public void onFailure(@Nullable DeleteMultipleObjectRequest request, @Nullable ClientException clientException, @Nullable final ServiceException serviceException) {
            if (clientException != null) {
                clientException.printStackTrace();
            }
            if (clientException != null && clientException.getMessage() != null && StringsKt.contains(clientException.getMessage(), "Connection reset", false)) {
                return;
            }
            if (clientException != null && clientException.getMessage() != null && StringsKt.contains(clientException.getMessage(), "timeout", false)) {
                return;
            }
            if (clientException != null && clientException.getMessage() != null && StringsKt.contains(clientException.getMessage(), "after 15000ms", false)) {
                return;
            }
            if (clientException != null && clientException.getMessage() != null && StringsKt.contains(clientException.getMessage(), "Stream Closed", false)) {
                return;
            }
            ThreadUtils.runInBackground(() -> reportDeleteError(clientException, serviceException));
        }
    }

    /**
     * Sends the client message, the service exception text, the channel name and the user ID to
     * uploadError2DD. The user ID is empty when there is no API service or no user info.
     */
    private static final void reportDeleteError(@Nullable ClientException clientException, @Nullable ServiceException serviceException) {
        final ApiService account = UserManager.INSTANCE.getApiService();
        final UserInfoBean userInfoBean = account != null ? account.loadUserInfo() : null;
        final String uId = userInfoBean != null ? userInfoBean.getID() : null;
        ZhttpIntegral.INSTANCE.uploadError2DD("888", "0SS-delObject->\nclient:" +
                (clientException != null ? clientException.getMessage() : null) +
                "\nservice:" + (serviceException != null ? serviceException.toString() : null) +
                "\n v:" + AppConstants.Companion.getChannelName() +
                "\n uId:" + (uId != null ? uId : ""));
    }

    /**
     * Binds the listener to a single object key, so each upload reports its own result.
     */
    private static final class UploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

        private final UploadListener listener;
        private final String savePath;

        public UploadCallback(UploadListener listener, String savePath) {
            this.listener = listener;
            this.savePath = savePath;
        }

        @Override
        public void onSuccess(@Nullable PutObjectRequest request, @NotNull PutObjectResult result) {
            listener.complate(savePath);
        }

        /**
         * The listener is told of every failure before any filtering. The message filters, which
         * add "No such file or directory" to those in DeleteCallback, only decide whether
         * reportUploadError runs.
         */
        @Override
        public void onFailure(@Nullable PutObjectRequest request, @Nullable ClientException clientException, @Nullable final ServiceException serviceException) {
            listener.failed(savePath);
            if (clientException != null && clientException.getMessage() != null && StringsKt.contains(clientException.getMessage(), "Connection reset", false)) {
                return;
            }
            if (clientException != null && clientException.getMessage() != null && StringsKt.contains(clientException.getMessage(), "timeout", false)) {
                return;
            }
            if (clientException != null && clientException.getMessage() != null && StringsKt.contains(clientException.getMessage(), "after 15000ms", false)) {
                return;
            }
            if (clientException != null && clientException.getMessage() != null && StringsKt.contains(clientException.getMessage(), "Stream Closed", false)) {
                return;
            }
            if (clientException != null && clientException.getMessage() != null && StringsKt.contains(clientException.getMessage(), "No such file or directory", false)) {
                return;
            }
            ThreadUtils.runInBackground(() -> reportUploadError(clientException, serviceException));
        }
    }

    /**
     * Reports the same details as reportDeleteError plus the service request ID, then repeats them
     * as an analytics event. When there is no service exception, requestId is concatenated as
     * "null".
     */
    private static void reportUploadError(@Nullable ClientException clientException, @Nullable ServiceException serviceException) {
        final ApiService account = UserManager.INSTANCE.getApiService();
        final UserInfoBean userInfoBean = account != null ? account.loadUserInfo() : null;
        final String uId = userInfoBean != null ? userInfoBean.getID() : null;
        final String requestId = serviceException != null ? serviceException.getRequestId() : null;
        ZhttpIntegral.INSTANCE.uploadError2DD("888", "0SS-uploadObject->\nclient:" +
                (clientException != null ? clientException.getMessage() : null) +
                "\nservice:" + (serviceException != null ? serviceException.toString() : null) +
                "\n RequestId->" + requestId +
                "\n v:" + AppConstants.Companion.getChannelName() +
                "\n uId:" + (uId != null ? uId : ""));

        final String analyticsData = "client:" + (clientException != null ? clientException.getMessage() : null)  +
                "====service:" + (serviceException != null ? serviceException.toString() : null) +
                "====RequestId->" + requestId +
                "====uId:" + (uId != null ? uId : "");
        Analytics.INSTANCE.onEvent("UploadPictureFailure", analyticsData);
    }

    private static final class DownloadCallback implements OSSCompletedCallback<GetObjectRequest, GetObjectResult> {

        @Override
        public void onSuccess(@Nullable GetObjectRequest request, @Nullable GetObjectResult result) {
            InputStream inputStream = result.getObjectContent();
            byte[] buffer = new byte[2048];

            // Try-with-resources closes the content stream once it has been read to the end, or
            // when a read throws.
            try (InputStream stream = inputStream) {
                // Reads the object content to the end without keeping it
                while (inputStream.read(buffer) != -1) {

                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(@Nullable GetObjectRequest request, @Nullable ClientException clientException, @Nullable ServiceException serviceException) {
            if (clientException != null) {
                clientException.printStackTrace();
            }

        }
    }

    /**
     * Starts an asynchronous get of key savePath. DownloadCallback consumes the content, and the
     * caller receives no result.
     */
    public final void downloadObject(@NonNull String savePath, @NonNull String bucket) {
        final GetObjectRequest getObject = new GetObjectRequest(bucket, savePath);
        getClient().asyncGetObject(getObject, new DownloadCallback());
    }

    public final static @NonNull String getTag() {
        return TAG;
    }

    /**
     * Returns the single lazily built provider that getClient also uses.
     */
    public final @NonNull StsCredentialProvider getCredentialProvider() {
        return credentialProviderLazy.getValue();
    }

    public final @NonNull String getBucketUrl() {
        // Public URL prefix for the default bucket. It must match OSS_ENDPOINT's region; a set server is addressed
        // path style (endpoint/bucket/key), as the SDK does for an IP endpoint.
        final String endpoint = getEndpoint();
        return endpoint.equals(OSS_ENDPOINT) ? "https://" + BUCKET + ".oss-cn-beijing.aliyuncs.com/" : endpoint + "/" + BUCKET + "/";

    }

    /**
     * Runs a synchronous network check on the calling thread. Any exception, including a client
     * that cannot fetch credentials, is returned as false, so false does not prove the object is
     * absent.
     */
    public final boolean objectExists(String bucketName, String objectKey) {
        try {
            return getClient().doesObjectExist(bucketName, objectKey);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The client is created lazily, under a lock on the class so that only one is ever built.
     */
    public final @NonNull OSSClient getClient() {
        synchronized (OssUtil.class) {
        if (client == null) {
            ClientConfiguration conf = new ClientConfiguration();
            // Both timeouts are 15000 ms, the same figure the callbacks' "after 15000ms" message
            // filters look for.
            conf.setConnectionTimeout(15000);
            conf.setSocketTimeout(15000);
            conf.setMaxConcurrentRequest(20);
            // This second call overrides the first, so the client allows 2 concurrent requests.
            conf.setMaxConcurrentRequest(2);
            // The endpoint is read only here, so a later change to the server property does not
            // affect a client that already exists.
            client = new OSSClient(ZjzyApplication.Companion.getAppContext(), getEndpoint(), getCredentialProvider(), conf);
        }
        return client;
        }
    }

    /** OSS_ENDPOINT, or the server the app's servers are pointed at (HttpConfig.SERVER_PROPERTY) when that is set. */
    private static @NonNull String getEndpoint() {
        final String server = System.getProperty(HttpConfig.SERVER_PROPERTY);
        return server == null || server.isEmpty() ? OSS_ENDPOINT : server.replaceAll("/+$", "");
    }

    /**
     * Encrypts calendarTime.db from the app's "db" directory into encrypted.bin with the embedded
     * RSA public key, then synchronously puts it under key "log:" + uId in BUCKET. It blocks the
     * calling thread, and any failure is rethrown unchecked.
     */
    public final void uploadDatabase(@NonNull final String uId) {
        try {
            final Context appContext = AppContextHolder.INSTANCE.getContext();
            final File databaseDir = appContext.getDir("db",0);
            File dbFile = new File(databaseDir.getAbsolutePath() + "/calendarTime.db");
            File encryptedFile = new File(databaseDir.getAbsolutePath() + "/encrypted.bin");
            // Removes an encrypted file left from an earlier run, so the output starts empty.
            if (encryptedFile.exists()) {
                encryptedFile.delete();
            }
            encryptedFile.createNewFile();
            try {
                // 读取公钥
                PublicKey publicKey = null;
                publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA15M7lQiJXF2qmebTPc8+rTyI4aVy98mjl1cMkgWtGnxwx1k0ylyxDR8UCc76+sbIcMgVHV6OgVB9+znJ9cJqzSqwzFTtwpfqV2oK5T+gUJUBsTkE6tg+trVfvR6ENgUZFTLkyCsWkUovpdTpV+p7LiWI4lQC4iJTKk/baNkTZ6pwbCAWaFd2mWh2RplRzibneaudySYRugglPbbVsdothg4Jsq5du3J6sAADLqHEyWBlprZdz6zQ2oItEhX9Rl5L3xiqrBJpToNLylPzrbyeEBz3d0g5Tp26KAO0dN529Is87UL2KpRSee0mH86Vjnii04Z+/XFlqYb4uChlweQAhwIDAQAB", Base64.DEFAULT)));
                final Cipher rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                rsaCipher.init(Cipher.ENCRYPT_MODE, publicKey);
                try (FileInputStream fis = new FileInputStream(dbFile);
                     FileOutputStream fos = new FileOutputStream(encryptedFile)) {
                    // Input is encrypted in chunks of at most 245 bytes, each with its own doFinal
                    // call, because PKCS#1 padding limits input to the modulus length minus 11
                    // bytes. Each output block is as long as the modulus.
                    final byte[] buffer = new byte[245];
                    int len = fis.read(buffer);
                    // read returns -1 at end of file, which ends the loop. For example, a 500-byte
                    // file is read as 245, 245 and 10 bytes, giving three encrypted blocks.
                    while (len >=  0) {
                        final byte[] encryptedData = rsaCipher.doFinal(buffer, 0, len);
                        fos.write(encryptedData);
                        len = fis.read(buffer);
                    }
                    fos.flush();
                }
                final PutObjectRequest putObject = new PutObjectRequest(BUCKET, "log:" + uId, encryptedFile.getAbsolutePath());
                ObjectMetadata metadate = new ObjectMetadata();
                // The content length is taken from the finished ciphertext file, after the streams
                // above are closed.
                metadate.setContentLength(encryptedFile.length());
                putObject.setMetadata(metadate);
                getClient().putObject(putObject);
            } finally {
                // Deletes the ciphertext whether or not the put succeeded.
                encryptedFile.delete();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns without uploading when files/xlog does not exist. Otherwise it calls
     * ZipUtil.zipFolder on that folder and then reads xlog.zip, so that call must have produced
     * this file or FileInputStream throws. It encrypts the zip into xlog.bin in the same way as
     * uploadDatabase and puts it under key "xlog:" + uId.
     */
    public final void uploadXlog(@NonNull final String uId) {
        try {
            final Context appContext = ZjzyApplication.Companion.getAppContext();
            final File filesDir = appContext.getFilesDir();
            final File zipFile = new File(filesDir.getAbsolutePath() + "/xlog.zip");
            // The old zip is deleted before the folder check, so it is removed even when no upload
            // follows.
            if (zipFile.exists()) {
                zipFile.delete();
            }
            final File xlogDir = new File(filesDir.getAbsolutePath() + "/xlog");
            if (!xlogDir.exists()) {
                return;
            }
            ZipUtil.INSTANCE.zipFolder(filesDir.getAbsolutePath() + "/xlog", filesDir.getAbsolutePath() + "/xlog","");
            File encryptedFile = new File(filesDir.getAbsolutePath() + "/xlog.bin");
            if (encryptedFile.exists()) {
                encryptedFile.delete();
            }
            encryptedFile.createNewFile();
            try {
                // 读取公钥
                PublicKey publicKey = null;
                publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA15M7lQiJXF2qmebTPc8+rTyI4aVy98mjl1cMkgWtGnxwx1k0ylyxDR8UCc76+sbIcMgVHV6OgVB9+znJ9cJqzSqwzFTtwpfqV2oK5T+gUJUBsTkE6tg+trVfvR6ENgUZFTLkyCsWkUovpdTpV+p7LiWI4lQC4iJTKk/baNkTZ6pwbCAWaFd2mWh2RplRzibneaudySYRugglPbbVsdothg4Jsq5du3J6sAADLqHEyWBlprZdz6zQ2oItEhX9Rl5L3xiqrBJpToNLylPzrbyeEBz3d0g5Tp26KAO0dN529Is87UL2KpRSee0mH86Vjnii04Z+/XFlqYb4uChlweQAhwIDAQAB", Base64.DEFAULT)));
                final Cipher rsaCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                rsaCipher.init(Cipher.ENCRYPT_MODE, publicKey);
                try (FileInputStream fis = new FileInputStream(zipFile);
                     FileOutputStream fos = new FileOutputStream(encryptedFile)) {
                    final byte[] buffer = new byte[245];
                    int len = fis.read(buffer);
                    while (len >=  0) {
                        final byte[] encryptedData = rsaCipher.doFinal(buffer, 0, len);
                        fos.write(encryptedData);
                        len = fis.read(buffer);
                    }
                    fos.flush();
                }
                final PutObjectRequest putObject = new PutObjectRequest(BUCKET, "xlog:" + uId, encryptedFile.getAbsolutePath());
                ObjectMetadata metadate = new ObjectMetadata();
                metadate.setContentLength(encryptedFile.length());
                putObject.setMetadata(metadate);
                getClient().putObject(putObject);
            } finally {
                // Only the ciphertext is deleted here; xlog.zip stays until the next call removes
                // it.
                encryptedFile.delete();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it, as Kotlin code does
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged and no
        // RuntimeException is ever returned; callers write "throw sneakyThrow(t)" only to satisfy
        // the compiler.
        throw (T) thrown;
    }

}
