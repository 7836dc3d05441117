package com.altevio.psql.utilities.external;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Stand-in for the host's launcher of an external program: keeps what it is given so the host
 * example can print it.
 */
public class ExternalExecutableActionDelegate {

	public static final ExternalExecutableActionDelegate SEPARATOR = new ExternalExecutableActionDelegate(null, null, null);

	public final String name;
	public final String path;
	public final ImageDescriptor image;

	public ExternalExecutableActionDelegate(String name, String path, ImageDescriptor image) {
		this.name = name;
		this.path = path;
		this.image = image;
	}
}
