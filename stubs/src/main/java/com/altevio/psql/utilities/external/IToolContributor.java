package com.altevio.psql.utilities.external;

import java.util.List;

/**
 * Stand-in for the host's extension interface: the host asks each contributor for the tools it adds.
 */
public interface IToolContributor {

	/**
	 * Returns the contributed tools: {@link ExternalExecutableActionDelegate}s, SEPARATOR among them.
	 */
	List getContributedTools();
}
