package dev.sollerex.library.permission;

import dev.sollerex.library.permission.impl.DefaultPermissionAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lombok.Setter;

public class PermissionManager {

  private List<PermissionAdapter> adapters = new ArrayList<>();

  @Setter
  private PermissionAdapter forcedPermissionAdapter;

  /**
   * Null entries are skipped; duplicates are kept.
   */
  public void registerPermissionType(final PermissionAdapter... adapters) {
    for (final PermissionAdapter adapter : adapters) {
      if (adapter != null)
        this.adapters.add(adapter);
    }
  }

  /**
   * A forced adapter always wins; otherwise the highest priority registered one, or a new
   * DefaultPermissionAdapter when none are registered.
   */
  public PermissionAdapter getCurrentPermissionAdapter() {
    if (getForcedPermissionAdapter() != null) {
      return getForcedPermissionAdapter();
    } else {
      Comparator<PermissionAdapter> comparator = Comparator.comparing(PermissionAdapter::priority);
      // An ascending sort followed by a reverse puts the highest priority first, and it reorders
      // the stored list.
      this.adapters.sort(comparator);
      Collections.reverse(this.adapters);

      if (this.adapters.size() > 0)
        return this.adapters.get(0);
      else
        return new DefaultPermissionAdapter();
    }
  }

  public PermissionAdapter getForcedPermissionAdapter() {
    return this.forcedPermissionAdapter;
  }

}
