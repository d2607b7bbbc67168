/*
 * Assigns the user once to an A/B group, using the raw config text that saveConfig stored under
 * tmpConfigKey. assignGroup checks, in order, for an already stored group, the enrolment flag, the
 * presence of the config, and the parsed boolean. A false boolean stores a fixed A group.
 * Otherwise PayChannelType.allocate picks the group from the variants listed in the config, and
 * the outcome is logged, sent to Analytics and marked as assigned. Every exit goes through
 * logResult with a result and a reason tag, and until saveConfig has run, assignGroup only logs
 * WAIT_CONFIG.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.collections.ArraysKt;
import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.utils.PayChannelType;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;
import kotlin.Pair;

@StabilityInferred(parameters = 0)
public final class SalesTestHandler {
    /**
     * A non-empty value under configKey is the stored group and makes assignGroup return early.
     * tmpConfigKey holds the raw abtest text.
     */
    public final String configKey = "AbAiAssistant92Test_KEY";
    public final String tmpConfigKey = "AbAiAssistant92Test_TMP_KEY";

    @NonNull
    public static final Companion Companion = new Companion(null);

    /**
     * A boolean flag that must be true before any allocation is attempted.
     */
    public static final String enrollKey = "AbAiAssistant92_enroll";

    /**
     * The message is built lazily inside the Function0. For example, abtest "" with SKIP and
     * not_enrolled gives "[ABTEST][AI_ASSISTANT_92] abtest=(empty) result=SKIP
     * reason=not_enrolled".
     */
    public final void logResult(final String abtest, final String result, final String reason) {
        Logger3.INSTANCE.logWithTag("ABTEST", new Function0<String>() {
            @Override
            @NonNull
            public final String invoke() {
                int length = abtest.length();
                String text = abtest;
                if (length == 0) {
                    text = "(empty)";
                }
                return "[ABTEST][AI_ASSISTANT_92] abtest=" + text + " result=" + result + " reason=" + reason;
            }
        });
    }

    @NonNull
    public final PayChannelType.UserType currentGroup() {
        return PayChannelType.Companion.getUserType(this.configKey);
    }

    public final void assignGroup() {
        SpManager spManager = SpManager.INSTANCE;
        // A stored group wins, so repeated calls never reassign.
        if (spManager.getCommStringValue(this.configKey, "").length() > 0) {
            logResult(spManager.getCommStringValue(this.tmpConfigKey, ""), currentGroup().name(), "cached");
            return;
        }
        String tmpKey = this.enrollKey;
        if (!spManager.getCommonBool(tmpKey)) {
            logResult(spManager.getCommStringValue(this.tmpConfigKey, ""), "SKIP", "not_enrolled");
            return;
        }
        String tmpConfig = spManager.getCommStringValue(this.tmpConfigKey, "");
        if (tmpConfig.length() == 0) {
            logResult(tmpConfig, "WAIT_CONFIG", "config_not_ready");
            return;
        }
        // The first element is a nullable Boolean, and the second is a nullable array of variant
        // names.
        Pair pair = new ConfigResponseParser().parse(tmpConfig);
        Boolean boolFirst = (Boolean) pair.component1();
        if (boolFirst == null) {
            logResult(tmpConfig, "SKIP", "invalid_config");
            return;
        }
        Boolean boolFirst1 = (Boolean) pair.component1();
        // The false branch stores "9.2.0-An-A" directly, with no Analytics event and no
        // markAssigned.
        if (!boolFirst1.booleanValue()) {
            spManager.setCommString(this.configKey, "9.2.0-An-A");
            logResult(tmpConfig, "A", "out_of_traffic");
            return;
        }
        // Builds event names for each variant the config lists. Variants ["A", "B"] give
        // ["ABtest_92_A", "ABtest_92_B"].
        ArrayList arrayList = new ArrayList();
        String[] strArr = (String[]) pair.component2();
        if (strArr != null && ArraysKt.contains(strArr, "A")) {
            arrayList.add("ABtest_92_A");
        }
        String[] strArr2 = (String[]) pair.component2();
        if (strArr2 != null && ArraysKt.contains(strArr2, "B")) {
            arrayList.add("ABtest_92_B");
        }
        PayChannelType payChannelType = PayChannelType.Companion;
        // Throws NullPointerException if the config carried no variant array.
        String[] strArr3 = (String[]) Objects.requireNonNull(pair.component2());
        // A negative return means allocation failed, and no group is reported.
        if (payChannelType.allocate(strArr3, (String[]) arrayList.toArray(new String[0]), "9.2.0-An", this.configKey) < 0) {
            logResult(tmpConfig, "SKIP", "allocation_failed");
            return;
        }
        PayChannelType.UserType type = currentGroup();
        logResult(tmpConfig, type.name(), "assigned");
        // Any group other than A reports the B event.
        if (type == PayChannelType.UserType.A) {
            Analytics.INSTANCE.onEvent("ABtest_92_A", "9.2版本A方案");
        } else {
            Analytics.INSTANCE.onEvent("ABtest_92_B", "9.2版本B方案");
        }
        payChannelType.markAssigned(this.configKey, "92");
    }

    public final void saveConfig(@NonNull JSONObject json) {
        // optString yields an empty string when "abtest" is missing, which assignGroup then treats
        // as config_not_ready.
        String abtest = json.optString("abtest");
        SpManager spManager = SpManager.INSTANCE;
        String tmpKey = this.tmpConfigKey;
        spManager.setCommString(tmpKey, abtest);
    }

    /**
     * Holds no state; the marker overload only delegates to the no-argument constructor.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
