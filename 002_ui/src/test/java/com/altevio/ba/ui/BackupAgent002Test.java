package com.altevio.ba.ui;

/**
 * 001_ui's test against 002_ui's BackupAgent, which reads the other registry key.
 */
public class BackupAgent002Test extends BackupAgentTest {

	public BackupAgent002Test() {
		key = "SOFTWARE\\Pervasive Software\\Products\\Backup Agent\\InstallInfo";
		otherKey = "SOFTWARE\\Actian\\Zen\\InstallInfo\\Backup Agent";
	}
}
