/*
 * Runs DefaultExecutor's request unchanged but posts it to the alternate endpoint.
 */
package com.lanrevan.request;

import com.lanrevan.data.UrlConfig;

// pay type 1
public class AlternateExecutor extends DefaultExecutor {
	@Override
	protected String getUrl() {
		return UrlConfig.getAlternateUrl();
	}
}
