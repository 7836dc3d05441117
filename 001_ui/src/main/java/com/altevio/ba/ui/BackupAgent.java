/*
 * Adds a launcher for an external GUI program to a tool list, finding the program through an
 * install directory read from the registry. getContributedTools asks getInstallDirectory for that
 * directory. If it gets one, it returns a separator followed by an action that runs the
 * executable. If it gets null, it shows an error dialog and returns an empty list.
 */
package com.altevio.ba.ui;

import com.altevio.core.os.HKeyEnum;
import com.altevio.core.os.RegistryKey;
import com.altevio.psql.utilities.external.ExternalExecutableActionDelegate;
import com.altevio.psql.utilities.external.IToolContributor;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;

public class BackupAgent implements IToolContributor {
	
	private static final String BA_GUI_PATH = "bin\\pvbackupgui.exe";
	private static final String BA_PRODUCT_NAME = "Backup Agent";
	private static final String BA_ICON = "pba.gif";
	private static final String BA_REGISTRY_ENTRY = "SOFTWARE\\Actian\\Zen\\InstallInfo\\" + BA_PRODUCT_NAME;
	private static final String BA_INSTALL_DIR = "InstallDir";

	/* (non-Javadoc)
	 * @see com.altevio.psql.utilities.external.IToolContributor#getContributedTools()
	 */
	public List getContributedTools() {
		
		String guiPath = new String();
		List toolList = new LinkedList();
		
		String installDir = getInstallDirectory();
		if (installDir != null) {
			// No separator is inserted, so the registry value must end with a backslash: D:\App\
			// becomes D:\App\bin\pvbackupgui.exe.
			guiPath = installDir + BA_GUI_PATH;
			
			/*
			 * Add a separator and the Agent.
			 */
			toolList.add(ExternalExecutableActionDelegate.SEPARATOR);
			toolList.add(new ExternalExecutableActionDelegate(BA_PRODUCT_NAME, guiPath, 
				UiPlugin.getImageDescriptor(BA_ICON)));
		}
		else {
			// The dialog has no parent shell, and the list returned after it stays empty.
			MessageDialog.openError(null, BA_PRODUCT_NAME + " Error", Messages.getString("BackupAgent.0"));
		}
		
		return toolList;
	}
	
	private String getInstallDirectory() {
		
		RegistryKey backupAgent = null;
		String installDir = null;
		try {
			backupAgent = new RegistryKey(HKeyEnum.HKEY_CONFIG, BA_REGISTRY_ENTRY);
			installDir = backupAgent.getValueString(BA_INSTALL_DIR);
		}
		catch (Exception ex) {
			installDir = null;
		}
		
		return installDir;
	}
}
