package dev.sollerex.library.command.suggest.defaults;

import dev.sollerex.library.Library;
import dev.sollerex.library.command.suggest.SuggestProvider;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.command.CommandSender;

public class TimersProvider implements SuggestProvider {

	@Override
	public List<String> results(CommandSender sender) {
		// Reads the current timer list on every call, so timers added later appear without further
		// setup. Names lose their whitespace, as TimerArguments reads them.
		return Library.getInstance().getTimerHandler().getTimers().stream().map(timer -> timer.getName().replaceAll("\\s", "")).collect(Collectors.toList());
	}

}
