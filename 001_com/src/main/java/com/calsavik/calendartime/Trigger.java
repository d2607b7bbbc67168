/*
 * Turns a JSON object's name string into trigger rules. The string is split on semicolons and each
 * piece is typed with TriggerType.fromName. Pieces typed None are dropped, and the arguments
 * inside each kept piece's parentheses become its tokens. applyTidRule then acts on one parsed
 * trigger and writes a key and value into the shared SettingsStore.
 */
package com.calsavik.calendartime;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Trigger {
    public String[] tokens;
    public String name;
    public TriggerType type;

    public Trigger(String name) {
        this.name = name;
    }

    public Trigger(String name, TriggerType type) {
        this.name = name;
        this.type = type;
    }

    /**
     * A null object, a missing or empty name, or rules that all map to None give an empty list,
     * never null.
     */
    public static List<Trigger> parseList(JSONObject json) {
        List<Trigger> list = new ArrayList<>();
        if (json == null) return list;
        String ruleString = json.optString("name", "");
        String[] rules = splitRules(ruleString);
        if (rules == null) return list;
        for (int i = 0; i < rules.length; i++) {
            TriggerType type = TriggerType.fromName(rules[i]);
            if (type != TriggerType.None) {
                Trigger trigger = new Trigger(rules[i], type);
                trigger.tokens = parseArgs(rules[i]);
                list.add(trigger);
            }
        }

        return list;
    }

    /**
     * Acts only when there are exactly three tokens, the first is tid and the other two are
     * non-empty. For example, x('tid','k','v') stores k mapped to v.
     */
    public static void applyTidRule(Trigger trigger) {
        String[] tokens = trigger.getTokens();
        if (tokens == null || tokens.length != 3) return;
        if (!TextUtils.equals("tid", tokens[0])) return;
        SettingsStore env = SettingsStore.getInstance(AppContextHolder.getContext());
        if (TextUtils.isEmpty(tokens[1]) || TextUtils.isEmpty(tokens[2])) return;
        env.put(tokens[1], tokens[2]);
    }

    public static String[] splitRules(String ruleString) {
        if (!TextUtils.isEmpty(ruleString)) {
            return ruleString.split(";");
        }

        return null;
    }

    /**
     * For f('a', 'b'), the text between the first ( and the last ) is split on quote, comma, quote
     * with optional spaces, giving 'a and b'. The quotes are then stripped, leaving a and b. The
     * -1 limit keeps empty trailing parts, and input without a matching pair of parentheses
     * returns null.
     */
    public static String[] parseArgs(String trigger) {
        List<String> list = new ArrayList<>();
        int start = trigger.indexOf('(');
        int end = trigger.lastIndexOf(')');
        if (start != -1 && end != -1 && end > start) {
            String argsStr = trigger.substring(start + 1, end); //脚本参数
            String[] args = argsStr.split("' *, *'", -1);
            for (String tmp : args) {
                tmp = tmp.trim().replaceAll("'", "");
                tmp = tmp.replaceAll("\"", "");
                list.add(tmp);
            }

            return list.toArray(new String[0]);
        }

        return null;
    }

    public TriggerType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String[] getTokens() {
        return tokens;
    }
}
