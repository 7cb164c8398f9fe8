/*
 * A navigation argument type for enum classes. Its name is the enum's class name, and parsing maps
 * a string to a constant by its name, ignoring case.
 */
package app.ui;

import androidx.navigation.NavType;

import kotlin.text.StringsKt;

public final class EnumValueAdapter extends NavType.SerializableType {
   public final Class enumClass;

   public EnumValueAdapter(Class enumClass) {
      super(false, enumClass);
      // Rejecting non-enum classes here means getEnumConstants in parseValue returns an array
      // rather than null.
      if (!enumClass.isEnum()) {
         String message = enumClass + " is not an Enum type.";
         throw new IllegalArgumentException(message.toString());
      }
      this.enumClass = enumClass;
   }

   @Override
   public final String getName() {
      return this.enumClass.getName();
   }

   @Override
   public final Enum parseValue(String value) {
      Object[] constants = this.enumClass.getEnumConstants();
      Enum match;
      int count = constants.length;
      int index = 0;

      // Constants are checked in declaration order, and the first whose name
      // StringsKt.equals (ignoring case) accepts wins.
      while (true) {
         if (index >= count) {
            match = null;
            break;
         }

         // For example, the string "active" matches a constant named ACTIVE. If two names differ
         // only in case, the one declared first is picked.
         match = (Enum) constants[index];
         if (StringsKt.equals(match.name(), value, true)) {
            break;
         }

         ++index;
      }

      Enum result = match;
      // A failed lookup throws rather than returning null, for example with the message "Enum
      // value foo not found for type pkg.Color."
      if (match == null) {
         StringBuilder message = new StringBuilder();
         message.append("Enum value ");
         message.append(value);
         message.append(" not found for type ");
         message.append(this.enumClass.getName());
         message.append(".");
         throw new IllegalArgumentException(message.toString());
      } else {
         return result;
      }
   }
}
