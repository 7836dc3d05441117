package com.altevio.core.os;

/**
 * Stand-in for the host's registry roots.
 */
public enum HKeyEnum {
	HKEY_CONFIG
}
