/*
 * Holds a player's username, optional display names and rank. The nickname, colored username and
 * formatted name getters fall back to the username whenever their field is null, so callers can
 * use them without null checks once a username is set. Setters replace fields directly, and the
 * constructor takes every field in declaration order.
 */
package dev.sollerex.library.permission.profile;

import com.avaje.ebean.validation.NotNull;

import dev.sollerex.library.permission.profile.complement.Rank;

import java.beans.ConstructorProperties;

import lombok.Getter;

public class Profile {

  @Getter
  @NotNull
  private String username;
  private String nickname;
  private String coloredUsername;
  private String formattedName;
  @NotNull
  @Getter
  private Rank rank;

  public String getNickname() {
    // Example: new Profile("Steve", null, null, null, rank).getNickname() returns "Steve"; after
    // setNickname("Stevie") it returns "Stevie".
    return (this.nickname == null) ? getUsername() : this.nickname;
  }

  public String getColoredUsername() {
    return (this.coloredUsername == null) ? getUsername() : this.coloredUsername;
  }

  public String getFormattedName() {
    return (this.formattedName == null) ? getUsername() : this.formattedName;
  }

  public void setUsername(final String username) {
    this.username = username;
  }

  /**
   * Passing null restores the fallback to the username.
   */
  public void setNickname(final String nickname) {
    this.nickname = nickname;
  }

  public void setColoredUsername(final String coloredUsername) {
    this.coloredUsername = coloredUsername;
  }

  public void setFormattedName(final String formattedName) {
    this.formattedName = formattedName;
  }

  public void setRank(final Rank rank) {
    this.rank = rank;
  }

  /**
   * The listed names map the constructor parameters, in order, to bean properties for tools that
   * read this annotation.
   */
  @ConstructorProperties({ "username", "nickname", "coloredUsername", "formattedName",
      "rank" })
  public Profile(final String username, final String nickname, final String coloredUsername, final String formattedName, final Rank rank) {
    this.username = username;
    this.nickname = nickname;
    this.coloredUsername = coloredUsername;
    this.formattedName = formattedName;
    this.rank = rank;
  }

}
