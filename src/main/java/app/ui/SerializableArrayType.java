/*
 * Navigation NavType for arrays of a Serializable element class: it resolves the array class once
 * at construction, stores and reads values as Serializable in a Bundle, and rejects parsing from
 * strings.
 */
package app.ui;

import android.os.Bundle;

import androidx.navigation.NavType;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class SerializableArrayType extends NavType {
    public final Class arrayClass;

    public SerializableArrayType(Class cls) {
        // true allows null values for this type.
        super(true);
        if (Serializable.class.isAssignableFrom(cls)) {
            try {
                // Builds the JVM array name, so java.lang.String gives "[Ljava.lang.String;"; a
                // class that cannot be loaded this way ends as a RuntimeException.
                this.arrayClass = Class.forName("[L" + cls.getName() + ";");
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        } else {
            String message = cls + " does not implement Serializable.";
            throw new IllegalArgumentException(message.toString());
        }
    }

    @Override
    public final String getName() {
        return this.arrayClass.getName();
    }

    @Override
    public final void put(Bundle bundle, String str, Object obj) {
        Serializable[] accept = (Serializable[]) obj;
        // The cast result is discarded; it only makes a value of the wrong array type fail with
        // ClassCastException before it is stored.
        this.arrayClass.cast(accept);
        bundle.putSerializable(str, accept);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Equal only for this exact class with the same array class, which keeps it consistent
        // with hashCode below.
        return object != null && (app.ui.SerializableArrayType.class.equals(object.getClass()) && Intrinsics.areEqual(this.arrayClass, ((app.ui.SerializableArrayType) object).arrayClass));
    }

    @Override
    public final int hashCode() {
        return this.arrayClass.hashCode();
    }

    @Override
    public final Object parseValue(String str) {
        throw new UnsupportedOperationException("Arrays don't support default values.");
    }

    @Override
    public final Object get(Bundle bundle, String str) {
        return (Serializable[]) bundle.get(str);
    }
}
