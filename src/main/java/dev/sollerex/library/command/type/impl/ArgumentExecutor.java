/*
 * Single-method callback that acts on the CommandArguments passed to execute.
 */
package dev.sollerex.library.command.type.impl;

import dev.sollerex.library.command.parameter.CommandArguments;

public interface ArgumentExecutor {

  public void execute(CommandArguments commandArguments);

}
