/*
 * Contract that supplies the banned word list and the allowed link list.
 */
package dev.sollerex.library.chat.filter;

import java.util.List;

public interface ChatFilter {
  public List<String> getBlacklistedWords();
  
  public List<String> getWhitelistedLinks();
}
