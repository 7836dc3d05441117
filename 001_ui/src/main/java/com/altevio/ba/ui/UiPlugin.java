package com.altevio.ba.ui;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Acts as the plugin activator and stores the constructed instance in a static field so that
 * static helpers can reach the plugin's bundle. The constructor loads an optional resource bundle.
 * getResourceString and getImageDescriptor both call getDefault, so they need the plugin to have
 * been constructed first.
 */
public class UiPlugin extends AbstractUIPlugin {

	// The shared instance.
	private static UiPlugin plugin;
	
	// Resource bundle for localization.
	private ResourceBundle resourceBundle;
	
	/**
	 * The constructor.
	 */
	public UiPlugin() {
		plugin = this;
		try {
			// The bundle name itself is read through Messages; if no bundle by that name can be
			// found, resourceBundle is left null.
			resourceBundle = ResourceBundle.getBundle(Messages.getString("UiPlugin.0"));
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static UiPlugin getDefault() {
		return plugin;
	}
	
	/**
	 * Returns the string from the plugin's resource bundle,
	 * or 'key' if not found.
	 */
	public static String getResourceString(String key) {
		ResourceBundle bundle = UiPlugin.getDefault().getResourceBundle();
		try {
			// A null bundle and a missing key both return the key itself unchanged.
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}
	
	public static ImageDescriptor getImageDescriptor(String imgFileName) {
		
		String path = Messages.getString("UiPlugin.1");
    	ImageDescriptor desc = null;
    	
		try {
			// The icon is resolved relative to the plugin bundle's root: with prefix P from
			// Messages and file pba.gif, the URL is root + P + pba.gif.
			URL installURL = UiPlugin.getDefault().getBundle().getEntry("/");
	    	URL iconURL = new URL(installURL, path + imgFileName);
	    	desc = ImageDescriptor.createFromURL(iconURL);
		} catch (MalformedURLException me) {
			// A malformed URL yields the placeholder image instead of null, so callers always
			// receive a descriptor.
			desc = ImageDescriptor.getMissingImageDescriptor();
		}
		
		return desc;
	}
}
