/*
 * Supplies a fixed, built-in ChatFilter: a blacklist of profanity, slurs and taunt spellings, and
 * a whitelist of allowed link hosts. Each call builds a new fixed-size list through Arrays.asList,
 * so callers can read or replace entries but cannot add or remove them.
 */
package dev.sollerex.library.chat.filter.impl;

import dev.sollerex.library.chat.filter.ChatFilter;

import java.util.Arrays;
import java.util.List;

public class DefaultChatFilter implements ChatFilter {
	@Override
	public List<String> getBlacklistedWords() {
		return Arrays.asList("fuck", "nigger", "slut", "bitch", "shit", 
				"bullshit", "bollocks", "dumbass", "motherfucker", "dickhead", "jerk", 
				"asshole", "whore", "pussy", "ass", "cunt", "shithead", "cocksucker", "prick", "bugger",
				"tosspot", "scumsucker", "scumbag", "queer", "paki", "nigga", "faggot", "fagot", "fuckoff", "fucking", "kys", "kill your self", 
				"idiot", 
				"L", "LL", "LLL", "LLLL", "LLLLL", "LLLLLL", "LLLLLLL", "LLLLLLLL", "LLLLLLLLL", "LLLLLLLLLL", 
				"eZ", "eZ", "eZZZ", "eZZZZ", "eZZZZZ", "eZZZZZZ", "eZZZZZZ", "eZZZZZZZ", "eZZZZZZZZ", "eZZZZZZZZZ",
				"noob", "noobs", "nob", "nub", "nuv");
	}

	@Override
	public List<String> getWhitelistedLinks() {
		// Entries are bare host names with no scheme or path. They cover the network's own
		// subdomains plus common video, chat and screenshot sites.
		return Arrays.asList("network.example", "store.network.example", "ts.network.example", "forum.network.example", "discord.network.example", "youtube.com", "youtu.be", "discord.gg", "twitter.com", "prnt.sc", "gyazo.com", "imgur.com");
	}
}
