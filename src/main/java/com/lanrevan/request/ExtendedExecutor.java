/*
 * Runs DefaultExecutor's request unchanged but posts it to the extended endpoint.
 */
package com.lanrevan.request;

import com.lanrevan.data.UrlConfig;

// pay types 3 and 4
public class ExtendedExecutor extends DefaultExecutor {
	@Override
	protected String getUrl() {
		return UrlConfig.getExtendedUrl();
	}
}
