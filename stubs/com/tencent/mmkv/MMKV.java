// Stand-in for MMKV (not served by any registry; its native store can't load on the JVM): a key-value store kept in memory and written to a file under the app's files dir on every change.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static File rootDir;
    private static MMKVHandler handler;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final String id;
    private File file;
    private final Map<String, Object> values = new LinkedHashMap<>();

    private MMKV(String id, File file) {
        this.id = id;
        this.file = file;
        load();
    }

    public static String initialize(Context context) {
        rootDir = new File(context.getApplicationContext().getFilesDir(), "mmkv");
        rootDir.mkdirs();
        synchronized (instances) {
            // an instance already handed out reads the store of the app that initialized last
            for (MMKV kv : instances.values()) {
                kv.file = new File(rootDir, kv.id);
                kv.values.clear();
                kv.load();
            }
        }
        return rootDir.getAbsolutePath();
    }

    public static void registerHandler(MMKVHandler h) {
        handler = h;
    }

    public static void onExit() {
        synchronized (instances) {
            instances.clear();
        }
    }

    /**
     * The mode is ignored in this stub, so MULTI_PROCESS_MODE gives none of the cross-process
     * locking that MMKV provides.
     */
    public static MMKV mmkvWithID(String mmapID, int mode) {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        synchronized (instances) {
            MMKV kv = instances.get(mmapID);
            if (kv == null) {
                kv = new MMKV(mmapID, new File(rootDir, mmapID));
                instances.put(mmapID, kv);
            }
            return kv;
        }
    }

    // ---- file ----
    private static final int T_STRING = 1, T_INT = 2, T_LONG = 3, T_BOOL = 4, T_FLOAT = 5, T_DOUBLE = 6, T_BYTES = 7, T_SET = 8;

    private void load() {
        if (!file.exists()) return;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int n = in.readInt();
            for (int i = 0; i < n; i++) {
                String key = in.readUTF();
                int t = in.readByte();
                Object v;
                switch (t) {
                    case T_STRING: v = in.readUTF(); break;
                    case T_INT: v = in.readInt(); break;
                    case T_LONG: v = in.readLong(); break;
                    case T_BOOL: v = in.readBoolean(); break;
                    case T_FLOAT: v = in.readFloat(); break;
                    case T_DOUBLE: v = in.readDouble(); break;
                    case T_BYTES: { byte[] b = new byte[in.readInt()]; in.readFully(b); v = b; break; }
                    default: { int c = in.readInt(); Set<String> s = new HashSet<>(); for (int j = 0; j < c; j++) s.add(in.readUTF()); v = s; }
                }
                values.put(key, v);
            }
        } catch (Exception e) {
            // A damaged file is handled as the handler asks: recover keeps what was read, discard drops it.
            if (handler != null && handler.onMMKVCRCCheckFail(id) == MMKVRecoverStrategic.OnErrorDiscard) values.clear();
        }
    }

    @SuppressWarnings("unchecked")
    private void save() {
        File tmp = new File(file.getPath() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(tmp))) {
            out.writeInt(values.size());
            for (Map.Entry<String, Object> e : values.entrySet()) {
                out.writeUTF(e.getKey());
                Object v = e.getValue();
                if (v instanceof String) { out.writeByte(T_STRING); out.writeUTF((String) v); }
                else if (v instanceof Integer) { out.writeByte(T_INT); out.writeInt((Integer) v); }
                else if (v instanceof Long) { out.writeByte(T_LONG); out.writeLong((Long) v); }
                else if (v instanceof Boolean) { out.writeByte(T_BOOL); out.writeBoolean((Boolean) v); }
                else if (v instanceof Float) { out.writeByte(T_FLOAT); out.writeFloat((Float) v); }
                else if (v instanceof Double) { out.writeByte(T_DOUBLE); out.writeDouble((Double) v); }
                else if (v instanceof byte[]) { out.writeByte(T_BYTES); out.writeInt(((byte[]) v).length); out.write((byte[]) v); }
                else { Set<String> s = (Set<String>) v; out.writeByte(T_SET); out.writeInt(s.size()); for (String x : s) out.writeUTF(x); }
            }
        } catch (Exception e) {
            return;
        }
        tmp.renameTo(file);
    }

    private synchronized boolean put(String key, Object value) {
        if (key == null) return false;
        if (value == null) values.remove(key); else values.put(key, value);
        save();
        return true;
    }

    private synchronized Object get(String key) {
        return key == null ? null : values.get(key);
    }

    // ---- encode / decode ----
    public boolean encode(String key, String value) { return put(key, value); }
    public boolean encode(String key, int value) { return put(key, value); }
    public boolean encode(String key, long value) { return put(key, value); }
    public boolean encode(String key, boolean value) { return put(key, value); }
    public boolean encode(String key, float value) { return put(key, value); }
    public boolean encode(String key, double value) { return put(key, value); }
    public boolean encode(String key, byte[] value) { return put(key, value == null ? null : value.clone()); }
    public boolean encode(String key, Set<String> value) { return put(key, value == null ? null : new HashSet<>(value)); }

    public boolean encode(String key, Parcelable value) {
        if (value == null) return put(key, null);
        Parcel p = Parcel.obtain();
        try {
            value.writeToParcel(p, 0);
            return put(key, p.marshall());
        } finally {
            p.recycle();
        }
    }

    public boolean decodeBool(String key, boolean def) { Object v = get(key); return v instanceof Boolean ? (Boolean) v : def; }
    public int decodeInt(String key, int def) { Object v = get(key); return v instanceof Number ? ((Number) v).intValue() : def; }
    public long decodeLong(String key, long def) { Object v = get(key); return v instanceof Number ? ((Number) v).longValue() : def; }
    public float decodeFloat(String key, float def) { Object v = get(key); return v instanceof Number ? ((Number) v).floatValue() : def; }
    public double decodeDouble(String key, double def) { Object v = get(key); return v instanceof Number ? ((Number) v).doubleValue() : def; }
    public String decodeString(String key, String def) { Object v = get(key); return v instanceof String ? (String) v : def; }
    public byte[] decodeBytes(String key) { Object v = get(key); return v instanceof byte[] ? ((byte[]) v).clone() : null; }

    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key, Set<String> def) {
        Object v = get(key);
        return v instanceof Set ? new HashSet<>((Set<String>) v) : def;
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        Object v = get(key);
        if (!(v instanceof byte[]) || tClass == null) return null;
        Parcel p = Parcel.obtain();
        try {
            byte[] b = (byte[]) v;
            p.unmarshall(b, 0, b.length);
            p.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(p);
        } catch (Exception e) {
            return null;
        } finally {
            p.recycle();
        }
    }

    public synchronized boolean containsKey(String key) { return values.containsKey(key); }

    public void removeValueForKey(String key) { put(key, null); }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    /** Copies every entry of the given preferences in, overwriting keys already here; returns how many were copied. */
    public synchronized int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        for (Map.Entry<String, ?> e : all.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Set) v = new HashSet<>((Set<?>) v);
            if (v != null) values.put(e.getKey(), v);
        }
        save();
        return all.size();
    }

    // ---- SharedPreferences ----
    @Override public synchronized Map<String, ?> getAll() { return new HashMap<>(values); }
    @Override public String getString(String key, String defValue) { return decodeString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return decodeStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { return decodeInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return decodeLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return decodeFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return decodeBool(key, defValue); }
    @Override public boolean contains(String key) { return containsKey(key); }
    @Override public Editor edit() { return this; }
    /**
     * Listeners are silently ignored in this stub, whereas MMKV throws
     * UnsupportedOperationException on both register and unregister.
     */
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { }

    // ---- Editor: every put is written at once, so commit and apply have nothing left to do ----
    @Override public Editor putString(String key, String value) { encode(key, value); return this; }
    @Override public Editor putStringSet(String key, Set<String> values) { encode(key, values); return this; }
    @Override public Editor putInt(String key, int value) { encode(key, value); return this; }
    @Override public Editor putLong(String key, long value) { encode(key, value); return this; }
    @Override public Editor putFloat(String key, float value) { encode(key, value); return this; }
    @Override public Editor putBoolean(String key, boolean value) { encode(key, value); return this; }
    @Override public Editor remove(String key) { removeValueForKey(key); return this; }
    @Override public Editor clear() { clearAll(); return this; }
    @Override public boolean commit() { return true; }
    @Override public void apply() { }
}
