/*
 * Declares an empty abstract base type with no members of its own.
 */
package dev.sollerex.library.command.type;

public abstract class Commands {
}
