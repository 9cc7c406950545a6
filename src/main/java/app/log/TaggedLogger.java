/*
 * Wraps android.util.Log for a single tag and prefixes every message with a bracketed list of
 * categories, built once in the constructor. The constructor also caches the lowest priority that
 * is loggable for the tag. debug and verbose check that cached level before logging, while error
 * and warn always log. Every logging method builds its text through format, so the prefix and the
 * Locale.US formatting apply the same way everywhere.
 */
package app.log;

import android.util.Log;

import app.billing3.ProductInfoBuilder;

import java.util.Locale;

/** Simple logging abstraction that allows tagging log content. */
public final class TaggedLogger {
  public final String tag;
  public final String prefix;
  public final int level;

  public TaggedLogger(String tag, String... categories) {
    StringBuilder messageBuilder = new StringBuilder();
    if (categories.length > 0) {
      messageBuilder.append('[');

      for (int i = 0, len = categories.length; i < len; i++) {
        String category = categories[i];
        // The test is on length, not on the loop index. After the opening bracket the length is 1,
        // so the first category gets no comma and every later one does; for categories "a" and "b"
        // the prefix becomes "[a,b] ".
        if (messageBuilder.length() > 1) {
          messageBuilder.append(",");
        }
        messageBuilder.append(category);
      }

      messageBuilder.append("] ");
    }
    // With no categories the prefix is empty and messages pass through unchanged.
    prefix = messageBuilder.toString();

    this.tag = tag;

    new ProductInfoBuilder(tag, null);

    // Lowest priority that is loggable for the tag, or 8 when none is.
    int level;
    // Priorities are tried from VERBOSE (2) upward. If the tag is loggable from INFO (4), the loop
    // stops at 4, and both debug and verbose are then suppressed.
    for (level = 2; level <= 7; level++) {
      if (Log.isLoggable(this.tag, level)) {
        break;
      }
    }
    // This is computed once, so a later change to the tag's loggable setting is not seen by this
    // instance.
    this.level = level;
  }

  public final void debug(String format, Object... args) {
    if (level <= Log.DEBUG) {
      Log.d(tag, format(format, args));
    }
  }

  public final void errorWithThrowable(String format, Exception e, Object... args) {
    Log.e(tag, format(format, args), e);
  }

  public final void error(String format, Object... args) {
    Log.e(tag, format(format, args));
  }

  public final String format(String format, Object... args) {
    String message = format;
    // Without arguments the format string is used as is, so a literal % in the message is never
    // parsed and cannot make String.format throw.
    if (args.length > 0) {
      // Locale.US keeps number formatting the same whatever the device locale is.
      message = String.format(Locale.US, format, args);
    }
    return prefix.concat(message);
  }

  public final void verbose(String format, Object... args) {
    if (level <= Log.VERBOSE) {
      Log.v(tag, format(format, args));
    }
  }

  public final void warn(String format, Object... args) {
    Log.w(tag, format(format, args));
  }
}
