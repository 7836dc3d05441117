package com.altevio.core.os;

import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

/**
 * Stand-in for the host's Windows registry key: reads the registry from the properties file named by
 * the system property "registry.file", keys written HKEY_CONFIG\<key path>\<value name>.
 */
public class RegistryKey {

	private final String path;

	public RegistryKey(HKeyEnum root, String path) {
		this.path = root + "\\" + path + "\\";
	}

	/**
	 * Returns the value, or throws when the registry has no such value.
	 */
	public String getValueString(String name) throws IOException {
		Properties registry = new Properties();
		try (FileReader in = new FileReader(System.getProperty("registry.file"))) {
			registry.load(in);
		}
		String value = registry.getProperty(path + name);
		if (value == null)
			throw new IOException("No registry value " + path + name);
		return value;
	}
}
