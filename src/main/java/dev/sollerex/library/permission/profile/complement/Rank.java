/*
 * Describes a rank whose optional prefix, suffix and color read as empty strings, and priority as
 * 0, when unset.
 */
package dev.sollerex.library.permission.profile.complement;

import com.avaje.ebean.validation.NotNull;

import java.beans.ConstructorProperties;

import lombok.Getter;

public class Rank {

  @NotNull
  @Getter
  private String name;
  private String prefix, suffix, color;
  private Integer priority;

  public String getPrefix() {
    return (this.prefix == null) ? "" : this.prefix;
  }

  public String getSuffix() {
    return (this.suffix == null) ? "" : this.suffix;
  }

  public String getColor() {
    return (this.color == null) ? "" : this.color;
  }

  /**
   * Example: color "&c" and name "Admin" give "&cAdmin"; with no color it is just "Admin".
   */
  public String getColoredName() {
    return getColor() + getName();
  }

  public Integer getPriority() {
    // A null priority reads as 0, so callers can unbox and compare ranks without a null check.
    return (this.priority == null) ? 0 : this.priority;
  }

  @ConstructorProperties({ "name", "prefix", "suffix", "color", "priority" })
  public Rank(final String name, final String prefix, final String suffix, final String color, final Integer priority) {
    this.name = name;
    this.prefix = prefix;
    this.suffix = suffix;
    this.color = color;
    this.priority = priority;
  }

}
