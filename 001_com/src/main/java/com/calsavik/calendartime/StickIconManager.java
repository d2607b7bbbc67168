/*
 * Manages sticker sets. It parses the remote sticker list into sorted StickerConfig objects,
 * downloads and unpacks the zip of each wanted set into a stick folder under the app's files
 * directory, and resolves image paths, localized names and prices. refreshStickersAsync and
 * setUserStickId both end in downloadStickConfigs, which compares each set's updatetime with the
 * value saved in SpManager to decide whether to fetch the set again. Buying goes either through
 * OrderApi and PayManager, whose PayResultCallback reports back to onPurchaseSuccess, or through
 * Google Play Billing, using the ProductDetails cached by queryProductDetails. stickConfigs,
 * productDetails, userStickId and updating are read and replaced from both UI-thread and
 * background-thread paths.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.Pair;
import kotlin.text.Regex;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.greenrobot.eventbus.EventBus;

import kotlin.collections.CollectionsKt;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.calsavik.calendartime.app.AppConstants;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.data.ZUpdateSchedule;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.pay.GoogleBillingManager;
import com.calsavik.calendartime.pay.bean.PayData;
import com.calsavik.calendartime.pay.bean.WxPay;
import com.calsavik.calendartime.utils.LoadingHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.text.StringsKt;
import org.greenrobot.eventbus.EventBus;

@StabilityInferred(parameters = 0)
@SourceDebugExtension("SMAP\nStickIconManager.kt\nKotlin\n*S Kotlin\n*F\n+ 1 StickIconManager.kt\ncom/zjzy/calendartime/manager/StickIconManager\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 4 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,591:1\n766#2:592\n857#2,2:593\n1549#2:595\n1620#2,3:596\n288#2,2:599\n1855#2,2:601\n288#2,2:604\n1855#2,2:606\n1045#2:608\n766#2:611\n857#2,2:612\n766#2:614\n857#2,2:615\n1#3:603\n13309#4,2:609\n*S KotlinDebug\n*F\n+ 1 StickIconManager.kt\ncom/zjzy/calendartime/manager/StickIconManager\n*L\n87#1:592\n87#1:593,2\n87#1:595\n87#1:596,3\n119#1:599,2\n152#1:601,2\n212#1:604,2\n370#1:606,2\n460#1:608\n76#1:611\n76#1:612,2\n359#1:614\n359#1:615,2\n504#1:609,2\n*E\n")
public final class StickIconManager {
    public static final int STICK_MAX_SLOTS = 8;

    /**
     * Absolute path of the application's internal files directory, read once when the manager is
     * constructed. Every sticker file lives under this path plus stickSubDir.
     */
    public final String filesDirPath = ZjzyApplication.INSTANCE.getContext().getFilesDir().getAbsolutePath();

    @NonNull
    public final String stickSubDir = "/stick/";

    public boolean pendingRefresh;

    /**
     * Keeps scheduleUserStickUpdate from starting overlapping passes. It is set true before the
     * background pass starts and cleared only by StickUpdateCallback, when downloadStickConfigs
     * calls it back.
     */
    public boolean updating;

    /**
     * Replaced as a whole by parseStickerConfigs with a list sorted by StickOrderComparator. It
     * stays empty until a sticker list has been parsed, so lookups such as findConfigByImageName,
     * getConfig and onPurchaseSuccess find nothing before that.
     */
    @NonNull
    public List<StickerConfig> stickConfigs = new ArrayList<>();

    public final String logTag = StickIconManager.class.getSimpleName();

    /**
     * Google Play product details from the latest non-empty query result. Only
     * onProductDetailsResponse$lambda$5 clears and refills this list, and it is searched by
     * googleid for prices and for payWithGoogle.
     */
    @NonNull
    public final List<ProductDetails> productDetails = new ArrayList<>();

    /**
     * Comma-separated paperids set by setUserStickId and extended by onPurchaseSuccess.
     * getStickIdsString puts them before the non-VIP ids.
     */
    @NonNull
    public String userStickId = "";


    /**
     * Creates the sticker folder on first use and returns its path with a trailing "/", for
     * example filesDir + "/stick/". Callers append file names directly, without adding a
     * separator.
     */
    public final String getStickDir() {
        File file = new File(filesDirPath + stickSubDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return filesDirPath + stickSubDir;
    }

    @NonNull
    public final String getStickImagePath(@NonNull StickerConfig config, int index) {
        Intrinsics.checkNotNullParameter(config, "config");
        // Image numbers on disk start at 1. For a set with filename "cat", index 0 resolves to
        // stick/cat/cat1.png and index 7 to stick/cat/cat8.png.
        return getStickDir() + config.getFilename() + File.separator + config.getFilename() + (index + 1) + ".png";
    }

    @NonNull
    public final String getStickImagePathByName(@NonNull StickerConfig config, @NonNull String imgName) {
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(imgName, "imgName");
        return getStickDir() + config.getFilename() + File.separator + imgName + ".png";
    }


    @NonNull
    public final String getLocalizedName(@NonNull StickerConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        // JP selects namejp and USA selects nameen. Every other region returned by getRegion,
        // including CN, falls back to the base name.
        Region region = Internationalization.INSTANCE.getRegion(true);
        String name = null;
        switch (region) {
            case JP:
                name = config.getNamejp();
                break;
            case USA:
                name = config.getNameen();
                break;
            default:
                name = config.getName();
                break;
        }
        return name;
    }

    @NonNull
    public final String getStickSubDir() {
        return stickSubDir;
    }

    @NonNull
    public final String getProductPrice(@NonNull StickerConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        // In the CN region the price comes straight from the sticker list. Elsewhere it comes from
        // the cached Google Play product whose id equals the config's googleid and which has a
        // one-time offer. If no product matches, the price stays "", as happens before
        // queryProductDetails has filled productDetails.
        if (Internationalization.INSTANCE.getRegion(false) == Region.CN) {
            return config.getPrice();
        }
        String price = "";
        Iterator<ProductDetails> iterator = productDetails.iterator();
        while (iterator.hasNext()) {
            ProductDetails it = iterator.next();
            if (it.getOneTimePurchaseOfferDetails() == null || !Intrinsics.areEqual(it.getProductId(), config.getGoogleid())) {
                continue;
            }
            // parsePrice takes the formatted price and the currency code and returns a pair. Only
            // the pair's first element is used as the displayed price, and the loop stops at the
            // first matching product.
            price = GoogleBillingManager.INSTANCE.parsePrice(it.getOneTimePurchaseOfferDetails().getFormattedPrice(), it.getOneTimePurchaseOfferDetails().getPriceCurrencyCode()).getFirst();
            break;
        }
        return price;
    }

    @NonNull
    public final String getCurrencySymbol() {
        String string;
        // Follows the same region split as getProductPrice: CN shows the yuan sign, and other
        // regions take the symbol that GoogleBillingManager reports.
        if (Internationalization.INSTANCE.getRegion(false) == Region.CN) {
            string = "¥";
        } else {
            string = GoogleBillingManager.INSTANCE.getCurrencySymbol();
        }
        return string;
    }

    @NonNull
    public final String getStickIdsString() {
        Iterable $this$filterNot$iv = (Iterable) getStickConfigs();
        Collection destination$iv$iv = new ArrayList();
        for (Object element$iv$iv : $this$filterNot$iv) {
            StickerConfig it = (StickerConfig) element$iv$iv;
            if (!it.getStickerVip()) {
                destination$iv$iv.add(element$iv$iv);
            }
        }
        Iterable $this$map$iv = (List) destination$iv$iv;
        Collection destination$iv$ivx = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
        for (Object item$iv$iv : $this$map$iv) {
            StickerConfig stickerConfig = (StickerConfig) item$iv$iv;
            destination$iv$ivx.add(stickerConfig.getPaperid());
        }
        List freeStickIds = (List) destination$iv$ivx;
        // A limit of -1 means no truncation, so the "..." marker never appears and every free id
        // is included.
        String suffix = CollectionsKt.joinToString(freeStickIds, ",", "", "", -1, "...", null);
        return userStickId +
                (suffix.length() > 0 ? "," + suffix : "");
    }

    public final boolean isPendingRefresh() {
        return pendingRefresh;
    }

    public final boolean isUpdating() {
        return updating;
    }

    /**
     * Sets callback to null when bit 0 of the mask is set, then delegates to refreshStickersAsync.
     */
    public static void refreshStickersAsync$default(StickIconManager stickIconManager, Callback callback, int i, Object obj) {
        if ((i & 1) != 0) {
            callback = null;
        }
        stickIconManager.refreshStickersAsync(callback);
    }

    public final void refreshStickersAsync(@Nullable final Callback callback) {
        // Only the process whose name equals the configured package name refreshes. A call from
        // any other process returns at once, without running the callback.
        String currentProcessName = com.calsavik.calendartime.utils.ProcessUtils.INSTANCE.getProcessName(android.os.Process.myPid());
        String packageName = AppConstants.Companion.getPackageName();
        if (!Intrinsics.areEqual(currentProcessName, packageName)) {
            return;
        }

        final StickIconManager stickIconManager = this;
        ThreadUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                refreshStickers(stickIconManager, callback);
            }
        });
    }

    /**
     * Runs on a background thread. It parses the current sticker list from ZUpdateSchedule, keeps
     * the configs whose paperid appears in getStickIdsString or equals "10000", and downloads
     * those without a download callback. The downloads run inline, so the completion callback
     * fires only after they finish. A blank list skips both parsing and downloading and leaves
     * stickConfigs as it was, but the callback still runs.
     */
    public static final void refreshStickers(StickIconManager this$0, Callback callback) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String stickerList = ZUpdateSchedule.INSTANCE.getStickerList();
        if (!StringsKt.isBlank(stickerList)) {
            this$0.parseStickerConfigs(stickerList);
            // Splitting with limit 0 keeps every part, so ids are matched exactly. An id like "1"
            // does not match "12".
            List stickIds = StringsKt.split(this$0.getStickIdsString(), new String[]{","}, false, 0);
            Iterable $this$filter$iv = (Iterable) this$0.stickConfigs;
            Collection destination$iv$iv = new ArrayList();
            for (Object element$iv$iv : $this$filter$iv) {
                StickerConfig it = (StickerConfig) element$iv$iv;
                if (stickIds.contains(it.getPaperid()) || Intrinsics.areEqual(it.getPaperid(), "10000")) {
                    destination$iv$iv.add(element$iv$iv);
                }
            }
            downloadStickConfigs$default(this$0, CollectionsKt.toList(destination$iv$iv), null, 2, null);
        }
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Sets callback to null when bit 0 of the mask is set, then delegates to queryProductDetails.
     */
    public static void queryProductDetails$default(StickIconManager stickIconManager, Callback callback, int i, Object obj) {
        if ((i & 1) != 0) {
            callback = null;
        }
        stickIconManager.queryProductDetails(callback);
    }

    /**
     * Expects a JSON object whose "stickers" array holds one object per set, and optString turns
     * any missing key into "". The "number" value is read but not kept, because the count stored
     * in the config is the number of entries in stickerSort. If the "stickers" array is missing,
     * or any entry fails to parse, stickConfigs keeps its previous list, since it is replaced only
     * after the whole loop succeeds.
     */
    public final void parseStickerConfigs(String config) {
        List list = new ArrayList();
        try {
            JSONArray stickerArray = new JSONObject(config).optJSONArray("stickers");
            if (stickerArray == null) {
                return;
            }
            int i = 0;
            int length = stickerArray.length();
            while (i < length) {
                JSONObject item = stickerArray.getJSONObject(i);
                String name = item.optString("name");
                String nameEn = item.optString("nameen");
                String nameJp = item.optString("namejp");
                String icon = item.optString("icon");
                item.optString("number");
                String price = item.optString("price");
                String cnProductId = item.optString("cnProductId");
                String googleId = item.optString("googleid");
                String expiryDate = item.optString("expirydate");
                String source = item.optString("source");
                String fileName = item.optString("filename");
                String paperId = item.optString("paperid");
                boolean isVip = item.optBoolean("stickerVip");
                String sortOrder = item.optString("sort");
                String stickerSort = item.optString("stickerSort");
                String updateTime = item.optString("updatetime");
                List<String> stickSequence = new ArrayList<>();
                Intrinsics.checkNotNull(stickerSort);
                // stickerSort is a JSON array encoded inside a string. For example,
                // "[\"a\",\"b\"]" gives the sequence [a, b] and the count "2". A malformed value
                // is only logged and keeps whatever elements were read before the error.
                if (stickerSort.length() > 0) {
                    try {
                        JSONArray sequenceArray = new JSONArray(stickerSort);
                        int j = 0;
                        int length2 = sequenceArray.length();
                        while (j < length2) {
                            String sequenceId = sequenceArray.getString(j);
                            Intrinsics.checkNotNull(sequenceId);
                            stickSequence.add(sequenceId);
                            j++;
                        }
                    } catch (Exception e) {
                        Log.i("StickIconManager", "序列解析异常: " + stickerSort);
                    }
                }
                int count = stickSequence.size();
                String countString = String.valueOf(count);
                Intrinsics.checkNotNull(paperId);
                Intrinsics.checkNotNull(name);
                Intrinsics.checkNotNull(nameEn);
                Intrinsics.checkNotNull(nameJp);
                Intrinsics.checkNotNull(icon);
                Intrinsics.checkNotNull(countString);
                Intrinsics.checkNotNull(price);
                Intrinsics.checkNotNull(cnProductId);
                Intrinsics.checkNotNull(googleId);
                Intrinsics.checkNotNull(expiryDate);
                Intrinsics.checkNotNull(source);
                Intrinsics.checkNotNull(fileName);
                Intrinsics.checkNotNull(sortOrder);
                Intrinsics.checkNotNull(updateTime);
                list.add(new StickerConfig(paperId, name, nameEn, nameJp, icon, countString, price, cnProductId, googleId, expiryDate, source, fileName, isVip, sortOrder, stickSequence, updateTime));
                i++;
            }
            // Sorted ascending by the numeric sort field, with non-numeric values ranked as 1000.
            // The result is copied into a new list before it replaces stickConfigs.
            this.stickConfigs = CollectionsKt.toList((Collection) CollectionsKt.sortedWith(list, new StickOrderComparator()));
        } catch (Exception eh) {
            eh.printStackTrace();
            Logger logger = Logger.INSTANCE;
            String tag = logTag;
            Intrinsics.checkNotNullExpressionValue(tag, "tag");
            logger.logError(tag, "loadStickConfig error " + eh.getMessage() + "   " + config);
        }
    }

    /**
     * Asks Google Play for one-time ("inapp") details of every config with a non-blank googleid,
     * so it must run after parseStickerConfigs has filled stickConfigs. When no config has a
     * googleid, the callback runs immediately. When the billing client is not ready or the feature
     * check fails, no query is sent and the callback does not run.
     */
    public final void queryProductDetails(@Nullable final Callback callback) {
        List<QueryProductDetailsParams.Product> tmp = new ArrayList<>();
        Iterable<StickerConfig> $this$forEach$iv = this.stickConfigs;
        for (StickerConfig it : $this$forEach$iv) {
            if (!StringsKt.isBlank(it.getGoogleid())) {
                QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder().setProductId(it.getGoogleid()).setProductType("inapp").build();
                Intrinsics.checkNotNullExpressionValue(product, "build(...)");
                tmp.add(product);
            }
        }
        if (tmp.isEmpty()) {
            if (callback != null) {
                callback.onComplete();
                return;
            }
            return;
        }
        GoogleBillingManager $this$queryProductDetails$iv = GoogleBillingManager.INSTANCE;
        // The feature check result is taken before the readiness test. Only response code 0 lets
        // the query go ahead; any other code just logs a message.
        BillingResult fff = $this$queryProductDetails$iv.getBillingClient().isFeatureSupported("fff");
        Intrinsics.checkNotNullExpressionValue(fff, "isFeatureSupported(...)");
        if ($this$queryProductDetails$iv.getBillingClient().isReady()) {
            QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(tmp).build();
            Intrinsics.checkNotNullExpressionValue(queryProductDetailsParams, "build(...)");

            if (fff.getResponseCode() == 0) {
                final StickIconManager stickIconManager = this;
                $this$queryProductDetails$iv.getBillingClient().queryProductDetailsAsync(
                        queryProductDetailsParams,
                        (billingResult, list) -> onProductDetailsResponse$lambda$5(stickIconManager, callback, billingResult, list)
                );
            } else {
                CommonExtKt.logContent(ZjzyApplication.INSTANCE.getContext(), "play version is old");
            }
        }
    }

    /**
     * Billing response handler. It logs the result lazily, then replaces productDetails with the
     * returned list and runs the callback. An empty list keeps the previous cache and skips the
     * callback.
     */
    public static final void onProductDetailsResponse$lambda$5(StickIconManager this$0, Callback callback, BillingResult billingResult, List pDetials) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(pDetials, "pDetials");
        Logger logger = Logger.INSTANCE;
        String tag = this$0.logTag;
        Intrinsics.checkNotNullExpressionValue(tag, "tag");
        logger.debug(tag, new ProductDetailsLogMessage(billingResult, pDetials));
        if (!pDetials.isEmpty()) {
            CommonExtKt.logContent(ZjzyApplication.INSTANCE.getContext(), "获取商品成功");
            this$0.productDetails.clear();
            this$0.productDetails.addAll(pDetials);
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    public final void setPendingRefresh(boolean z) {
        this.pendingRefresh = z;
    }

    public final void setUpdating(boolean z) {
        this.updating = z;
    }

    /**
     * Extracts each zip entry into destinationFolderPath, keeping only the part of the entry name
     * after its last '/'. For example, "set/a/cat1.png" lands as destinationFolderPath/cat1.png.
     * An IOException stops the extraction, is only printed, and the method still returns normally.
     */
    public final void unzipFile(@NonNull String zipFilePath, @NonNull String destinationFolderPath) {
        Intrinsics.checkNotNullParameter(zipFilePath, "zipFilePath");
        Intrinsics.checkNotNullParameter(destinationFolderPath, "destinationFolderPath");
        try {
            // 创建目标文件夹，如果不存在则创建
            File destinationFolder = new File(destinationFolderPath);
            if (!destinationFolder.exists()) {
                destinationFolder.mkdirs();
            }

            // 创建一个缓冲区来存储解压的数据
            byte[] buffer = new byte[1024];

            // 打开 ZIP 文件输入流
            try (FileInputStream fileInputStream = new FileInputStream(zipFilePath);
                 ZipInputStream zipInputStream = new ZipInputStream(fileInputStream)) {

            // 获取 ZIP 文件中的下一个条目
            ZipEntry zipEntry = zipInputStream.getNextEntry();

            // 遍历 ZIP 文件中的所有条目
            while (zipEntry != null) {
                // 获取条目名称
                String entryName = zipEntry.getName();
                String filePathSeparator = File.separator;
                Intrinsics.checkNotNull(entryName);
                // substringAfterLast falls back to the whole name, so names without '/' stay
                // unchanged. A directory entry such as "set/" maps to the destination folder
                // itself, which isInsideFolder accepts.
                String pathWithoutFirstFolder = destinationFolderPath + filePathSeparator + StringsKt.substringAfterLast(entryName, '/', entryName);

                // 创建新文件路径
                File newFile = new File(pathWithoutFirstFolder);
                // 检查条目名称是否包含 "__MACOSX"
                if (StringsKt.contains(entryName, "__MACOSX", false)) {
                    // 如果是 "__MACOSX" 文件夹或其子目录，跳过此条目
                    zipEntry = zipInputStream.getNextEntry();
                    continue;
                }
                // 跳过目标文件夹之外的条目
                if (!isInsideFolder(newFile, destinationFolder)) {
                    zipEntry = zipInputStream.getNextEntry();
                    continue;
                }

                // 如果条目是文件，则解压到目标文件夹
                if (!zipEntry.isDirectory()) {
                    File parentDir = newFile.getParentFile();
                    if (parentDir != null) {
                        parentDir.mkdirs();
                    }

                    // 创建文件输出流，写入目标文件
                    try (FileOutputStream fos = new FileOutputStream(newFile)) {
                    // ZipInputStream.read stops at the end of the current entry, so the loop below
                    // copies exactly one entry's bytes into the new file.
                    int length;

                    // 从 ZIP 文件中读取数据，写入到目标文件
                    while ((length = zipInputStream.read(buffer)) > 0) {
                        fos.write(buffer, 0, length);
                    }

                    // 关闭文件输出流
                    fos.close();
                    }
                } else {
                    // 如果条目是文件夹，则创建目标文件夹
                    newFile.mkdirs();
                }

                // 获取下一个条目
                zipEntry = zipInputStream.getNextEntry();
            }

            // 关闭 ZIP 输入流
            zipInputStream.closeEntry();
            zipInputStream.close();
            }
            // 提示：解压ZIP文件完成
            String str = "ZIP文件已解压到目录: " + destinationFolderPath;
            System.out.println((Object) str);
        } catch (IOException e) {
            // 提示：解压ZIP文件时出错
            String str2 = "解压ZIP文件时出错: " + e.getMessage();
            System.out.println((Object) str2);
        }
    }


    /**
     * Stores the new owned ids first, then posts scheduleUserStickUpdate to the UI thread, so the
     * download pass that follows reads the updated value.
     */
    public final void setUserStickId(@NonNull String stickId) {
        Intrinsics.checkNotNullParameter(stickId, "stickId");
        this.userStickId = stickId;
        final StickIconManager stickIconManager = this;
        ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                scheduleUserStickUpdate(stickIconManager);
            }
        });
    }

    /**
     * The updating check and set both happen on the UI thread. A call that arrives while a pass is
     * running is dropped rather than queued. The flag is cleared only when StickUpdateCallback
     * fires at the end of downloadStickConfigs.
     */
    public static final void scheduleUserStickUpdate(final StickIconManager this$0){
        if (this$0.updating) {
            return;
        }
        this$0.updating = true;
        Log.i(this$0.logTag, "updateUserStickId: " + this$0.userStickId);
        ThreadUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                updateUserStickConfigs(this$0);
            }
        });
    }

    /**
     * Uses the same id filter as refreshStickers, but on the configs already loaded, without
     * reparsing the list. The StickUpdateCallback resets updating once all downloads return.
     */
    public static final void updateUserStickConfigs(StickIconManager this$0) {
        List stickIds = StringsKt.split(this$0.getStickIdsString(), new String[]{","}, false, 0);
        Iterable $this$filterNot$iv2 = (Iterable) this$0.stickConfigs;
        Collection destination$iv$iv = new ArrayList();
        for (Object element$iv$iv : $this$filterNot$iv2) {
            StickerConfig it = (StickerConfig) element$iv$iv;
            if (stickIds.contains(it.getPaperid()) || Intrinsics.areEqual(it.getPaperid(), "10000")) {
                destination$iv$iv.add(element$iv$iv);
            }
        }
        List configs = CollectionsKt.toList(destination$iv$iv);
        this$0.downloadStickConfigs(configs, new StickUpdateCallback(this$0));
    }

    /**
     * With no network it only shows the network-error toast. Otherwise it shows the loading
     * indicator and creates the order on a background thread, and requestPayOrder hides the
     * indicator once the order call returns.
     */
    public final void buyStick(@NonNull StickerConfig config, boolean aliPay, @NonNull Activity act, @Nullable Callback callback) {
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(act, "act");
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils it = ToastUtils.INSTANCE;
            String string = ZjzyApplication.INSTANCE.getContext().getString(R.string.text_network_error);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            View decorView = act.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            ToastUtils.INSTANCE.showAnchoredToast(string, decorView, 1);
            return;
        }
        LoadingHelper.showLoading(act);

        final StickIconManager stickIconManager = this;
        ThreadUtils.INSTANCE.runInBackground(new Runnable() {
            @Override
            public final void run() {
                requestPayOrder(config, aliPay, act, stickIconManager, callback);
            }
        });
    }

    /**
     * Creates an order for the config's cnProductId with "alipay" or "wxpay". A non-null
     * result.second is treated as the order JSON. When result.second is null, result.first is read
     * as "403", "401" or a JSON error body.
     */
    public static final void requestPayOrder(final StickerConfig config, final boolean aliPay, final Activity act, final StickIconManager this$0, final Callback callback) {
        try {
            Pair<String, String> result = OrderApi.INSTANCE.createOrder(config.getCnProductId(), "", aliPay ? "alipay" : "wxpay", "贴纸", false);
            // The indicator is dismissed on the UI thread before the result is examined, so every
            // branch below starts with it hidden.
            act.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    dismissLoading();
                }
            });
            if (result.getSecond() == null) {
                try {
                    String str = result.getFirst();
                    // 403 shows the account-exception hint. 401 refreshes the user state in the
                    // background and then shows the long-time-no-login hint. Anything else is
                    // parsed as JSON and its non-empty "msg" is shown. A body that is not JSON
                    // falls to the order-creation failure toast.
                    if (Intrinsics.areEqual(str, "403")) {
                        ToastUtils it = ToastUtils.INSTANCE;
                        String string = ZjzyApplication.INSTANCE.getContext().getResources().getString(R.string.integral_gold_account_exception_hint);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        View decorView = act.getWindow().getDecorView();
                        Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
                        ToastUtils.INSTANCE.showAnchoredToast(string, decorView, 1);
                    } else if (Intrinsics.areEqual(str, "401")) {
                        ThreadUtils.INSTANCE.runInBackground(new Runnable() {
                            @Override
                            public final void run() {
                                handleLoginExpired(act);
                            }
                        });
                    } else {
                        JSONObject node = new JSONObject(result.getFirst());
                        CharSequence errorMsg = node.optString("msg");
                        if (errorMsg != null && errorMsg.length() != 0) {
                            ToastUtils it2 = ToastUtils.INSTANCE;
                            String string2 = String.valueOf(errorMsg);
                            View decorView3 = act.getWindow().getDecorView();
                            Intrinsics.checkNotNullExpressionValue(decorView3, "getDecorView(...)");
                            ToastUtils.INSTANCE.showAnchoredToast(string2, decorView3, 1);
                        }
                    }
                } catch (Exception e) {
                    ToastUtils it3 = ToastUtils.INSTANCE;
                    String string3 = ZjzyApplication.INSTANCE.getContext().getString(R.string.text_order_create_fail);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    View decorView4 = act.getWindow().getDecorView();
                    Intrinsics.checkNotNullExpressionValue(decorView4, "getDecorView(...)");
                    ToastUtils.INSTANCE.showAnchoredToast(string3, decorView4, 1);
                }
                return;
            }
            // The null fallbacks apply only when "data" or "WxPay" is absent, because optString
            // already returns "" for a missing key. Either way a complete PayData is built.
            JSONObject data = new JSONObject(result.getSecond()).optJSONObject("data");
            String source = data != null ? data.optString("Source") : null;
            if (source == null) {
                source = "";
            }
            String aliPayId = data != null ? data.optString("AliPay") : null;
            if (aliPayId == null) {
                aliPayId = "";
            }
            JSONObject wxPay = data != null ? data.optJSONObject("WxPay") : null;
            String appId = wxPay != null ? wxPay.optString("AppId") : null;
            if (appId == null) {
                appId = "";
            }
            String partnerId = wxPay != null ? wxPay.optString("PartnerId") : null;
            if (partnerId == null) {
                partnerId = "";
            }
            String prepayId = wxPay != null ? wxPay.optString("PrepayId") : null;
            if (prepayId == null) {
                prepayId = "";
            }
            String nonceStr = wxPay != null ? wxPay.optString("NonceStr") : null;
            if (nonceStr == null) {
                nonceStr = "";
            }
            String timeStamp = wxPay != null ? wxPay.optString("TimeStamp") : null;
            if (timeStamp == null) {
                timeStamp = "";
            }
            String wxSign = wxPay != null ? wxPay.optString("Sign") : null;
            if (wxSign == null) {
                wxSign = "";
            }
            final PayData payData = new PayData(source, aliPayId, new WxPay(appId, partnerId, prepayId, nonceStr, timeStamp, wxSign, "Sign=WXPay"));
            // PayManager.pay starts on the UI thread with a PayResultCallback that carries this
            // manager, the config and the caller's callback back to onPurchaseSuccess.
            act.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    showPayDialog(act, payData, this$0, config, callback);
                }
            });
        } catch (Throwable throwable) {
            // Any exception, checked ones included, is rethrown unchanged on the background thread
            // instead of being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    public static final void dismissLoading() {
        LoadingHelper.dismissLoading();
    }

    public static final void showPayDialog(Activity $act, PayData $payData, StickIconManager manager, StickerConfig $config, Callback callback) {
        PayManager.INSTANCE.pay($act, $payData, false, new PayResultCallback($act, manager, $config, callback));
    }

    /**
     * Runs on a background thread: refreshUserState finishes first, and only then is the hint
     * posted to the UI thread.
     */
    public static final void handleLoginExpired(final Activity $act) {
        UserSessionHelper.INSTANCE.refreshUserState($act);
        ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                showLongTimeNoLoginHint($act);
            }
        });
    }

    /**
     * Hides any loading indicator that is still showing before it displays the hint toast.
     */
    public static final void showLongTimeNoLoginHint(Activity $act) {
        LoadingHelper.dismissLoading();
        ToastUtils it = ToastUtils.INSTANCE;
        String string = ZjzyApplication.INSTANCE.getContext().getResources().getString(R.string.integral_long_time_no_login_hint);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        View decorView = $act.getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
        ToastUtils.INSTANCE.showAnchoredToast(string, decorView, 0);
    }

    /**
     * Needs queryProductDetails to have cached a ProductDetails whose id equals the config's
     * googleid. With a match it starts the Google Play flow through launchSubscription and returns
     * with the loading indicator still shown. Without a match it hides the indicator and shows the
     * order-creation failure toast.
     */
    public final void payWithGoogle(@NonNull StickerConfig config, @NonNull Activity act) {
        Object element$iv;
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(act, "act");
        LoadingHelper.showLoading(act);
        Iterator<ProductDetails> it = this.productDetails.iterator();
        while (true) {
            if (!it.hasNext()) {
                element$iv = null;
                break;
            }
            element$iv = it.next();
            ProductDetails it2 = (ProductDetails) element$iv;
            if (Intrinsics.areEqual(it2.getProductId(), config.getGoogleid())) {
                break;
            }
        }
        ProductDetails target = (ProductDetails) element$iv;
        if (target != null) {
            GoogleBillingManager.INSTANCE.launchSubscription(act, target, config.getGoogleid(), "");
            return;
        }
        LoadingHelper.dismissLoading();
        ToastUtils it3 = ToastUtils.INSTANCE;
        String string = ZjzyApplication.INSTANCE.getContext().getString(R.string.text_order_create_fail);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        View decorView = act.getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
        ToastUtils.INSTANCE.showAnchoredToast(string, decorView, 1);
    }

    /**
     * Finds the first config whose cnProductId or googleid equals productId, appends its paperid
     * to userStickId and posts a StickSelectedEvent. An unknown id changes nothing. For
     * userStickId "12" and a match with paperid 15, the value becomes "12,15"; an empty
     * userStickId becomes ",15".
     */
    public final void onPurchaseSuccess(@NonNull String productId, boolean isAliPay) {
        Object element$iv;
        Intrinsics.checkNotNullParameter(productId, "productId");
        Iterator<StickerConfig> it = this.stickConfigs.iterator();
        while (true) {
            if (!it.hasNext()) {
                element$iv = null;
                break;
            }
            element$iv = it.next();
            StickerConfig it2 = (StickerConfig) element$iv;
            if (Intrinsics.areEqual(productId, it2.getCnProductId()) || Intrinsics.areEqual(productId, it2.getGoogleid())) {
                break;
            }
        }
        StickerConfig target = (StickerConfig) element$iv;
        if (target == null) {
            return;
        }
        this.userStickId = this.userStickId + "," + target.getPaperid();
        EventBus.getDefault().post(new StickSelectedEvent(target.getPaperid()));
    }

    /**
     * Returns true as soon as a loaded config's googleid equals productId. It returns false when
     * stickConfigs is empty or no googleid matches.
     */
    public final boolean isProductPurchased(@NonNull String productId) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Iterable<StickerConfig> $this$any$iv = this.stickConfigs;
        boolean z = false;
        Iterator<StickerConfig> it = $this$any$iv.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            StickerConfig it2 = it.next();
            if (Intrinsics.areEqual(it2.getGoogleid(), productId)) {
                z = true;
                break;
            }
        }
        return z;
    }

    /**
     * Walks the tree depth first, descending into each subfolder and deleting each file it finds.
     * A missing path, or a path that is not a folder, only prints a message.
     */
    public final void deleteFolder(String destinationFolderPath) {
        File folderToDelete = new File(destinationFolderPath);
        if (folderToDelete.exists() && folderToDelete.isDirectory()) {
            try {
                File[] files = folderToDelete.listFiles();
                if (files != null) {
                    for (File file : files) {
                        if (file.isDirectory()) {
                            String absolutePathChild = file.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePathChild, "getAbsolutePath(...)");
                            deleteFolder(absolutePathChild);
                        } else {
                            file.delete();
                            // 提示：文件已删除
                            String str = "文件已删除: " + file.getAbsolutePath();
                            System.out.println((Object) str);
                        }
                    }
                }
                // 提示：文件夹已删除
                String str2 = "文件夹已删除: " + destinationFolderPath;
                System.out.println((Object) str2);
            } catch (Exception e) {
                // 提示：删除文件夹时出错
                String str3 = "删除文件夹时出错: " + e.getMessage();
                System.out.println((Object) str3);
            }
        } else {
            // 提示：文件夹不存在或指定路径不是文件夹
            System.out.println((Object) "文件夹不存在或指定路径不是文件夹.");
        }
    }


    /**
     * Streams the URL's content into destinationDir/imageName through 1 KB buffered copies. It
     * returns true only when the whole copy finished without an IOException. On failure it returns
     * false and may leave a partial file behind.
     */
    public final boolean downloadFile(String imageUrl, String destinationDir, String imageName) {
        try {
            boolean z = false;
            BufferedInputStream in = null;
            BufferedOutputStream out = null;
            try {
                URL url = new URL(imageUrl);

                // 创建连接
                URLConnection connection = url.openConnection();

                // 获取输入流
                InputStream inputStream = connection.getInputStream();
                in = new BufferedInputStream(inputStream);
                File file = new File(destinationDir, imageName);
                OutputStream outputStream = new FileOutputStream(file);
                // 使用输出流写入本地文件
                out = new BufferedOutputStream(outputStream);
                byte[] dataBuffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = in.read(dataBuffer)) != -1) {
                    out.write(dataBuffer, 0, bytesRead);
                }
                // 文件下载完成
                String str = "文件下载完成: " + destinationDir + "/" + imageName;
                System.out.println((Object) str);
                z = true;
            } catch (IOException e) {
                // 提示：下载文件时出错
                String str2 = "下载文件时出错: " + e.getMessage();
                System.out.println((Object) str2);
            } finally {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            }
            return z;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Sets callback to null when bit 1 of the mask (value 2) is set, then delegates to
     * downloadStickConfigs.
     */
    public static void downloadStickConfigs$default(StickIconManager stickIconManager, List list, DownloadCallback callback, int i, Object obj) {
        if ((i & 2) != 0) {
            callback = null;
        }
        stickIconManager.downloadStickConfigs(list, callback);
    }

    /**
     * 下载所有贴纸ZIP，并校验更新时间，有更新则下载覆盖
     */
    public final void downloadStickConfigs(@NonNull List<StickerConfig> configs, @Nullable DownloadCallback callback) {
        // Runs synchronously on the caller's thread, one download after another. allStickers
        // collects the configs that end up with a current zip, either already up to date or just
        // downloaded. hasUpdate becomes true once any download succeeds. Both are passed to the
        // callback once, after the loop. Configs whose filename would place the zip outside the
        // sticker folder are skipped and not reported.
        Intrinsics.checkNotNullParameter(configs, "configs");


        // The Ref holders let downloadStickZip, a static helper, add to the shared list and set
        // the shared flag.
        final kotlin.jvm.internal.Ref.ObjectRef<List<StickerConfig>> allStickers = new kotlin.jvm.internal.Ref.ObjectRef<>();
        final kotlin.jvm.internal.Ref.BooleanRef hasUpdate = new kotlin.jvm.internal.Ref.BooleanRef();

        allStickers.element = new ArrayList<>();

        for (StickerConfig config : configs) {
            // isStickZipInDir rejects file names such as "../x", which would resolve outside the
            // sticker folder.
            if (!isStickZipInDir(config.getFilename())) {
                continue;
            }
            File zipFile = new File(getStickDir() + config.getFilename() + ".zip");
            if (!zipFile.exists()) {
                /*本地没有贴纸zip，直接下载*/

                downloadStickZip(this, config, zipFile, allStickers, hasUpdate);
            } else {
                SpManager specific = SpManager.INSTANCE;
                // The value stored under "stick_" + paperid is the updatetime saved after the last
                // successful download of that set.
                String string = specific.getCommStringValue("stick_" + config.getPaperid(), "");
                // A zip that exists with no saved time gets a fixed default stored first. The set
                // is then downloaded again whenever the list's updatetime differs from that
                // default.
                if (string.length() == 0) {
                    /*本地贴纸时间为空时写入默认时间*/
                    specific.setCommString("stick_" + config.getPaperid(), "2025-10-15 14:25:29.587");
                    string = "2025-10-15 14:25:29.587";
                }
                if (string.length() > 0 && !Intrinsics.areEqual(config.getUpdatetime(), string)) {
                    /*本地已有贴纸，且更新时间不一致，则更新贴纸*/
                    downloadStickZip(this, config, zipFile, allStickers, hasUpdate);
                } else {
                    /*本地已有贴纸，且更新时间一致，则不更新*/
                    allStickers.element.add(config);
                }
            }
        }
        if (callback != null) {
            callback.onDownloadComplete(allStickers.element, hasUpdate.element);
        }
    }

    /**
     * Downloads into filename.ziptmp and renames it to filename.zip only after a complete
     * download, so a partial transfer is never unzipped. On failure any existing zip is deleted
     * and the set is left out of allStickers. On success the zip is unzipped into a folder named
     * after the filename, the config is added to allStickers, hasUpdate is set, and the new
     * updatetime is saved so the next pass skips the set.
     */
    public static final void downloadStickZip(StickIconManager this$0, StickerConfig config, File zipFile, kotlin.jvm.internal.Ref.ObjectRef<List<StickerConfig>> allStickers, kotlin.jvm.internal.Ref.BooleanRef hasUpdate) {
        //判断文件是否存在:目标文件夹目录+文件名+.ziptmp
        File tmpfile = new File(this$0.getStickDir() + config.getFilename() + ".ziptmp");
        // Removes a temporary file left by an earlier attempt before downloading again.
        if (tmpfile.exists()) {
            tmpfile.delete();
        }

        /*IO流下载：贴纸源：贴纸目标文件路径+贴纸文件名+.ziptmp*/
        if (!this$0.downloadFile(config.getSource(), this$0.getStickDir(), config.getFilename() + ".ziptmp")) {

            Log.d(this$0.logTag, "下载失败");
            //如果下载失败，则删除zip文件
            if (zipFile.exists()) {
                zipFile.delete();
            }
            return;
        }

        //下载成功后，将ziptmp文件重命名为文件名+.zip
        File file = new File(this$0.getStickDir() + config.getFilename() + ".ziptmp");
        file.renameTo(new File(this$0.getStickDir() + config.getFilename() + ".zip"));
        // zipFile was built with the same .zip path, so after the rename it points at the fresh
        // download.
        String absolutePath = zipFile.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
        this$0.unzipFile(absolutePath, this$0.getStickDir() + config.getFilename());
        allStickers.element.add(config);
        hasUpdate.element = true;
        Log.d(this$0.logTag, "下载成功");
        SpManager.INSTANCE.setCommString("stick_" + config.getPaperid(), config.getUpdatetime());
    }


    public final @NonNull List<StickerConfig> getStickConfigs() {
        return this.stickConfigs;
    }

    public final String getFilesDirPath() {
        return this.filesDirPath;
    }

    /**
     * Strips ".png" and turns a trailing underscore-plus-digits into a single underscore, then
     * returns the first config whose filename equals the result. "aaa_bbb_001.png" therefore
     * matches only filename "aaa_bbb_", while "cat1.png", which has no underscore suffix, is
     * compared as "cat1".
     */
    public final @Nullable StickerConfig findConfigByImageName(@NonNull String imgName) {
        Intrinsics.checkNotNullParameter(imgName, "imgName");
        String removeSuffix = StringsKt.removeSuffix(imgName, ".png");
        // 移除末尾数字及下划线，例如 aaa_bbb_001 => aaa_bbb_
        Regex regex = new Regex("_\\d+$");
        String parsedName = regex.replace(removeSuffix, "_");
        Iterable $this$firstOrNull$iv = this.stickConfigs;
        StickerConfig stickerConfig = null;
        Iterator item$iv = $this$firstOrNull$iv.iterator();
        while (true) {
            if (!item$iv.hasNext()) {
                break;
            }
            Object it = item$iv.next();
            StickerConfig it2 = (StickerConfig) it;
            if (Intrinsics.areEqual(parsedName, it2.getFilename())) {
                stickerConfig = it2;
                break;
            }
        }
        return stickerConfig;
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the check.
     * The added separator keeps a sibling such as "stick2" from passing as inside "stick". The
     * folder itself counts as inside.
     */
    private static boolean isInsideFolder(File file, File folder) throws IOException {
        String folderPath = folder.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.equals(folderPath) || filePath.startsWith(folderPath + File.separator);
    }

    /**
     * True only when filename + ".zip" resolves directly inside the sticker folder. A name
     * containing a path separator or ".." fails, and an IOException during canonicalisation also
     * returns false.
     */
    private boolean isStickZipInDir(String fileName) {
        try {
            File stickDir = new File(getStickDir()).getCanonicalFile();
            File zip = new File(getStickDir() + fileName + ".zip").getCanonicalFile();
            return stickDir.equals(zip.getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as it is.
        // The RuntimeException return type lets callers write throw sneakyThrow(...) to end a
        // branch.
        throw (T) thrown;
    }

    /** The sticker set a sticker image name belongs to (names start with their set's file name), or null. */
    public final StickerConfig getConfig(@NonNull String name) {
        // The first config in sorted order whose filename is a prefix of name wins. When prefixes
        // overlap, such as "cat" and "catx", the sort order decides which set is returned.
        for (StickerConfig config : stickConfigs) if (name.startsWith(config.getFilename())) return config;
        return null;
    }
}
