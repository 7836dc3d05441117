package com.altevio.host;

import com.altevio.psql.utilities.external.ExternalExecutableActionDelegate;
import com.altevio.psql.utilities.external.IToolContributor;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.osgi.launch.EquinoxFactory;
import org.eclipse.swt.widgets.Display;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

/**
 * Stand-in for the host control center, its part and no more: starts the plug-in bundle found in the
 * folder given as argument in Equinox, asks its BackupAgent for tools and prints a line per tool.
 */
public class HostExample {

	public static void main(String[] args) throws Exception {
		// The host's UI thread: dialogs of the plug-in need its Display.
		Display display = new Display();
		Bundle bundle = start(args[0]);
		for (Object tool : tools(bundle)) {
			ExternalExecutableActionDelegate action = (ExternalExecutableActionDelegate) tool;
			System.out.println(action == ExternalExecutableActionDelegate.SEPARATOR ? "-- separator --"
					: action.name + " | " + action.path + " | " + Adapters.adapt(action.image, URL.class));
		}
		stop(bundle);
		display.dispose();
	}

	/**
	 * Starts a framework, then installs and starts the plug-in bundle so that Equinox calls its activator.
	 */
	public static Bundle start(String bundleFolder) throws Exception {
		Map<String, String> config = new HashMap<>();
		config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("host").toString());
		config.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
		config.put(Constants.FRAMEWORK_BUNDLE_PARENT, Constants.FRAMEWORK_BUNDLE_PARENT_FRAMEWORK);
		Framework framework = new EquinoxFactory().newFramework(config);
		framework.start();
		Bundle bundle = framework.getBundleContext().installBundle("reference:" + new File(bundleFolder).toURI());
		bundle.start();
		return bundle;
	}

	public static List tools(Bundle bundle) throws Exception {
		Class<?> contributor = bundle.loadClass("com.altevio.ba.ui.BackupAgent");
		return ((IToolContributor) contributor.getDeclaredConstructor().newInstance()).getContributedTools();
	}

	public static void stop(Bundle bundle) throws Exception {
		Framework framework = (Framework) bundle.getBundleContext().getBundle(0);
		framework.stop();
		framework.waitForStop(0);
	}
}
