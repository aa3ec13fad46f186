package dev.sollerex.library.permission;

import dev.sollerex.library.permission.impl.DefaultPermissionAdapter;

import java.util.ArrayList;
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
   * An adapter whose enableIf() is false is never picked. An enabled forced adapter wins; otherwise
   * the highest priority enabled one, or a new DefaultPermissionAdapter when none is enabled.
   */
  public PermissionAdapter getCurrentPermissionAdapter() {
    if (getForcedPermissionAdapter() != null && getForcedPermissionAdapter().enableIf()) {
      return getForcedPermissionAdapter();
    } else {
      Comparator<PermissionAdapter> comparator = Comparator.comparing(PermissionAdapter::priority);
      // A descending stable sort puts the highest priority first, ties in registration order, and
      // it reorders the stored list.
      this.adapters.sort(comparator.reversed());

      for (PermissionAdapter adapter : this.adapters)
        if (adapter.enableIf())
          return adapter;

      return new DefaultPermissionAdapter();
    }
  }

  public PermissionAdapter getForcedPermissionAdapter() {
    return this.forcedPermissionAdapter;
  }

}
