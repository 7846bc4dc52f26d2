/*
 * ORMLite persister for serializable columns. It first tries the library's standard
 * deserialization and, on any failure, retries the same bytes with FallbackObjectInputStream.
 * ORMLite obtains persisters through a static getSingleton method, which returns the one shared
 * instance.
 */
package com.sysalio.driversguidecore.model.data;

import serialization.FallbackObjectInputStream;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.SerializableType;
import com.j256.ormlite.misc.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.sql.SQLException;
import java.util.Arrays;

public class Cosy360SerializableType extends SerializableType {

    private static final Cosy360SerializableType singleTon = new Cosy360SerializableType(SqlType.SERIALIZABLE, new Class[0]);

    protected Cosy360SerializableType(SqlType type, Class<?>[] classes) {
        super(type, classes);
    }

    public static SerializableType getSingleton() {
        return singleTon;
    }

    @Override
    public Object sqlArgToJava(FieldType fieldType, Object obj, int columnPos) throws SQLException {
        // Writing is inherited unchanged, and only reading is extended. If the fallback also
        // fails, the SQLException carries the full byte content and its length along with the
        // second error.
        try {
            return super.sqlArgToJava(fieldType, obj, columnPos);
        } catch (Exception e) {
            // Retry with the fallback stream when the default deserialization fails
            byte[] bytes = (byte[]) obj;
            ObjectInputStream stream = null;
            try {
                stream = new FallbackObjectInputStream(new ByteArrayInputStream(bytes));
                return stream.readObject();
            } catch (Exception e2) {
                throw new SQLException("Could not read serialized object from byte array: " + Arrays.toString(bytes) + "(len " + bytes.length + ")", e2);
            } finally {
                // The stream is closed even when readObject throws. closeQuietly ignores a null
                // stream and any error from closing.
                IOUtils.closeQuietly(stream);
            }
        }
    }
}
