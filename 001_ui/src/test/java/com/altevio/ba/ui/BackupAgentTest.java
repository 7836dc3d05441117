/*
 * Tests the plug-in's BackupAgent through the host example. Class setup creates a Display and
 * starts the bundle in Equinox, and class teardown stops the framework. Each tool test writes a
 * temporary registry file that sets InstallDir under one key, points the "registry.file" system
 * property at it, and asks the bundle for its contributed tools.
 */
package com.altevio.ba.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.altevio.host.HostExample;
import com.altevio.psql.utilities.external.ExternalExecutableActionDelegate;

import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;

/**
 * Runs the plug-in in Equinox as the host example does; 002_ui's test swaps the registry keys.
 */
public class BackupAgentTest {

	/**
	 * Protected and non-final so that a subclass constructor can swap which key counts as
	 * installed and which does not.
	 */
	protected String key = "SOFTWARE\\Actian\\Zen\\InstallInfo\\Backup Agent";
	protected String otherKey = "SOFTWARE\\Pervasive Software\\Products\\Backup Agent\\InstallInfo";

	private static Display display;
	private static Bundle bundle;

	@BeforeClass
	public static void startHost() throws Exception {
		// The Display is created before the bundle starts because the plug-in's error dialog needs
		// it.
		display = new Display();
		bundle = HostExample.start("target/classes");
	}

	@AfterClass
	public static void stopHost() throws Exception {
		HostExample.stop(bundle);
		display.dispose();
	}

	private List toolsWithInstallDir(String registryKey) throws Exception {
		Properties registry = new Properties();
		// The entry name follows the stub's form, root\key\value name. With "C:\BA\" as the value,
		// the launcher path becomes "C:\BA\bin\pvbackupgui.exe".
		registry.setProperty("HKEY_CONFIG\\" + registryKey + "\\InstallDir", "C:\\BA\\");
		Path file = Files.createTempFile("registry", ".properties");
		try (Writer out = Files.newBufferedWriter(file)) {
			registry.store(out, null);
		}
		// The property is set before tools() is called, since the stub registry reads this file on
		// each lookup.
		System.setProperty("registry.file", file.toString());
		return HostExample.tools(bundle);
	}

	@Test
	public void installedGivesSeparatorAndLauncher() throws Exception {
		List tools = toolsWithInstallDir(key);
		assertEquals(2, tools.size());
		assertEquals(ExternalExecutableActionDelegate.SEPARATOR, tools.get(0));
		ExternalExecutableActionDelegate launcher = (ExternalExecutableActionDelegate) tools.get(1);
		assertEquals("Backup Agent", launcher.name);
		assertEquals("C:\\BA\\bin\\pvbackupgui.exe", launcher.path);
		assertEquals(ImageDescriptor.createFromURL(bundle.getEntry("icons/pba.gif")), launcher.image);
		assertNotNull(launcher.image.getImageData(100));
	}

	@Test
	public void notInstalledShowsErrorAndGivesNothing() throws Exception {
		String[] seen = new String[2];
		// The timer fires only while the error dialog's event loop runs inside tools(). It records
		// the first shell's title and the text of its second child, then closes the dialog so that
		// tools() can return.
		display.timerExec(500, () -> {
			Shell dialog = display.getShells()[0];
			try {
				seen[0] = dialog.getText();
				seen[1] = ((Label) dialog.getChildren()[1]).getText();
			} finally {
				dialog.close();
			}
		});
		assertTrue(toolsWithInstallDir(otherKey).isEmpty());
		assertEquals(Arrays.asList("Backup Agent Error", Messages.getString("BackupAgent.0")), Arrays.asList(seen));
	}

	@Test
	public void resourceStringsFallBackToKey() {
		// 001_ui's UiPlugin and Messages: tested once, not again by 002_ui's subclass.
		assumeTrue(getClass() == BackupAgentTest.class);
		assertEquals("icons/", UiPlugin.getResourceString("UiPlugin.1"));
		assertEquals("none", UiPlugin.getResourceString("none"));
		// A missing key gives "!key!" from Messages but the bare key from UiPlugin.
		assertEquals("!none!", Messages.getString("none"));
	}
}
