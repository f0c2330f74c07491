// Stand-in for the Bmob SDK (cn.bmob.v3) and its cloud, which can't be had here:
// rows are kept in memory, one table per class, as the cloud would keep them.
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class BmobObject {
    private static final Map<String, Map<String, Map<String, Object>>> TABLES = new HashMap<>();

    private String objectId;

    public String getObjectId() {
        return objectId;
    }

    /** Adds this object as a new row of its class's table. */
    public void save(SaveListener<String> listener) {
        objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        table(getClass().getSimpleName()).put(objectId, fields());
        // This stub calls the listener at once, before save returns, while the Bmob SDK reports
        // the result later, after its cloud replies.
        listener.done(objectId, null);
    }

    /** Sets this object's non-null fields on the row with that id; error 101 when there is none. */
    public void update(String objectId, UpdateListener listener) {
        Map<String, Object> row = table(getClass().getSimpleName()).get(objectId);
        if (row == null) {
            listener.done(new BmobException(101, "object not found for " + objectId));
            return;
        }
        row.putAll(fields());
        listener.done(null);
    }

    /** The rows of a table by objectId, as the cloud holds them. */
    public static Map<String, Map<String, Object>> table(String name) {
        return TABLES.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    private Map<String, Object> fields() {
        Map<String, Object> row = new LinkedHashMap<>();
        for (Class<?> c = getClass(); c != BmobObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                try {
                    Object value = f.get(this);
                    if (value != null) row.put(f.getName(), value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return row;
    }
}
