/*
 * Holds a numeric id and a password string as a mutable value object. Its equals and hashCode both
 * cover the two fields, so equal objects always hash alike. The no-argument constructor routes
 * through the mask constructor, which picks a default for each set bit.
 */
package app.data;

import java.util.Objects;

public final class SettingsPassword {
   public long passwordId;
   public String password;

   public SettingsPassword(long passwordId, String password) {
      this.passwordId = passwordId;
      this.password = password;
   }

   public SettingsPassword() {
      // Mask 3 sets bits 1 and 2, so the id becomes 0 and the password takes the default chosen in
      // the mask constructor.
      this(0L, null, 3);
   }

   public final void setPassword(String password) {
      this.password = password;
   }

   // Default-argument constructor: a set bit in mask selects the default value for that parameter.
   public SettingsPassword(long passwordId, String password, int mask) {
      if((mask & 1) != 0) {
         passwordId = 0L;
      }

      String resolvedPassword;
      if((mask & 2) != 0) {
         resolvedPassword = "1234";
      } else {
         resolvedPassword = null;
      }

      this.passwordId = passwordId;
      this.password = resolvedPassword;
   }

   @Override
   public boolean equals(Object o) {
      if(this != o) {
         if(o instanceof SettingsPassword) {
            SettingsPassword other = (SettingsPassword)o;
            // Ids compare by value and passwords through Objects.equals, so two null passwords
            // count as equal.
            if(this.passwordId == other.passwordId && Objects.equals(this.password, other.password)) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      int idHash = Long.hashCode(this.passwordId);
      String password = this.password;
      int passwordHash = 0;
      if(password != null) {
         passwordHash = password.hashCode();
      }

      // A null password contributes 0; for example id 2 with a null password gives 2 * 31 + 0 =
      // 62.
      return idHash * 31 + passwordHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("SettingsPassword(passwordId=");
      builder.append(this.passwordId);
      builder.append(", password=");
      builder.append(this.password);
      builder.append(")");
      return builder.toString();
   }
}
