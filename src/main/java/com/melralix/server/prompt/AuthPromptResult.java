/*
 * Immutable holder of the three credential strings; the constructor checks nothing, so any of them
 * may be null.
 */
package com.melralix.server.prompt;

/**
 * The credentials given in answer to an authentication prompt.
 */
public final class AuthPromptResult {

	private final String username;
	private final String password;
	private final String domain;

	/**
	 * Argument order matters: all three are Strings, so swapped arguments still compile.
	 */
	public AuthPromptResult(String username, String password, String domain) {
		this.username = username;
		this.password = password;
		this.domain = domain;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public String getDomain() {
		return domain;
	}
}
