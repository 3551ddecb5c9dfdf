// Stand-in for net.minecraft.server's NBTTagCompound (Minecraft 1.8.8): named values of an item's tag.
// A missing key, or one of another kind, reads as 0 or "".
package net.minecraft.server.v1_8_R3;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound {
    /**
     * Keeps insertion order; the real map is hashed.
     */
    private final Map<String, Object> map = new LinkedHashMap<>();

    public void setInt(String key, int value) {
        map.put(key, value);
    }

    public void setDouble(String key, double value) {
        map.put(key, value);
    }

    public void setLong(String key, long value) {
        map.put(key, value);
    }

    public void setString(String key, String value) {
        map.put(key, value);
    }

    public int getInt(String key) {
        return number(key).intValue();
    }

    public double getDouble(String key) {
        return number(key).doubleValue();
    }

    public long getLong(String key) {
        return number(key).longValue();
    }

    public String getString(String key) {
        Object value = map.get(key);
        return value instanceof String ? (String) value : "";
    }

    private Number number(String key) {
        Object value = map.get(key);
        return value instanceof Number ? (Number) value : 0;
    }

    @Override
    public NBTTagCompound clone() {
        NBTTagCompound copy = new NBTTagCompound();
        copy.map.putAll(map);
        return copy;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof NBTTagCompound && map.equals(((NBTTagCompound) obj).map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        // Unlike the real form, this puts a space after each comma, drops type suffixes and
        // quotes, and turns any '=' in a value into ':'.
        return map.toString().replace('=', ':');
    }
}
