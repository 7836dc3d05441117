package com.altevio.ba.ui;

import com.altevio.core.os.HKeyEnum;
import com.altevio.core.os.RegistryKey;
import com.altevio.psql.utilities.external.ExternalExecutableActionDelegate;
import com.altevio.psql.utilities.external.IToolContributor;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Contributes Backup Agent as an external tool.
 */
public class BackupAgent implements IToolContributor {

	/**
	 * Relative to the install directory and appended with no separator, so the registry value must
	 * end in a backslash, e.g. "C:\PBA\" gives "C:\PBA\bin\pvbackupgui.exe".
	 */
	private static final String BA_GUI_PATH = "bin\\pvbackupgui.exe"; //$NON-NLS-1$

	private static final String BA_PRODUCT_NAME = "Backup Agent"; //$NON-NLS-1$

	private static final String BA_ICON = "pba.gif"; //$NON-NLS-1$

	private static final String BA_REGISTRY_ENTRY = "SOFTWARE\\Pervasive Software\\Products\\Backup Agent\\InstallInfo"; //$NON-NLS-1$

	private static final String BA_INSTALL_DIR = "InstallDir"; //$NON-NLS-1$

	/* (non-Javadoc)
	 * @see com.altevio.psql.utilities.external.IToolContributor#getContributedTools()
	 */
	public List getContributedTools() {
		String toolPath = new String();
		List tools = new LinkedList();

		// obtain the installation path from the registry
		String installPath = getInstallDirectory();
		if (installPath != null) {
			// valid install path, locate the tool
			toolPath = installPath + BA_GUI_PATH;
			// The separator is added only together with the tool, so a missing install leaves no
			// stray separator.
			tools.add(ExternalExecutableActionDelegate.SEPARATOR);
			tools.add(new ExternalExecutableActionDelegate(BA_PRODUCT_NAME, toolPath, UiPlugin.getImageDescriptor(BA_ICON)));
		}
		else // no install directory found
			MessageDialog.openError(null, "Backup Agent Error", Messages.getString("BackupAgent.0")); //$NON-NLS-1$ //$NON-NLS-2$

		// Never null: empty when the install directory is unknown, after the error dialog.
		return tools;
	}

	/**
	 * Retrieve the install directory from the registry
	 * @return the install directory, or null if it cannot be read
	 */
	private String getInstallDirectory() {
		String result = null;
		RegistryKey key = null;

		// Any failure reading the key counts as not installed.
		try {
			key = new RegistryKey(HKeyEnum.HKEY_CONFIG, BA_REGISTRY_ENTRY);
			result = key.getValueString(BA_INSTALL_DIR);
		}
		catch (Exception e) {
			// unreadable registry entry, report no install directory
			result = null;
		}

		return result;
	}

}
