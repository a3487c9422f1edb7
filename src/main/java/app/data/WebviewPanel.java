/*
 * Describes one web-view panel as an id, five strings and five boolean flags, and compares, hashes
 * and prints it over all eleven fields. WebviewPanelQuery builds instances from database rows. The
 * row binding reads name and defaultView for display and hands panelId or the whole panel to click
 * handlers. The no-argument constructor goes through the mask constructor to fill in defaults.
 */
package app.data;

import java.util.Objects;

public final class WebviewPanel {
   /**
    * Read from the panelId column by WebviewPanelQuery, and passed alone to the options handler
    * when the row's delete button is clicked.
    */
   public long panelId;
   public String name;
   public String url;
   public String username;
   public String password;
   public boolean defaultView;
   public String connectionType;
   public boolean useKeypad;
   public boolean viewInDesktopMode;
   public boolean forceResponsive;
   public boolean enableZoom;

   public WebviewPanel() {
      // 2047 is 0x7FF, all eleven mask bits set, so the id is 0, every string is empty and every
      // flag is false.
      this(0L, null, null, null, null, false, null, false, false, false, false, 2047);
   }

   public WebviewPanel(long panelId, String name, String url, String username, String password, boolean defaultView, String connectionType, boolean useKeypad, boolean viewInDesktopMode, boolean forceResponsive, boolean enableZoom) {
      this.panelId = panelId;
      this.name = name;
      this.url = url;
      this.username = username;
      this.password = password;
      this.defaultView = defaultView;
      this.connectionType = connectionType;
      this.useKeypad = useKeypad;
      this.viewInDesktopMode = viewInDesktopMode;
      this.forceResponsive = forceResponsive;
      this.enableZoom = enableZoom;
   }

   // Default-argument constructor: a set bit in mask selects the default value for that parameter.
   public WebviewPanel(long panelId, String name, String url, String username, String password, boolean defaultView, String connectionType, boolean useKeypad, boolean viewInDesktopMode, boolean forceResponsive, boolean enableZoom, int mask) {
      // Bits follow parameter order: 1 id, 2 name, 4 url, 8 username, 0x10 password, 0x20
      // defaultView, 0x40 connectionType, 0x80 useKeypad, 0x100 viewInDesktopMode, 0x200
      // forceResponsive, 0x400 enableZoom.
      this((mask & 1) != 0 ? 0L : panelId, (mask & 2) != 0 ? "" : null, (mask & 4) != 0 ? "" : null, (mask & 8) != 0 ? "" : null,
            (mask & 0x10) != 0 ? "" : null, (mask & 0x20) != 0 ? false : defaultView, (mask & 0x40) == 0 ? null : "",
            (mask & 0x80) != 0 ? false : useKeypad, (mask & 0x100) != 0 ? false : viewInDesktopMode, (mask & 0x200) != 0 ? false : forceResponsive,
            (mask & 0x400) == 0 ? enableZoom : false);
   }

   @Override
   public boolean equals(Object o) {
      if(this != o) {
         if(o instanceof WebviewPanel) {
            WebviewPanel other = (WebviewPanel)o;
            // Every field takes part; strings go through Objects.equals, so null equals null while
            // an empty string differs from null.
            if(this.panelId == other.panelId && Objects.equals(this.name, other.name) && Objects.equals(this.url, other.url) && Objects.equals(this.username, other.username) && Objects.equals(this.password, other.password) && this.defaultView == other.defaultView && Objects.equals(this.connectionType, other.connectionType) && this.useKeypad == other.useKeypad && this.viewInDesktopMode == other.viewInDesktopMode && this.forceResponsive == other.forceResponsive && this.enableZoom == other.enableZoom) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Chains each field in declaration order with factor 31, mapping null strings to 0 and flags
      // to 1 or 0. A panel from the no-argument constructor hashes to 0, since Long.hashCode(0),
      // the empty string's hash and false all give 0.
      int result = Long.hashCode(this.panelId);
      result = result * 31 + (this.name != null ? this.name.hashCode() : 0);
      result = result * 31 + (this.url != null ? this.url.hashCode() : 0);
      result = result * 31 + (this.username != null ? this.username.hashCode() : 0);
      result = result * 31 + (this.password != null ? this.password.hashCode() : 0);
      result = result * 31 + (this.defaultView ? 1 : 0);
      result = result * 31 + (this.connectionType != null ? this.connectionType.hashCode() : 0);
      result = result * 31 + (this.useKeypad ? 1 : 0);
      result = result * 31 + (this.viewInDesktopMode ? 1 : 0);
      result = result * 31 + (this.forceResponsive ? 1 : 0);
      return result * 31 + (this.enableZoom ? 1 : 0);
   }

   @Override
   public String toString() {
      // Lists every field in declaration order, including the password text as stored.
      StringBuilder builder = new StringBuilder();
      builder.append("WebviewPanel(panelId=");
      builder.append(this.panelId);
      builder.append(", name=");
      builder.append(this.name);
      builder.append(", url=");
      builder.append(this.url);
      builder.append(", username=");
      builder.append(this.username);
      builder.append(", password=");
      builder.append(this.password);
      builder.append(", defaultView=");
      builder.append(this.defaultView);
      builder.append(", connectionType=");
      builder.append(this.connectionType);
      builder.append(", useKeypad=");
      builder.append(this.useKeypad);
      builder.append(", viewInDesktopMode=");
      builder.append(this.viewInDesktopMode);
      builder.append(", forceResponsive=");
      builder.append(this.forceResponsive);
      builder.append(", enableZoom=");
      builder.append(this.enableZoom);
      builder.append(")");
      return builder.toString();
   }
}
